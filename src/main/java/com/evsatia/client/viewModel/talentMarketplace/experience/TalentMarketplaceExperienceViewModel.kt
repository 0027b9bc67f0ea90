/*
 * Holds the form state for an onboarding experience step, checks it and saves it through up to
 * three API calls. On construction it subscribes to the repository's onboarding status, and each
 * non-error result sets profile and reloads the years-of-experience choices. saveExperience
 * validates the bound LiveData fields, then joins an experience save, an optional work-experience
 * save and an optional resume upload with combineLatest. When all three report true it asks
 * activityViewModel to navigate; otherwise it posts ERROR to saveStatus.
 */
package com.evsatia.client.viewModel.talentMarketplace.experience

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.evsatia.client.core.OnboardingRepository
import com.evsatia.client.profile.Profile
import com.evsatia.client.marketplace.OnboardingExperienceRequest
import com.evsatia.client.marketplace.OnboardingWorkExperienceRequest
import com.evsatia.client.marketplace.WorkCompany
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.Resource
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.RxUtils
import com.evsatia.client.view.talentMarketplace.CachedViewFragment
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceFragmentViewModel

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

import org.json.JSONException
import org.json.JSONObject

import java.io.File
import javax.inject.Inject

class TalentMarketplaceExperienceViewModel @Inject constructor(
  private val api: ApiManager,
  private val profileManager: OnboardingRepository
) : TalentMarketplaceFragmentViewModel() {
  /**
   * Every API call here runs inside profile?.let, so nothing is requested while this is still
   * null.
   */
  var profile: Profile? = null

  /**
   * A valid save posts LOADING here, and a failure posts ERROR; success is shown by navigation,
   * not by a SUCCESS value.
   */
  private val saveStatusData = MutableLiveData<Resource<Boolean>>()
  val saveStatus: LiveData<Resource<Boolean>>
    get() = saveStatusData

  /**
   * Filled from yearsOfExperienceChoices in the personal edit fields response for the current
   * profile.
   */
  private val yearsOfExperienceStatusData = MutableLiveData<Resource<List<List<String>>>>()
  val yearsOfExperienceStatus: LiveData<Resource<List<List<String>>>>
    get() = yearsOfExperienceStatusData

  val title = MutableLiveData<String>()

  val jobTitle = MutableLiveData<String>()

  val companyName = MutableLiveData<String>()

  val description = MutableLiveData<String>()

  val resumeFile = MutableLiveData<File?>()

  val titleError = MutableLiveData<Boolean>()

  val jobTitleError = MutableLiveData<Boolean>()

  val companyNameError = MutableLiveData<Boolean>()

  /**
   * Starts false in init; once true, saveExperience no longer requires job title or company name.
   */
  val hasSubmitted = MutableLiveData<Boolean>()

  /**
   * Keeps only the onboarding status subscription so onCleared can dispose it; the load and save
   * subscriptions are not stored.
   */
  private var disposable: Disposable? = null

  /**
   * Must be set before a save finishes, or openFragment has nothing to navigate with.
   */
  var activityViewModel: TalentMarketplaceActivityViewModel? = null

  init {
    // Runs at construction, so profile and the choices can load before any view observes them.
    observeOnboardingStatus()
    // setValue is LiveData's main-thread setter, so the view model has to be built on the main
    // thread.
    hasSubmitted.setValue(false)
  }

  // region Private

  private fun loadYearsOfExperience() {
    profile?.let {
      yearsOfExperienceStatusData.setValue(Resource(ResultStatus.LOADING))
      // map is used only for its side effects on the LiveData; the mapped value is discarded.
      RxUtils.fromRetrofitResult(api.getEvsatiaApi().getPersonalEditFieldsResponse(it.id)).map { result ->
        result.apply {
          if (hasError()) {
            yearsOfExperienceStatusData.setValue(Resource(ResultStatus.ERROR))
          } else {
            yearsOfExperienceStatusData.setValue(Resource(
              ResultStatus.SUCCESS,
              value!!.yearsOfExperienceChoices
            ))
          }
        }
      }.subscribe()
    }
  }

  /**
   * Emits true at once when no resume is chosen or the file no longer exists, so a save without a
   * resume still lets combineLatest fire.
   */
  private fun uploadResumeObservable() =
    if (resumeFile.getValue() == null || !resumeFile.getValue()!!.exists()) {
      Observable.just(true)
    } else {
      Observable.create<Boolean> { emitter ->
        profile?.let {
          val resumeFileRequest =
            RequestBody.create(MediaType.parse("multipart/form-data"), resumeFile.getValue()!!)
          val resumePart = MultipartBody.Part.createFormData("file", "resume", resumeFileRequest)
          // Sends the file as multipart field "file" with filename "resume"; an error result emits
          // false without completing.
          RxUtils.fromRetrofitResult(api.getEvsatiaApi().uploadResume(it.id, resumePart)).map { result ->
            result.apply {
              if (hasError()) {
                emitter.onNext(false)
              } else {
                emitter.onNext(true)
                emitter.onComplete()
              }
            }
          }.subscribe()
        }
      }
    }

  /**
   * A null request becomes Observable.just(true), so the combined save counts this step as done.
   */
  private fun createExperienceObservable(experienceRequest: OnboardingExperienceRequest?) =
    if (experienceRequest != null) {
      Observable.create(ExperienceSubscriber(experienceRequest, this))
    } else {
      Observable.just(true)
    }

  /**
   * Same pattern as the experience step: a null request is treated as already saved.
   */
  private fun createDetailsObservable(workExperienceRequest: OnboardingWorkExperienceRequest?) =
    if (workExperienceRequest != null) {
      Observable.create(DetailsSubscriber(workExperienceRequest, this))
    } else {
      Observable.just(true)
    }

  // region RX Subscriber Classes

  private class ExperienceSubscriber(
    val request: OnboardingExperienceRequest, val viewModel: TalentMarketplaceExperienceViewModel
  ) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
      viewModel.profile?.let {
        RxUtils.fromRetrofitResult(viewModel.api.getEvsatiaApi().updateOnboardingExperience(it.id, request))
          .map { result ->
            result.apply {
              if (hasError()) {
                // The emitted error reaches saveStatus as its message through onErrorReturn in
                // saveExperience.
                var error: Throwable = result.error!!
                // Surface the server's message for the LinkedIn profile URL field when present
                val json = try { JSONObject(error.message ?: "") } catch (e: JSONException) { null }
                if (json?.has("linkedin_profile_url") == true) {
                  error = Throwable(json.getJSONArray("linkedin_profile_url").get(0).toString())
                }
                emitter.onError(error)
              } else {
                emitter.onNext(true)
                emitter.onComplete()
              }

            }
          }.subscribe()
      }
    }
  }

  private class DetailsSubscriber(
    val request: OnboardingWorkExperienceRequest, val viewModel: TalentMarketplaceExperienceViewModel
  ) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
      viewModel.profile?.let {
        RxUtils.fromRetrofitResult(viewModel.api.getEvsatiaApi().createWorkExperience(it.id, request))
          .map { result ->
            result.apply {
              if (hasError()) {
                // Unlike the experience step, the server error is passed on as is.
                emitter.onError(error!!)
              } else {
                emitter.onNext(true)
                emitter.onComplete()
              }
            }
          }.subscribe()
      }
    }
  }

  // endregion

  // endregion

  // region Public

  fun saveExperience() {
    // Each failed check sets its own error flag; the flags are only ever set to true here, never
    // cleared.
    var valid = true

    if (title.getValue().isNullOrEmpty()) {
      titleError.setValue(true)
      valid = false
    }
    // Example: hasSubmitted false, title "A", job title "B", company "" sets companyNameError, and
    // nothing is sent.
    if (jobTitle.getValue().isNullOrEmpty() && (hasSubmitted.getValue() == null || hasSubmitted.getValue() == false)) {
      jobTitleError.setValue(true)
      valid = false
    }
    if (companyName.getValue().isNullOrEmpty() && (hasSubmitted.getValue() == null || hasSubmitted.getValue() == false)) {
      companyNameError.setValue(true)
      valid = false
    }
    if (valid) {
      saveStatusData.setValue(Resource(ResultStatus.LOADING))
      // A work-experience request is built only when hasSubmitted is non-null and both fields are
      // non-null; an empty string still produces a request.
      val workExperience =
        when {
          hasSubmitted.getValue() == null -> null
          jobTitle.getValue() == null || companyName.getValue() == null -> null
          else -> OnboardingWorkExperienceRequest(
            jobTitle.getValue(),
            WorkCompany(companyName.getValue())
          )
        }
      val experience = OnboardingExperienceRequest(
        title.getValue(), description.getValue()
      )

      saveStatusData.setValue(Resource(ResultStatus.LOADING))

      // combineLatest fires once every source has emitted. For example, experience true, details
      // true and upload false posts ERROR. An onError from either save skips the callback and goes
      // to onErrorReturn instead.
      Observables.combineLatest(
        createExperienceObservable(experience),
        createDetailsObservable(workExperience),
        uploadResumeObservable()
      ) { isExperienceSaved: Any, areDetailsSaved: Any, isResumeFilUploaded: Any ->
        if (isExperienceSaved as Boolean && areDetailsSaved as Boolean && isResumeFilUploaded as Boolean) {
          // Navigates with no source fragment and request code -1.
          openFragment(null, -1)
        } else {
          saveStatusData.setValue(Resource(ResultStatus.ERROR))
        }
      }.onErrorReturn {
        saveStatusData.setValue(Resource(ResultStatus.ERROR, message = it.message))
      }.subscribe()
    }
  }

  private fun observeOnboardingStatus() {
    // Each non-error status replaces profile and reloads the choices; error results are ignored.
    disposable = profileManager.onboardingStatus.map { result ->
      result.apply {
        if (!hasError()) {
          profile = value
          loadYearsOfExperience()
        }
      }
    }.subscribe()
  }

  fun deleteResume() {
    // Deletes the file on disk as well as clearing the LiveData, but only if it still exists.
    if (resumeFile.getValue() != null && resumeFile.getValue()!!.exists()) {
      resumeFile.getValue()?.delete()
      resumeFile.setValue(null)
    }
  }

  override fun openFragment(source: CachedViewFragment?, requestCode: Int) {
    // Does nothing while activityViewModel is unset.
    activityViewModel?.navigateTo(source, requestCode)
  }

  // endregion

  // region Lifecycle

  override fun onCleared() {
    // Stops listening to onboarding status before the base class cleanup.
    disposable?.dispose()
    super.onCleared()
  }

  // endregion
}

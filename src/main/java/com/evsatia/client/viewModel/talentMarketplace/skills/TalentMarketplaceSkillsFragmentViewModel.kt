/*
 * Drives the onboarding step that saves the selected skills to the user's profile. The profile
 * comes from the onboarding status stream, is stored in profile, and supplies the owner id for
 * each attach call. loadSkills needs at least 12 selected skills. It creates each skill through
 * the API, attaches each created skill to the profile, reports progress through loadingState, and
 * opens the experience screen when everything has finished. The status subscription is kept in
 * disposable and released in onCleared.
 */
package com.evsatia.client.viewModel.talentMarketplace.skills

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.evsatia.client.core.OnboardingRepository
import com.evsatia.client.marketplace.AttachSkillRequest
import com.evsatia.client.marketplace.CreateSkillRequest
import com.evsatia.client.profile.Profile
import com.evsatia.client.search.SkillSearchModel
import com.evsatia.client.skills.CreateSkillResponse
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.Resource
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import com.evsatia.client.view.talentMarketplace.CachedViewFragment
import com.evsatia.client.view.talentMarketplace.registration.ExperienceFragment
import com.evsatia.client.view.talentMarketplace.skills.OnboardingSkillJobSelectionFragment
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceFragmentViewModel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TalentMarketplaceSkillsFragmentViewModel @Inject constructor(
        private val apiManager: ApiManager,
        private val onboardingRepository: OnboardingRepository,
        private val searchModel: SkillSearchModel
) : TalentMarketplaceFragmentViewModel() {

    var profile: Profile? = null

    private var disposable: Disposable? = null

    var activityViewModel: TalentMarketplaceActivityViewModel? = null

    private val loadingState = MutableLiveData<Resource<Boolean>>()
    private val skillCountValid = MutableLiveData<Boolean>()

    init {
        observeProfile()
    }

    private fun observeProfile() {
        // map is used only for its side effect of storing the profile. Results with an error leave
        // the previously stored profile in place.
        disposable = onboardingRepository.onboardingStatus
                .map { statusResult ->
                    if (!statusResult.hasError()) {
                        profile = statusResult.value
                    }
                }
                .subscribe()
    }

    private fun openExperience() {
        navigateTo(ExperienceFragment(), 1)
    }

    fun skillsLiveData(): LiveData<List<String>> = searchModel.selectedSkills

    fun loadingStateLiveData(): LiveData<Resource<Boolean>> = loadingState

    fun skillCountValidLiveData(): LiveData<Boolean> = skillCountValid

    fun openSkillsJobSelection() {
        navigateTo(OnboardingSkillJobSelectionFragment(), 0)
    }

    @SuppressLint("CheckResult")
    fun loadSkills() {
        // A null selection counts as 0. For example, 11 selected skills take the else branch and
        // send no requests, while 12 or more start the upload.
        if ((searchModel.selectedSkills.value?.size ?: 0) >= 12) {
            loadingState.value = Resource(ResultStatus.LOADING)
            // The flag is set to false while the upload runs. The else branch sets it to true when
            // there are too few skills.
            skillCountValid.value = false
            // flatMap can run the create calls concurrently, so the attach calls may finish in a
            // different order from the selection.
            Observable.fromIterable(searchModel.selectedSkills.value)
                    .flatMap { this.createSkill(it) }
                    .flatMap {
                        // A failed creation turns into a stream error. That stops the chain and
                        // reaches doOnError with the message "Skill could not be created". A
                        // created skill with no id is attached as id 0.
                        if (it.hasError()) Observable.error<Result<Any>>(IllegalStateException("Skill could not be created"))
                        else attachSkill(it.value?.id ?: 0)
                    }
                    .subscribeOn(Schedulers.io())
                    .doOnError { e -> loadingState.value = Resource(ResultStatus.ERROR, message = e.message) }
                    .doOnComplete {
                        // This runs only after every create and attach call has completed without
                        // error. Navigation happens before SUCCESS is posted.
                        this.openExperience()
                        loadingState.value = Resource(ResultStatus.SUCCESS, true)
                    }
                    .subscribe({ }, { })
        } else {
            // Fewer than 12 selected skills set this flag to true, and nothing is sent.
            skillCountValid.value = true
        }
    }

    /**
     * Delegates to searchModel, which owns the selected skill list.
     */
    fun mergeSkills() = searchModel.mergeSkills()

    private fun createSkill(name: String): Observable<Result<CreateSkillResponse>> =
            RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().createSkill(CreateSkillRequest(name)))

    private fun attachSkill(skillId: Int): Observable<Result<Any>> {
        // If no onboarding status has arrived yet, profile is null and the owner id falls back to
        // 0.
        val profileId = profile?.id ?: 0

        return profileId.let {
            // The profile id is passed twice: as the first argument and inside the
            // AttachSkillRequest body.
            RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().addUserSkill(it, AttachSkillRequest(it, skillId)))
        }
    }

    override fun navigateTo(fragment: CachedViewFragment?, transition: Int) {
        activityViewModel?.navigateTo(fragment, transition)
    }

    override fun onCleared() {
        // Disposing here stops the profile subscription from updating this view model after it is
        // cleared.
        disposable?.dispose()
        super.onCleared()
    }

}

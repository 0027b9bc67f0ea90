/*
 * Backs the general information step of the talent marketplace flow: it shows the user's first
 * name, loads the degree choices and saves the onboarding answers to the server. Results reach the
 * fragment through LiveData holders for loading, saving and errors, and each request starts by
 * publishing LOADING. setActivityViewModel must be called before any open...Screen method, because
 * navigation is only forwarded to that activity view model; once a save succeeds the flow moves on
 * to the skills step.
 */
package com.evsatia.client.viewModel.talentMarketplace

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.core.model.UserProfile
import com.evsatia.client.i.models.PrivacyLevel
import com.evsatia.client.i.models.ProfileWrapper
import com.evsatia.client.i.models.RecruitingProfile
import com.evsatia.client.presentation.onboarding.onboardingV2.DegreeChoices
import com.evsatia.client.presentation.onboarding.onboardingV2.DegreeResponse
import com.evsatia.client.presentation.onboarding.onboardingV2.OnboardingDataV2
import com.evsatia.client.presentation.onboarding.onboardingV2.OnboardingErrorResponse
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.NewRelicTracker
import com.evsatia.client.util.Resource
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import com.evsatia.client.view.citySearch.CurrentCitySearchFragment
import com.evsatia.client.view.citySearch.MultipleCitySearchFragment
import com.evsatia.client.view.talentMarketplace.CachedViewFragment
import com.evsatia.client.view.talentMarketplace.skills.TalentMarketplaceSkillsFragment
import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.MediaType
import okhttp3.RequestBody
import javax.inject.Inject

class TalentMarketplaceGeneralInformationViewModel @Inject constructor(
        private val api: ApiManager,
        private val sessionManager: SessionManager,
        private val currentUser: UserProfile
) : TalentMarketplaceFragmentViewModel() {

    private val firstName = MutableLiveData<String>()
    private val userInfoState = MutableLiveData<Resource<List<DegreeChoices>>>()
    private val saveState = MutableLiveData<Resource<Boolean>>()
    private val errorState = MutableLiveData<Pair<Throwable, OnboardingErrorResponse?>>()
    private var activityViewModel: TalentMarketplaceActivityViewModel? = null
    /**
     * The selection fields are only stored here and read back through their accessors, so they
     * outlive the fragment's view.
     */
    private var selectedOption: DegreeChoices? = null
    private var selectedIndex: Int? = null
    private var lastIndex: Int? = null

    fun getSelectedOption(): DegreeChoices? {
        return selectedOption
    }

    fun getSelectedIndex(): Int? {
        return selectedIndex
    }

    fun getLastIndex(): Int? {
        return lastIndex
    }

    /**
     * Calls hasError only to turn the settings update result into Unit; the outcome itself is
     * discarded.
     */
    private object ResultCheckFunction : Function<Result<*>, Unit> {
        override fun apply(t: Result<*>) {
            t.hasError()
        }
    }

    /**
     * Turns a stream error from either the user lookup or the request into a failure Result, so
     * the map in saveProfile handles it and subscribe receives no onError.
     */
    private object ThrowableToResultFunction : Function<Throwable, Result<OnboardingDataV2>> {
        override fun apply(it: Throwable): Result<OnboardingDataV2> {
            return Result.failure(it)
        }
    }

    init {
        loadFirstName()
    }

    fun getSaveStateLiveData(): LiveData<Resource<Boolean>> {
        return saveState
    }

    fun setActivityViewModel(vm: TalentMarketplaceActivityViewModel?) {
        activityViewModel = vm
    }

    fun setLastIndex(index: Int?) {
        lastIndex = index
    }

    fun getUserInfoStateLiveData(): LiveData<Resource<List<DegreeChoices>>> {
        return userInfoState
    }

    fun getErrorStateLiveData(): LiveData<Pair<Throwable, OnboardingErrorResponse?>> = errorState

    fun getFirstName(): LiveData<String> {
        return firstName
    }

    fun setSelectedOption(selection: DegreeChoices?) {
        selectedOption = selection
    }

    private fun loadFirstName() {
        firstName.setValue(currentUser.firstName)
    }

    /**
     * Retrofit failures arrive as an error Result rather than a stream error: they are printed,
     * recorded with NewRelicTracker and published as ERROR with the message; otherwise the degree
     * list is published as SUCCESS.
     */
    fun loadUserInfo() {
        userInfoState.setValue(Resource(ResultStatus.LOADING))

        RxUtils.fromRetrofitResult(api.getEvsatiaApi().getDegreeChoices())
                .map { result: Result<DegreeResponse> ->
                    if (result.hasError()) {
                        result.error.printStackTrace()
                        NewRelicTracker.recordThrowable(result.error)
                        userInfoState.setValue(Resource(ResultStatus.ERROR, message = result.error.message))
                    } else {
                        userInfoState.setValue(Resource(ResultStatus.SUCCESS, result.value.degreeChoices))
                    }
                }
                .subscribe()
    }

    fun setSelectedIndex(index: Int?) {
        selectedIndex = index
    }

    fun openIntroScreen() {
        navigateTo(CurrentCitySearchFragment(), 0)
    }

    fun openDetailsScreen() {
        navigateTo(MultipleCitySearchFragment(), 0)
    }

    fun openSkillsScreen() {
        navigateTo(TalentMarketplaceSkillsFragment(), 1)
    }

    /**
     * true maps to PUBLIC and false to PRIVATE; the request is sent on its own, and nothing waits
     * for it or reports its outcome.
     */
    fun updateVisibility(visibility: Boolean) {
        val privacy = if (visibility) PrivacyLevel.PUBLIC else PrivacyLevel.PRIVATE
        RxUtils.fromRetrofitResult(
                api.getEvsatiaApi().updateSettingsWrapper(ProfileWrapper(
                        RecruitingProfile(privacy)
                ))
        )
                .map(ResultCheckFunction) // Don't care what the result is
                .subscribe()
    }
    fun saveProfile(onboardingData: OnboardingDataV2, isPrivacyOn: Boolean) {
        saveState.setValue(Resource(ResultStatus.LOADING))

        // Privacy on means the profile is hidden, so isPrivacyOn = true sends PRIVATE; this runs
        // whether or not the profile save below succeeds.
        updateVisibility(!isPrivacyOn)

        submitProfile(onboardingData)
                .map {
                    if (it.hasError()) {
                        // The error message is read as a JSON body; text that is not valid JSON
                        // for this type gives null.
                        val errorResponse: OnboardingErrorResponse? = try {
                            Gson().fromJson(it.error.message, OnboardingErrorResponse::class.java)
                        } catch (e: JsonParseException) {
                            null
                        }

                        // A response naming neither education field is treated like an unreadable
                        // one, so the fragment gets only the throwable with null; on either
                        // failure saveState stays at LOADING.
                        if (errorResponse == null || (errorResponse.highestEducation == null &&
                                errorResponse.highestEducationGradYear == null)) {
                            errorState.setValue(Pair(it.error, null))
                        } else {
                            errorState.setValue(Pair(it.error, errorResponse))
                        }
                    } else {
                        saveState.setValue(Resource(ResultStatus.SUCCESS, true))
                        // Step 1 makes the activity view model add one to its counter and send
                        // TOP.
                        openSkillsScreen()
                    }
                }
                .subscribe()
    }

    private fun submitProfile(onboardingData: OnboardingDataV2): Observable<Result<OnboardingDataV2>> {
        // The current user is fetched first because the request path needs its profileId;
        // switchMap then sends the JSON-encoded data as an application/json body.
        return sessionManager.getCurrentUser(false)
                .switchMap { user ->
                    val json = OnboardingDataV2.toJson(onboardingData)
                    val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
                    RxUtils.fromRetrofitResult(api.getEvsatiaApi().updateOnboardingData(user.profileId, body))
                }
                .onErrorReturn(ThrowableToResultFunction)
    }

    /**
     * With no activity view model set, the call is dropped and the screen does not change.
     */
    override fun navigateTo(destination: CachedViewFragment?, step: Int) {
        activityViewModel?.navigateTo(destination, step)
    }
}

/*
 * An MVI presenter for the onboarding form that turns view intents into OnboardingV2State values
 * for OnboardingV2View.render. A load fetches the degree choices from the API and the current user
 * from SessionManager. Each submit event produces a loading state and then the outcome of posting
 * the form as JSON to the user's profile. All four streams feed one merged stream, so render
 * receives one partial state at a time rather than a combined one.
 */
package com.evsatia.client.presentation.onboarding.onboardingV2

import com.google.gson.Gson
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.core.model.UserProfile
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.NewRelicTracker
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.Observable
import org.json.JSONObject
import javax.inject.Inject

class OnboardingV2Presenter @Inject constructor(val apiManager: ApiManager,
                          val sessionManager: SessionManager,
                          keyValueStore: KeyValueStore) : MviBasePresenter<OnboardingV2View, OnboardingV2State>() {

    /**
     * Each load starts both the options fetch and the user fetch; their states reach render
     * separately through the merge.
     */
    override fun bindIntents() {
        // switchMap drops a fetch still in flight when another load intent arrives, so only the
        // newest load's options render.
        val onboardingDataObservable: Observable<OnboardingV2State> = intent(OnboardingV2View::observeLoading)
            .switchMap { fetchOptions() }
            .map { result ->
                if (result.hasError()) {
                    NewRelicTracker.recordThrowable(result.error)
                    return@map OnboardingV2State(error = Pair(result.error, null))
                }

                OnboardingV2State(items = result.value.degreeChoices)
            }

        val userObservable =
            intent(OnboardingV2View::observeLoading)
                .switchMap { sessionManager.fetchUser(false) }
                .map { result ->
                    if (result.hasError())
                        // A failed user fetch still renders, with an empty profile, so the form
                        // appears.
                        OnboardingV2State(source = UserProfile())
                    else
                        OnboardingV2State(source = result.value)
                }

        // This runs alongside the submit stream, so the loading state is emitted before the
        // request result.
        val loadingObservable =
            intent(OnboardingV2View::observeEvents).map { OnboardingV2State(loading = true) }
        // switchMap means a second submit before the first one answers drops the first one's
        // result, so only the latest submit reaches render.
        val submitDataObservable =
            intent(OnboardingV2View::observeEvents)
                .switchMap(::submitOnboardingData)
                .map { result ->
                    if (result.hasError()) {
                        NewRelicTracker.recordThrowable(result.error)
                        // The failure message is parsed as the JSON error body to pick out
                        // per-field errors.
                        val errorResponse: OnboardingErrorResponse? = try {
                            // Any exception while parsing, such as a message that is not JSON,
                            // yields null instead of failing the stream.
                            GsonInstrumentation.fromJson(Gson(), result.error.message, OnboardingErrorResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }

                        // With neither field present there is nothing to show per field, so only
                        // the throwable is passed on.
                        if (errorResponse == null || (errorResponse.highestEducation == null && errorResponse.highestEducationGradYear == null))
                            return@map OnboardingV2State(error = Pair(result.error, null))
                        // For example, an error body with only highestEducationGradYear set still
                        // takes this branch and carries the parsed response beside the throwable.
                        return@map OnboardingV2State(error = Pair(result.error, errorResponse))
                    }

                    OnboardingV2State(complete = true)
                }
        val stateObservable =
            Observable.merge(onboardingDataObservable, submitDataObservable, loadingObservable, userObservable)
                .onErrorReturn { OnboardingV2State(error = Pair(it, null)) }

        // Mosby keeps the latest state and delivers it again when a view re-attaches.
        subscribeViewState(stateObservable, OnboardingV2View::render)
    }

    private fun fetchOptions(): Observable<Result<DegreeResponse>> {
        // The map rebuilds an equal Result and only adds a printed stack trace for failures.
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().getDegreeChoices()).map { result: Result<DegreeResponse> ->
            if (result.hasError()) {
                result.error.printStackTrace()
                Result<DegreeResponse>(result.error)
            } else
                Result<DegreeResponse>(result.value)
        }
    }

    private fun submitOnboardingData(onboardingData: OnboardingDataV2): Observable<Result<OnboardingDataV2>> {
        // The update is addressed by the current user's profileId.
        return sessionManager.getCurrentUser(false).switchMap { user ->
            val json: JSONObject = OnboardingDataV2.toJson(onboardingData)
            val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObjectInstrumentation.toString(json))

            RxUtils.fromRetrofitResult(
                apiManager.getEvsatiaApi().updateOnboardingData(user.profileId, requestBody)
            )
        }.onErrorReturn {
            error ->
            Result.failure<OnboardingDataV2>(error)
        }
    }
}

/*
 * Loads privacy notices and consent categories for an onboarding step and publishes them together.
 * On refresh it submits the user's selections, then moves the onboarding flow forward. The init
 * block fills notices. loadNotices reads the notice ids back from it, fetches filtered categories,
 * and posts selectedIds only when that fetch succeeds and the map has entries. Progress and errors
 * go to state, and advance calls are skipped while flowViewModel is null.
 */
package com.evsatia.client.presentation.onboarding.customerNotice

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.evsatia.client.core.PrivacyNoticeRepository
import com.evsatia.client.consent.ConsentMap
import com.evsatia.client.consent.CustomerNotice
import com.evsatia.client.consent.client.ClientConsent
import com.evsatia.client.consent.client.ConsentSelection
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowViewModel
import com.evsatia.client.util.Resource
import com.evsatia.client.util.Result
import com.evsatia.client.util.ResultStatus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class CustomerNoticeViewModel @Inject constructor(private val privacyManager: PrivacyNoticeRepository) : ViewModel() {

    val notices: LiveData<Pair<List<CustomerNotice>, List<ClientConsent>>>
        get() = mutableNotices
    val state: LiveData<Resource<Boolean>>
        get() = mutableState

    private val mutableNotices = MutableLiveData<Pair<List<CustomerNotice>, List<ClientConsent>>>()
    private val mutableState = MutableLiveData<Resource<Boolean>>()
    private val disposables = CompositeDisposable()

    /**
     * This map is passed as it stands to ConsentSelection, and only its emptiness is checked here,
     * so an entry mapped to false still counts as a selection.
     */
    val selectedIds = hashMapOf<Int, Boolean>()
    var flowViewModel: OnboardingFlowViewModel? = null

    init {
        // When the repository returns a null stream, it is replaced by a single empty result, so
        // combineLatest can still emit once the other stream does.
        val notices: Observable<Result<List<CustomerNotice>>> = privacyManager.fetchQuestions() ?: Observable.just(Result(mutableListOf()))
        val categories: Observable<Result<List<ClientConsent>>> = privacyManager.fetchCategories() ?: Observable.just(Result(mutableListOf()))

        // Each emission of either stream republishes the latest pair to notices, and the empty
        // subscribe ignores the returned pair.
        Observable.combineLatest(notices, categories, BiFunction { noticesResult: Result<List<CustomerNotice>>, consentsResult: Result<List<ClientConsent>> ->
            mutableNotices.value = noticesResult.value to consentsResult.value
            noticesResult.value to consentsResult.value
        })
                .subscribe()
                .addTo(disposables)
    }

    fun refresh() {
        loadNotices()
    }

    private fun loadNotices() {
        // This is null until notices have loaded, and the ids are sent unchanged in ConsentMap.
        val ids = mutableNotices.value?.first?.map { it.id }

        mutableState.value = Resource(ResultStatus.LOADING)

        privacyManager.fetchFilteredCategories(ConsentMap(ids))
                ?.map {
                    if (it.hasError()) {
                        mutableState.value = Resource(ResultStatus.ERROR, message = it.error.message)
                        return@map false
                    } else {
                        mutableState.value = Resource(ResultStatus.LOADING)
                        return@map true
                    }
                }
                ?.filter {
                    // Nothing selected: skip posting and move on to the next step.
                    return@filter it && when (selectedIds.isEmpty()) {
                        true -> {
                            flowViewModel?.advance()
                            false
                        }
                        false -> {
                            true
                        }
                    }
                }
                ?.flatMap {
                    privacyManager.fetchCategoriesBySelection(ConsentSelection(selectedIds))
                }
                ?.map {
                    // This is reached only after a successful filtered fetch with a non-empty
                    // selection.
                    if (it.hasError()) {
                        mutableState.value = Resource(ResultStatus.ERROR, message = it.error.message)
                    } else {
                        flowViewModel?.advance()
                    }
                }
                ?.subscribe()
    }

    override fun onCleared() {
        // Stops the combined subscription from init when the ViewModel is destroyed.
        disposables.dispose()
        super.onCleared()
    }

}

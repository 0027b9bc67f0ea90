/*
 * Loads the privacy notice and submits the user's consent choices for it. Construction starts the
 * fetch and publishes its outcome through stateData. The screen fills viewsById with every purpose
 * id and adds chosen ids to selectedIds. submitSelection posts consent only when every registered
 * id is selected. Otherwise it names the first missing purpose through purposeLabel. A successful
 * post advances the flow view model set beforehand.
 */
package com.evsatia.client.presentation.onboarding.privacyPolicy

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.view.View

import com.evsatia.client.consent.ConsentBasisRequest
import com.evsatia.client.consent.ConsentGroup
import com.evsatia.client.core.PrivacyNoticeRepository
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowViewModel
import com.evsatia.client.util.Resource
import com.evsatia.client.util.ResultStatus
import javax.inject.Inject

class PrivacyPolicyViewModel @Inject constructor(
        private val privacyManager: PrivacyNoticeRepository
) : ViewModel() {

    /**
     * Purpose ids sent in the consent request.
     */
    private val selectedIds: MutableList<Int> = ArrayList()
    private val stateData = MutableLiveData<Resource<ConsentGroup>>()
    /**
     * Label and id of a purpose the user has not selected; the label is empty when no loaded
     * purpose has that id.
     */
    private val purposeLabel = MutableLiveData<Pair<String, Int>>()
    private var flowViewModel: OnboardingFlowViewModel? = null
    /**
     * Its keys define the full set of purpose ids that must all be selected before consent is
     * posted.
     */
    private val viewsById = mutableMapOf<Int, View>()

    /**
     * Returns the live list, so callers add and remove ids in place.
     */
    fun getSelectedIds() = selectedIds
    fun getPurposeLabel(): LiveData<Pair<String, Int>> = purposeLabel
    fun getFlowViewModel() = flowViewModel
    fun getStateData(): LiveData<Resource<ConsentGroup>> = stateData
    fun getViewsById(): MutableMap<Int, View> = viewsById

    init {
        stateData.value = Resource(status = ResultStatus.LOADING)
        privacyManager.fetchNotice()?.map {
            if (it.hasError()) {
                stateData.value = Resource(status = ResultStatus.ERROR, message = it.error.message)
            } else {
                stateData.value = Resource(status = ResultStatus.SUCCESS, data = it.value)
            }
        }?.subscribe()
    }

    fun submitSelection() {
        val purposeAllIds = viewsById.map { it.key }
        // With no registered views this is always true, so consent is posted at once.
        if (selectedIds.containsAll(purposeAllIds)) {
            // Nothing is posted until the notice has loaded successfully.
            if (getStateData().value?.data != null) {
                savePolicy(getStateData().value?.data?.id ?: 0, ConsentBasisRequest(selectedIds))
            }
        } else {
            // Keys [1, 2, 3] with selection [1, 3] leave 2; the set is non-empty here because
            // containsAll failed.
            val purposeNoGivenId = (purposeAllIds.subtract(selectedIds).toList().first() as Number).toInt()
            // apply still runs when no purpose matches, giving an empty label.
            getStateData().value?.data?.purposes?.find { it.id == purposeNoGivenId }.apply {
                purposeLabel.value = Pair(this?.label ?: "", purposeNoGivenId)
            }
        }
    }

    fun setFlowViewModel(viewModel: OnboardingFlowViewModel?) {
        flowViewModel = viewModel
    }

    private fun savePolicy(privacyId: Int, request: ConsentBasisRequest) {
        stateData.value = Resource(status = ResultStatus.LOADING)
        privacyManager.postNoticeConsent(privacyId, request).map {
            if (it.hasError()) {
                stateData.value = Resource(status = ResultStatus.ERROR, message = it.error.message)
            } else {
                // On success stateData is not reset, so it remains LOADING.
                getFlowViewModel()?.advance()
            }
        }.subscribe()
    }
}

/*
 * Shows a bandwidth-check results layout that can lead forward or back, driven by two LiveData
 * fields of the results view model, which is scoped to this fragment. initViewModel runs from
 * onCreate and from onResume. It clears earlier check-result observers for this fragment before
 * adding a new one, so only one forward listener stays attached. It then adds a check-passed
 * observer that navigates back once and unregisters itself. onCreateView binds the same view model
 * into the layout.
 */
package com.evsatia.client.view.deviceChecks.bandwidth

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsatia.client.R
import com.evsatia.client.databinding.BandwidthDeviceCheckBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel
import javax.inject.Inject

class BandwidthCheckResultsFragment : DeviceChecksFragment() {
    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    lateinit var viewModel: BandwidthDeviceCheckResultsViewModel

    lateinit var layoutBinding: BandwidthDeviceCheckBinding

    private val layoutId = R.layout.bandwidth_device_check_failing_skip_fragment

    companion object {
        private val defaultType = DeviceCheckType.NONE
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(BandwidthDeviceCheckResultsViewModel::class.java)
        // Each call builds a new lambda observer, so without this step every onResume would add
        // another one, and a single result could call goForward several times.
        viewModel.getCheckResult().removeObservers(this)
        // The value is ignored, so any emitted result, true or false, moves forward.
        viewModel.getCheckResult().observe(this, Observer<Boolean> {
            goForward("BANDWIDTH_CHECK_FAILING_FRAGMENT")
        })
        // Fires on any value. The removeObservers call in its body drops every check-passed
        // observer this fragment owns, including ones added on later resumes.
        viewModel.getCheckPassed().observe(this, Observer<Boolean> {
            goBack("BANDWIDTH_CHECK_FAILING_FRAGMENT")
            // Navigate back only once, then stop listening for this fragment
            viewModel.getCheckPassed().removeObservers(this)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        layoutBinding.viewModel = viewModel
        // Ties LiveData updates in the layout to this fragment's lifecycle.
        layoutBinding.setLifecycleOwner(this)
        // Applies the view model to the views immediately instead of waiting for the next frame.
        layoutBinding.executePendingBindings()
        return layoutBinding.root
    }

    override fun onResume() {
        super.onResume()
        initViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getCheckType(): DeviceCheckType = defaultType

    override fun getFragmentTag(): String = "BANDWIDTH_CHECK_FAILING_FRAGMENT"

    /**
     * Reports this screen as not required.
     */
    override fun isCheckRequired(): Boolean = false
}

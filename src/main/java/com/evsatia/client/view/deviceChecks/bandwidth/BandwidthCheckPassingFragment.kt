/*
 * Shows the bandwidth-check passing screen and moves on from it when the results view model
 * publishes a check result. The view model is fetched, scoped to this fragment, in onCreate and
 * again in onResume. Each time, the one stored checkResultObserver is attached to getCheckResult.
 * The layout binding is built in onCreateView from that view model, so onCreate must run first.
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
import com.evsatia.client.databinding.BandwidthDeviceCheckResultsBinding2
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel
import javax.inject.Inject

class BandwidthCheckPassingFragment : DeviceChecksFragment() {
    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    lateinit var viewModel: BandwidthDeviceCheckResultsViewModel

    /**
     * Assigned only in onCreateView, which the fragment manager calls after onCreate.
     */
    lateinit var layoutBinding: BandwidthDeviceCheckResultsBinding2

    private val layoutId = R.layout.bandwidth_device_check_passing_fragment

    /**
     * One instance is kept so that the repeated observe calls in initViewModel pass the same
     * observer and owner. LiveData ignores such a call instead of adding a second listener. The
     * value is not read, so any result, true or false, calls goForward.
     */
    private val checkResultObserver = Observer<Boolean> {
        goForward("BANDWIDTH_CHECK_PASSING_FRAGMENT")
    }

    companion object {
        private val defaultType = DeviceCheckType.NONE
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(BandwidthDeviceCheckResultsViewModel::class.java)
        viewModel.getCheckResult().observe(this, checkResultObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        layoutBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        layoutBinding.viewModel = viewModel
        layoutBinding.setLifecycleOwner(this)
        // Applies the view model to the views now rather than on the next frame, so the first
        // drawn layout already shows its values.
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

    override fun getFragmentTag(): String = "BANDWIDTH_CHECK_PASSING_FRAGMENT"

    /**
     * Reports this screen as not required.
     */
    override fun isCheckRequired(): Boolean = false
}

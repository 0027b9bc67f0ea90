/*
 * Shows the bandwidth-check failing screen and leaves it once the results view model reports a
 * pass. onCreate gets the view model, scoped to this fragment, and registers the pass observer.
 * onCreateView inflates the layout and binds that same view model, and onResume runs the view
 * model setup again. The first emission calls goBack with this screen's tag, and then the observer
 * removes every check-passed observer that this fragment holds.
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
import com.evsatia.client.databinding.BandwidthResultsBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel
import javax.inject.Inject

class BandwidthCheckFailingFragment : DeviceChecksFragment() {
    /**
     * Must be injected before onCreate calls initViewModel, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    /**
     * Assigned in onCreate, so onCreateView, which reads it for the binding, must run after
     * onCreate.
     */
    lateinit var viewModel: BandwidthDeviceCheckResultsViewModel

    lateinit var layoutBinding: BandwidthResultsBinding

    private val layoutId = R.layout.bandwidth_device_check_failing_fragment

    companion object {
        private val defaultType = DeviceCheckType.NONE
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(BandwidthDeviceCheckResultsViewModel::class.java)
        // Fires on any emitted value, true or false, because the value is not read. If the
        // LiveData already holds a value, that value is delivered as soon as this fragment becomes
        // active.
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
        // Lets LiveData expressions in the layout refresh the views while this fragment's
        // lifecycle is active.
        layoutBinding.setLifecycleOwner(this)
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

/*
 * Runs the bandwidth device check screen, which, unlike the result screens, reports itself as a
 * required check. Its view model, scoped to this fragment, exposes video and audio pass states. A
 * video emission calls goForward and an audio emission calls goUp, each with this screen's tag.
 * onCreate fetches the view model and attaches the two stored observers. onCreateView binds the
 * view model into the layout, and onResume repeats the setup.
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
import com.evsatia.client.databinding.BandwidthDeviceCheckBinding2
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckViewModel
import javax.inject.Inject

class BandwidthDeviceCheckFragment : DeviceChecksFragment() {
    /**
     * Private and set only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutBinding: BandwidthDeviceCheckBinding2

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    /**
     * Set in onCreate. onCreateView passes it to the binding, so the layout reads the same states
     * these observers watch.
     */
    lateinit var viewModel: BandwidthDeviceCheckViewModel

    private val layoutId = R.layout.bandwidth_device_check_fragment

    companion object {
        private val defaultType = DeviceCheckType.NONE
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the repeat call from onResume returns the same view model
        // and its check state; the same observers added again to it are ignored.
        viewModel = ViewModelProviders.of(this,
                viewModelProviderFactory).get(BandwidthDeviceCheckViewModel::class.java)
        viewModel.videoPassedState.observe(this, videoPassedObserver)
        viewModel.audioPassedState.observe(this, audioPassedObserver)
    }

    /**
     * Declared after initViewModel but initialised during construction, before onCreate can call
     * it, so both observers are non-null when they are passed to observe.
     */
    private val videoPassedObserver = Observer<Boolean> {
        goForward("BANDWIDTH_CHECK_FRAGMENT")
    }
    /**
     * Each observer ignores the Boolean it receives, so a false state navigates just as a true one
     * does.
     */
    private val audioPassedObserver = Observer<Boolean> {
        goUp("BANDWIDTH_CHECK_FRAGMENT")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        layoutBinding.viewModel = viewModel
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

    override fun getFragmentTag(): String = "BANDWIDTH_CHECK_FRAGMENT"

    /**
     * Reports this screen as required, in contrast to the results screens, which return false.
     */
    override fun isCheckRequired(): Boolean = true
}

/*
 * The view model is created in onCreate, bound to the layout in onCreateView and driven by the
 * buttons in onViewCreated. Each button reports an outcome to it and then calls goForward with
 * this fragment's tag. The measured value is the frame height of the QUALITY_HIGH camcorder
 * profile, so a device whose best profile is 1080p reports 1080.
 */
package com.evsatia.client.view.deviceChecks.results

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.media.CamcorderProfile
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evsatia.client.R
import com.evsatia.client.databinding.VideoQualityBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment
import com.evsatia.client.viewModel.deviceChecks.VideoQualityViewModel

import javax.inject.Inject

/**
 * The video quality test. The secondary button ("Test Video Quality" / "Continue") rates the highest
 * height the camera records at and moves on; the primary button, shown while continuing is allowed
 * before the test, skips it, which the next step reports as a pass.
 */
class VideoQualityCheckFragment : DeviceChecksFragment() {

    @Inject lateinit var viewModelProviderFactory: ViewModelFactory
    lateinit var viewModel: VideoQualityViewModel

    private var binding: VideoQualityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelProviderFactory must be injected by this point, since reading an unset lateinit
        // throws. Scoping to this fragment keeps the same view model across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(VideoQualityViewModel::class.java)
    }

    override fun getCheckType(): DeviceCheckType = DeviceCheckType.NONE

    override fun isCheckRequired() = true

    override fun getFragmentTag() = "VideoQualityCheckVideo"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.video_quality_check_video_layout, container, false)
        binding?.setViewModel(viewModel)
        // Lets LiveData bound in the layout update the views while this fragment is active.
        binding?.setLifecycleOwner(this)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, before the buttons are wired.
        viewModel.updateTestState()
        binding?.secondaryButton?.setOnClickListener {
            // The profile is read synchronously on the click and only its frame height is passed
            // on.
            viewModel.evaluateResolution(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH).videoFrameHeight)
            goForward(getFragmentTag())
        }
        binding?.primaryButton?.setOnClickListener {
            viewModel.markSkipped()
            goForward(getFragmentTag())
        }
    }

    companion object

}

/*
 * Shows the failed result of the video check and offers two choices, retry or skip. Each button
 * first records the choice in a VideoQualityViewModel, as unchecked for retry and as skipped for
 * skip. It then advances the flow with this fragment's tag.
 */
package com.evsatia.client.view.deviceChecks.results

import com.evsatia.client.util.requireView
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.evsatia.client.R
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment
import com.evsatia.client.viewModel.deviceChecks.VideoQualityViewModel

import javax.inject.Inject

class VideoCheckTestFailedFragment : DeviceChecksFragment() {

    @Inject lateinit var viewModelProviderFactory: ViewModelFactory
    lateinit var viewModel: VideoQualityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment through of(this), so it lasts as long as this
        // fragment does.
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(VideoQualityViewModel::class.java)
    }

    override fun getCheckType(): DeviceCheckType = DeviceCheckType.NONE

    override fun isCheckRequired() = false

    override fun getFragmentTag() = "VideoCheckTestFailedFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = layoutInflater.inflate(R.layout.result_fail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.testAgain).setOnClickListener {
            // The mark is set before goForward, so the new state is already recorded when
            // navigation runs.
            viewModel.markUnchecked()
            goForward(getFragmentTag())
        }
        requireView().findViewById<Button>(R.id.skip).setOnClickListener {
            // Skipping follows the same order as retrying: record the state, then navigate.
            viewModel.markSkipped()
            goForward(getFragmentTag())
        }
    }

    companion object

}

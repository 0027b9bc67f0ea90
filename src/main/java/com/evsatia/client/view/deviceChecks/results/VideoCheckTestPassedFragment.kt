/*
 * Shows the passed result of the video check through a data-bound layout backed by a
 * VideoQualityViewModel. onCreate obtains the view model, and onCreateView inflates the binding,
 * wires in the view model and sets the lifecycle owner. onViewCreated then makes the submit button
 * advance the flow and calls showPracticeState on the view model.
 */
package com.evsatia.client.view.deviceChecks.results

import com.evsatia.client.util.requireView
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.evsatia.client.R
import com.evsatia.client.databinding.AudioVideoCheckBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment
import com.evsatia.client.viewModel.deviceChecks.VideoQualityViewModel

import javax.inject.Inject

class VideoCheckTestPassedFragment : DeviceChecksFragment() {

    @Inject lateinit var viewModelProviderFactory: ViewModelFactory
    lateinit var viewModel: VideoQualityViewModel

    /**
     * Nullable because it only exists once onCreateView has run; the fragment sets it there and
     * never clears it.
     */
    private var binding: AudioVideoCheckBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(VideoQualityViewModel::class.java)
    }

    override fun getCheckType(): DeviceCheckType = DeviceCheckType.NONE

    override fun isCheckRequired() = false

    override fun getFragmentTag() = "VideoCheckTestPassedFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = R.layout.device_check_test_passed_layout
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // The view model has to be set before the root is returned, so the layout's expressions
        // have data to resolve against.
        binding?.videoQualityViewModel = viewModel
        // The lifecycle owner lets LiveData in the layout update the views while this fragment is
        // active.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.submit).setOnClickListener {
            goForward(getFragmentTag())
        }
        // Called on every view creation, after the submit listener is attached.
        viewModel.showPracticeState()
    }

    companion object

}

/*
 * Shows the screen for a passed audio check, binding the audio check view model to the
 * device_check_test_passed_layout. When the view is created it asks the view model to update its
 * next step. The submit button then leaves the screen through goForward with this fragment's tag.
 */
package com.evsatia.client.view.deviceChecks.audio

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
import com.evsatia.client.viewModel.deviceChecks.AudioCheckViewModel

import javax.inject.Inject

class AudioCheckPassedFragment : DeviceChecksFragment() {
    override fun getFragmentTag(): String = "AudioCheckTestPassedFragment"
    
    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory
    /**
     * Assigned in onCreate and bound in onCreateView, so it is ready before the layout is
     * inflated.
     */
    lateinit var viewModel: AudioCheckViewModel
    
    private var binding: AudioVideoCheckBinding? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get the viewModel
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(AudioCheckViewModel::class.java)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.device_check_test_passed_layout, container, false)
        binding?.setAudioCheckViewModel(viewModel)
        binding?.setLifecycleOwner(this)
        return binding?.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the submit listener is attached, so the next step is set by the time the
        // user can tap submit.
        viewModel.updateNextStep()
        requireView().findViewById<Button>(R.id.submit).setOnClickListener {
            goForward(getFragmentTag())
        }
    }
    
    /**
     * Reports NONE and is not required, since this screen only presents a result.
     */
    override fun getCheckType(): DeviceCheckType = DeviceCheckType.NONE
    override fun isCheckRequired(): Boolean = false
}

/*
 * Shows the first screen of the audio check: a layout whose submit button hands control to
 * goForward with this fragment's tag. On creation it gets an AudioCheckViewModel through the
 * injected factory and calls retry on it before any view exists. The screen reports check type
 * NONE and isCheckRequired false, so it carries no check of its own.
 */
package com.evsatia.client.view.deviceChecks.audio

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
import com.evsatia.client.viewModel.deviceChecks.AudioCheckViewModel
import javax.inject.Inject

class AudioCheckIntroductoryFragment : DeviceChecksFragment() {

    companion object

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory
    lateinit var viewModel: AudioCheckViewModel


    override fun getCheckType(): DeviceCheckType {
        return DeviceCheckType.NONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment.
        // viewModelProviderFactory must already be injected when onCreate runs, or the lateinit
        // access throws.
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(AudioCheckViewModel::class.java)
        viewModel.retry()

    }

    override fun isCheckRequired(): Boolean {
        return false
    }

    override fun getFragmentTag(): String {
        return "AudioCheckIntroductoryFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.audio_check_introductory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.submit).setOnClickListener {
            goForward("AudioCheckIntroductoryFragment")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}

/*
 * Shows a progress screen while recorded audio is uploaded, then moves on once the view model
 * reports a result. When the view is created, it starts uploading the file named by
 * getSelectedDevice, runs a six-second progress animation and observes getAudioPassed. Any emitted
 * value, whatever it is, leads to goForward. The animator is kept in a field so onPause can cancel
 * it. Like the other steps, it reports check type NONE and is not required.
 */
package com.evsatia.client.view.deviceChecks.audio

import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.evsatia.client.R
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment
import com.evsatia.client.viewModel.deviceChecks.AudioCheckViewModel
import java.io.File
import javax.inject.Inject

class AudioCheckLoadingFragment : DeviceChecksFragment() {

    private var progressAnimator: ValueAnimator? = null


    companion object

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    lateinit var viewModel: AudioCheckViewModel


    override fun getCheckType(): DeviceCheckType {
        return DeviceCheckType.NONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(AudioCheckViewModel::class.java)
    }

    override fun isCheckRequired(): Boolean {
        return false
    }

    override fun getFragmentTag(): String {
        return "AudioCheckLoadingFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.audio_check_loading, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops the update listener from writing to the progress bar while the fragment
        // is paused.
        progressAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        view.findViewById<TextView>(R.id.testTitle).let {
            it.text = "Testing volume\u2026"
        }

        // The upload starts each time the view is created, so coming back to this screen uploads
        // again.
        viewModel.uploadRecording(File(viewModel.getSelectedDevice()))

        // Animates from 0 to the bar's max over 6000 ms; with a max of 100, the bar shows about 50
        // after 3 seconds.
        progressAnimator = ValueAnimator.ofInt(0, view.findViewById<ProgressBar>(R.id.progress).max).apply {
            duration = 6000
            addUpdateListener { animation ->
                view.findViewById<ProgressBar>(R.id.progress).progress = animation.animatedValue as Int
            }
            start()
            repeatMode = ValueAnimator.RESTART
        }

        // Clearing this fragment's earlier observers first leaves only one observer when the view
        // is created again, so goForward runs once per emission.
        viewModel.getAudioPassed().removeObservers(this)
        viewModel.getAudioPassed().observe(this, Observer {
            goForward("AudioCheckLoadingFragment")
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

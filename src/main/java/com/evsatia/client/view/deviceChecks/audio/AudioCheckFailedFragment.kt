/*
 * Shows the screen for a failed audio check and lets the user replay a recording while the
 * microphone amplitude is drawn live. The view model supplies the recording's path. onResume
 * builds an ExoPlayer for it and onPause releases it, and savedPosition and idle carry the state
 * between the two. Tapping the record area toggles between two methods. startRecording starts
 * playback, the recorder and a 50 ms timer that feeds the waveform, and stopPlayback undoes each
 * of those. The skip and test-again buttons update the view model and then move on through
 * goForward.
 */
package com.evsatia.client.view.deviceChecks.audio

import com.evsatia.client.util.requireView
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.evsatia.client.R
import com.evsatia.client.databinding.AudioCheckBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.presentation.video.cameraHelperClasses.AudioRecorderHelper
import com.evsatia.client.ui.views.VisualizerView
import com.evsatia.client.util.gone
import com.evsatia.client.util.show
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment
import com.evsatia.client.viewModel.deviceChecks.AudioCheckViewModel

import javax.inject.Inject

class AudioCheckFailedFragment : DeviceChecksFragment() {
    /**
     * Tag passed to goForward by both the skip and the test-again buttons.
     */
    override fun getFragmentTag(): String = "AudioCheckTestFailedFragment"
    
    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory
    /**
     * Assigned in onCreate. onCreateView, onViewCreated and startPlayback all read it, so it must
     * be set before any of them run.
     */
    lateinit var viewModel: AudioCheckViewModel
    /**
     * Drives the waveform while recording. stopPlayback, releasePlayer and onDestroyView all
     * cancel it.
     */
    var timer: CountDownTimer? = null
    
    private var binding: AudioCheckBinding? = null
    /**
     * Null until onResume finds a selected device path, and null again after releasePlayer, so
     * every use goes through a safe call.
     */
    private var player: ExoPlayer? = null
    /**
     * True while the screen waits for a tap to start. toggleRecording reads it to choose between
     * startRecording and stopPlayback, and each of those writes it into playWhenReady before
     * flipping it.
     */
    private var idle : Boolean = true
    /**
     * Position restored by startPlayback. It is filled from the player on release and reset to 0
     * when playback reaches the end.
     */
    private var savedPosition : Long? = 0
    
    private val recorder = AudioRecorderHelper()
    
    /**
     * Does nothing when the view model has no selected device, which leaves player null.
     */
    private fun startPlayback() {
        val path = viewModel.getSelectedDevice()
        if (path != null) {
            
            val playerView = requireView().findViewById<PlayerView>(R.id.audioPlayer)
            player = ExoPlayer.Builder(playerView.context).build()
            
            val dataSourceFactory = DefaultDataSourceFactory(
                    playerView.context, "exoplayer-codelab")
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(path)))
            playerView.player = player
            
            player?.prepare(mediaSource)
            // Restores the position saved by releasePlayer. For example, pausing at 3200 ms
            // resumes at 3200 ms on the next onResume.
            if (savedPosition != null) player?.seekTo(savedPosition!!)
            player?.addListener(object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // At the end, idle is set to false first, so stopPlayback writes false into
                    // playWhenReady and the player stays stopped. stopPlayback then marks the
                    // screen idle again.
                    if (playbackState == Player.STATE_ENDED) {
                        savedPosition = 0
                        idle = false
                        player?.seekTo(0)
                        stopPlayback()
                    }
                }
            })
        }
    }
    
    /**
     * Returns the UI to its idle look and stops everything startRecording began: playback, the
     * waveform timer, the keep-screen-on flag and the recorder.
     */
    private fun stopPlayback() {
        
        val playIcon = requireView().findViewById<ImageView>(R.id.playIcon)
        playIcon.show()
        val playText = requireView().findViewById<TextView>(R.id.playText)
        playText.show()
        val soundWave = requireView().findViewById<VisualizerView>(R.id.soundWave)
        soundWave.gone()
        
        // idle is false whenever stopPlayback is reached through toggleRecording or the end
        // listener, so this line pauses the player.
        player?.playWhenReady = idle
        idle = true
        player?.seekToDefaultPosition()
        requireView().findViewById<TextView>(R.id.playText).text = "Play Recording"
        timer?.cancel()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        recorder.stopRecording(context)
        requireView().findViewById<VisualizerView>(R.id.soundWave).clearSamples()
    }
    
    /**
     * Called from onPause and onDestroy. It saves the position and the play-when-ready flag into
     * savedPosition and idle before releasing, so the next startPlayback can resume. The recorder
     * is stopped even when no player exists.
     */
    private fun releasePlayer() {
        player?.let {
            timer?.cancel()
            savedPosition = it.currentPosition
            idle = it.playWhenReady
            it.release()
            player = null
        }
        recorder.stopRecording(context)
    }
    
    /**
     * Reached through toggleRecording only while idle is true, so the player starts from its
     * default position alongside the recorder.
     */
    private fun startRecording() {
        // update your UI
        val playIcon = requireView().findViewById<ImageView>(R.id.playIcon)
        playIcon.gone()
        val playText = requireView().findViewById<TextView>(R.id.playText)
        playText.gone()
        val soundWave = requireView().findViewById<VisualizerView>(R.id.soundWave)
        soundWave.show()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        player?.playWhenReady = idle
        idle = false
        player?.seekToDefaultPosition()
        recorder.startRecording(context)
        // Runs for 100000 ms with a tick every 50 ms, giving 2000 waveform samples per run.
        // onFinish restarts it, so sampling continues until the timer is cancelled.
        timer = object : CountDownTimer(100000, 50) {
            override fun onTick(s: Long) {
                requireView().findViewById<VisualizerView>(R.id.soundWave).invalidate()
                requireView().findViewById<VisualizerView>(R.id.soundWave).addSample(recorder.getAmplitude().toFloat())
            }
            
            // Restart so the waveform keeps updating
            override fun onFinish() {
                timer?.start()
            }
        }.start()
    }
    
    private fun toggleRecording() {
        if (idle) {
            startRecording()
        } else {
            stopPlayback()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get the viewModel
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(AudioCheckViewModel::class.java)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding exposes the view model to the layout and observes it with this fragment's
        // lifecycle.
        binding = DataBindingUtil.inflate(inflater, R.layout.audio_check_test_failed_fragment_layout, container, false)
        binding?.setViewModel(viewModel)
        binding?.setLifecycleOwner(this)
        return binding?.root
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Clears the keep-screen-on flag set by startRecording, in case the fragment is destroyed
        // mid-recording.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        releasePlayer()
    }
    
    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so the player exists only while the fragment is resumed.
        releasePlayer()
    }
    
    override fun onDestroyView() {
        // Stops the timer before the view goes away, because its ticks look up the waveform
        // through requireView.
        timer?.cancel()
        super.onDestroyView()
    }
    
    override fun onResume() {
        super.onResume()
        startPlayback()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        viewModel.showResults()
        
        requireView().findViewById<ConstraintLayout>(R.id.audioRecord).setOnClickListener { toggleRecording() }
        // The skip button is shown only when the view model says the check can proceed. Skip and
        // test-again both update the view model before goForward leaves this screen.
        if(viewModel.canProceed()){
            requireView().findViewById<Button>(R.id.skip).show()
        } else{
            requireView().findViewById<Button>(R.id.skip).gone()
        }
        requireView().findViewById<Button>(R.id.skip).setOnClickListener {
            viewModel.skipTest()
            goForward(getFragmentTag())
        }
        requireView().findViewById<Button>(R.id.testAgain).setOnClickListener {
            viewModel.resetTest()
            goForward(getFragmentTag())
        }
        
    }
    
    /**
     * This screen runs no check of its own, so it reports NONE and is not required.
     */
    override fun getCheckType(): DeviceCheckType = DeviceCheckType.NONE
    override fun isCheckRequired(): Boolean = false
}

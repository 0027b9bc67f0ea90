/*
 * Inflates a layout and animates its audioCircle from live audio levels. startWithRecorder or
 * startWithSoundMeter picks the level source and starts a timer. Every 50 ms the timer reads the
 * level, reports it to the caller's callback, and resizes the circle so it stays inside
 * squareImageView. The timer restarts itself when it finishes, so it runs until stopAudioTimer or
 * cancelAudioTimer cancels it.
 */
package com.evsatia.client.view

import android.content.Context
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View

import com.evsatia.client.R
import com.evsatia.client.ui2.dimenToPixels
import com.evsatia.client.presentation.video.cameraHelperClasses.AudioRecorderHelper
import kotlinx.android.synthetic.main.audio_animation_view_layout.view.*

class AudioAnimation(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var audioTimer: CountDownTimer? = null
    private var soundMeter: AudioRecorderHelper? = null
    private var mediaRecorder: MediaRecorder? = null
    private var useSoundMeter = true

    init {
        View.inflate(context, R.layout.audio_animation_view_layout, this)
    }

    private fun setAudioTimer(funcion: (Int) -> Unit) {

        var amp = 0.0 //current circle size

        // Ticks every 50 ms over 100 seconds. onFinish starts the same timer again, which makes
        // polling continuous.
        audioTimer = object : CountDownTimer(100000, 50) {
            override fun onFinish() {
                //restart the timer
                audioTimer?.start()
            }

            override fun onTick(millisUntilFinished: Long) {
                var amplitude = 0.0
                if(useSoundMeter) {
                    // Raw levels are divided by 10000, and a missing source reads as 0.0.
                    amplitude = soundMeter?.getAmplitude()?.toDouble()?.div(10000) ?: 0.0
                } else{
                    amplitude = mediaRecorder?.maxAmplitude?.toDouble()?.div(10000) ?: 0.0
                }

                // The callback gets the scaled level times 100. For example, a raw level of 5000
                // gives 0.5 and reports 50.
                funcion((100 * amplitude).toInt())

                val scaling = 0.75 //scaling factor
                // Keeps the circle at 75% of full size even in silence. With level 0.5, amp
                // becomes 0.75 + 0.5 * 0.25 = 0.875, which is 875 pixels after the next line.
                amp = scaling + amplitude * (1.0 - scaling)

                amp *= 1000

                //change the size of the circle
                if (amp < squareImageView.width + dimenToPixels(R.dimen.padding_medium, context)) {
                    audioCircle.layoutParams =
                            LayoutParams(amp.toInt(), amp.toInt())

                } else {
                    //give it the furthest boundary
                    audioCircle.layoutParams = LayoutParams(
                            squareImageView.width - dimenToPixels(R.dimen.padding_medium, context),
                            squareImageView.width - dimenToPixels(R.dimen.padding_medium, context)
                    )
                }
            }
        }
        audioTimer?.start()

    }

    // Swaps the recorder that a running timer reads from, but only matters when the timer is not
    // using the sound meter.
    fun setMediaRecorder(mr: MediaRecorder?){
        mediaRecorder = mr
    }

    fun stopAudioTimer(){
        audioTimer?.cancel()
    }

    fun startWithRecorder(mediaRecorder: MediaRecorder?, funcion: (Int) -> Unit) {
        //We need this param to know if we are going to use soundMeter or MediaRecorder
        useSoundMeter = false
        this.mediaRecorder = mediaRecorder
        setAudioTimer(funcion)
    }

    fun startWithSoundMeter(soundMeter: AudioRecorderHelper, funcion: (Int) -> Unit) {
        //We need this param to know if we are going to use soundMeter or MediaRecorder
        useSoundMeter = true
        this.soundMeter = soundMeter
        setAudioTimer(funcion)
    }

    fun cancelAudioTimer() {
        audioTimer?.cancel()
    }
}

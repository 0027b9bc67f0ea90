/*
 * Shows a progress bar that fills over three seconds and then advances the flow. onViewCreated
 * starts the animation and posts a callback three seconds later that cancels it and calls
 * goForward. onPause cancels the animation, but the posted callback stays pending.
 */
package com.evsatia.client.view.deviceChecks.results

import com.evsatia.client.util.requireView
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.evsatia.client.R
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment

class VideoQualityLoaderFragment : DeviceChecksFragment() {

    /**
     * Can be read from outside, but only this fragment can replace it.
     */
    var animator: ValueAnimator? = null
        private set

    override fun getCheckType(): DeviceCheckType = DeviceCheckType.NONE

    override fun isCheckRequired() = false

    override fun getFragmentTag() = "VideoQualityLoaderFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = layoutInflater.inflate(R.layout.video_quality_loader, container, false)

    override fun onPause() {
        super.onPause()
        animator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animator = ValueAnimator.ofInt(0, requireView().findViewById<ProgressBar>(R.id.progress).max)
        // The duration matches the 3000 ms delay below, so the bar reaches its max about when
        // navigation happens. Example: a max of 100 gives roughly 33 steps per second.
        animator?.duration = 3000
        animator?.addUpdateListener { valueAnimator ->
            val progressValue = valueAnimator.animatedValue as Int
            requireView().findViewById<ProgressBar>(R.id.progress).progress = progressValue
        }
        animator?.start()

        // Handler() with no argument uses the looper of the current thread, which in onViewCreated
        // is the main thread, so the callback runs there.
        Handler().postDelayed({
            // Cancelling first stops the progress updates before the flow moves on.
            animator?.cancel()
            goForward(getFragmentTag())
        }, 3000)
    }

    companion object

}

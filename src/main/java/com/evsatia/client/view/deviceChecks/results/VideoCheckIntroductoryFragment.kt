/*
 * Shows a "before you begin" screen that belongs to no check type and is not required, and
 * advances the flow with its own tag when the submit button is tapped.
 */
package com.evsatia.client.view.deviceChecks.results

import com.evsatia.client.util.requireView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.evsatia.client.R
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment

class VideoCheckIntroductoryFragment : DeviceChecksFragment() {

    override fun getCheckType(): DeviceCheckType = DeviceCheckType.NONE

    override fun isCheckRequired() = false

    override fun getFragmentTag() = "VideoCheckIntroductoryFragment"

    /**
     * Inflates with the fragment's layoutInflater property rather than the inflater parameter, and
     * does not attach the view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = layoutInflater.inflate(R.layout.checks_before_you_begin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap calls goForward again, so repeated taps can each trigger navigation.
        requireView().findViewById<Button>(R.id.submit).setOnClickListener { goForward(getFragmentTag()) }
    }

    companion object

}

/*
 * Asks for microphone access as the required AUDIO check of the audio test. The view reuses a
 * generic permission layout and sets its title, button label and mic icon in code. If
 * hasAudioPermission is already true, tapping the button advances at once; otherwise it calls
 * requestAudioPermission. The answer comes back through onRequestPermissionsResult, which advances
 * only on a grant.
 */
package com.evsatia.client.view.deviceChecks.audio

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.evsatia.client.R
import com.evsatia.client.util.hasAudioPermission
import com.evsatia.client.util.requestAudioPermission
import com.evsatia.client.util.show
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment

class AudioCheckPermissionFragment : DeviceChecksFragment() {

    companion object

    /**
     * Returns without doing anything when the fragment is detached, because context is null then.
     */
    private fun checkMicrophonePermission() {
        if (context == null) return

        if (!context!!.hasAudioPermission()) {
            requestAudioPermission()
        } else {
            goForward(getFragmentTag())
        }
    }

    override fun getCheckType(): DeviceCheckType {
        return DeviceCheckType.AUDIO
    }

    override fun isCheckRequired(): Boolean {
        return true
    }

    override fun getFragmentTag(): String {
        return "AudioCheckPermissionFragments"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.image_check_permission_fragment, container, false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 1234 is handled; results for other codes are ignored.
        if (requestCode == 1234) {
            // The arrays are empty when the request was interrupted, so there is no answer to
            // read.
            if (permissions.isEmpty() || grantResults.isEmpty()) return

            // A denial leaves the user on this screen, where tapping the button calls
            // requestAudioPermission again.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goForward("AudioCheckPermissionFragments")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.title).apply {
            text = "Test your audio quality to ensure the microphone is set up properly and that your surroundings don't affect your chances of being heard."

        }
        view.findViewById<Button>(R.id.submit).setText("Allow Microphone Access")
        view.findViewById<ImageView>(R.id.icon).show()
        view.findViewById<ImageView>(R.id.icon).setBackgroundResource(R.drawable.icon_mic_white)
        view.findViewById<Button>(R.id.submit).setOnClickListener {
            checkMicrophonePermission()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

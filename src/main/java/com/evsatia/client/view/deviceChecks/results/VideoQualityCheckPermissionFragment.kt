/*
 * The required permission step of the video check. Tapping submit advances straight away if the
 * video permission is already held; otherwise it asks for it. The system's answer comes back
 * through onRequestPermissionsResult, which advances the flow only when the request is granted,
 * and does nothing otherwise, so the user can tap submit again.
 */
package com.evsatia.client.view.deviceChecks.results

import com.evsatia.client.util.requireView
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.evsatia.client.R
import com.evsatia.client.util.hasVideoPermission
import com.evsatia.client.util.requestVideoPermission
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment

class VideoQualityCheckPermissionFragment : DeviceChecksFragment() {

    override fun getCheckType(): DeviceCheckType = DeviceCheckType.VIDEO

    override fun isCheckRequired() = true

    override fun getFragmentTag() = "VideoQualityCheckPermission"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = layoutInflater.inflate(R.layout.video_quality_permission, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The camera icon is set in code on the shared icon view, not in the layout.
        requireView().findViewById<ImageView>(R.id.icon).setBackgroundResource(R.drawable.camera)
        requireView().findViewById<Button>(R.id.submit).setOnClickListener { checkOrRequestPermission() }
    }

    private fun checkOrRequestPermission() {
        // If the fragment has no context, a tap does nothing.
        context?.let {
            if (it.hasVideoPermission()) {
                goForward(getFragmentTag())
            } else {
                // The user's answer is not returned here; it arrives later in
                // onRequestPermissionsResult.
                requestVideoPermission()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // request code used for the video permission request
            1234 -> {
                // Reads two result slots, so it expects a request for two permissions. Example:
                // both granted advances the flow; if either is denied, the fragment stays on this
                // screen.
                if (permissions.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    goForward(getFragmentTag())
                }
            }
        }
    }

    companion object

}

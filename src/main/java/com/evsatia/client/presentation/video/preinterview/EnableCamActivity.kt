/*
 * The permission list is settled in onCreate and read afterwards by three paths: the button,
 * onResume and the permission result. All three end in openPractice. onResume lets a user who
 * already holds the permissions, or granted them in the system settings, move on without tapping.
 * openPractice finishes this activity, so back from the practice screen does not come back here.
 */
package com.evsatia.client.presentation.video.preinterview

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.widget.Button
import com.evsatia.client.R
import com.evsatia.client.model.video.MediaType
import com.evsatia.client.presentation.EvsatiaActivity
import com.evsatia.client.presentation.video.playQuestions.PlayPracticeQuesActivity

/**
 * Asks for the permissions the interview records with: camera and microphone for a video
 * interview (also when the "questionSetType" extra is missing), only the microphone for an audio
 * one. Once they are granted the practice questions open; until then the button asks again.
 */
class EnableCamActivity : EvsatiaActivity() {

    /**
     * A var because onCreate may narrow it to the microphone alone. Every check and request reads
     * this field, so it has to be settled before the first click or onResume.
     */
    private var permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enable_cam)

        if (intent.getParcelableExtra<MediaType>("questionSetType") == MediaType.AUDIO) {
            permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        }
        findViewById<Button>(R.id.enableButton).setOnClickListener { requestOrContinue() }
    }

    override fun onResume() {
        super.onResume()
        if (allGranted()) {
            openPractice()
        }
    }

    /**
     * True only when every entry is granted. For the audio list that is just RECORD_AUDIO; for the
     * default list both camera and microphone must be granted.
     */
    private fun allGranted() = permissions.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestOrContinue() {
        if (allGranted()) {
            openPractice()
        } else {
            // The answer comes back in onRequestPermissionsResult, tagged with the same request
            // code.
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request delivers an empty grantResults. all() on an empty array is true,
        // so without the isNotEmpty check the practice would open with nothing granted.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            openPractice()
        }
    }

    /** Once only: the permission's answer and the onResume after its dialog both get here. */
    private fun openPractice() {
        if (isFinishing) return
        startActivity(Intent(this, PlayPracticeQuesActivity::class.java))
        finish()
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 1234
    }
}

/*
 * onCreate wires the update button to ForceUpdateClickListener. Back sends the whole task to the
 * background instead of finishing, and the companion holds the broadcast action, the 426 status
 * and launchUpdate, which opens the store page.
 */
package com.evsatia.client.ui.forceUpdate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import com.evsatia.client.R

/**
 * Shown when the server answers that this app version is too old: the only way on is the update
 * button, which opens the app's store page.
 */
class ForceUpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)
        findViewById<Button>(R.id.btn_update).setOnClickListener(ForceUpdateClickListener(this))
    }

    /**
     * super is not called, so back never finishes this activity. moveTaskToBack(true) hides the
     * task even when this activity is not its root.
     */
    override fun onBackPressed() {
        // The app cannot be used until it is updated
        moveTaskToBack(true)
    }

    companion object {
        /** Local broadcast sent by the network layer when an update is required. */
        val broadcastAction = "com.evsatia.client.UPDATE_REQUIRED"

        /** HTTP status with which the server asks for a newer app (426 Upgrade Required). */
        const val updateStatusCode = 426

        /**
         * context supplies only the package name; the intent is started from activity.
         */
        fun launchUpdate(context: Context, activity: Activity) {
            // The market scheme with details?id= opens the store page of the given package;
            // context.packageName is this app's own id.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            // NEW_TASK opens the store in a task of its own, apart from this app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }
}

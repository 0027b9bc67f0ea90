/*
 * On click, opens a mail composer addressed by the configured support URI and prefilled with the
 * subject string resource, started from the given activity.
 */
package com.evsatia.client.ui.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import com.evsatia.client.R
import com.evsatia.client.app.AppConfig

class ContactSupportListener(private val activity: RootDetectedActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            type = "text/html"
            putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.support_email_subject))
            data = Uri.parse(AppConfig.get().uriContactSupport)
            // NEW_TASK starts the mail app's activity in its own task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(emailIntent)
    }

}

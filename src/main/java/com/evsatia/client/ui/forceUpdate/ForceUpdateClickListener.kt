/*
 * Whenever the view is clicked, passes the owning activity, as both arguments, to
 * ForceUpdateActivity.launchUpdate.
 */
package com.evsatia.client.ui.forceUpdate

import android.view.View

class ForceUpdateClickListener(private val activity: ForceUpdateActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        ForceUpdateActivity.launchUpdate(activity, activity)
    }
}

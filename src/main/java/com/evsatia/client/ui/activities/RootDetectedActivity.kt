/*
 * onCreate inflates the layout and hands its only button a ContactSupportListener built with this
 * activity. Back is not overridden and keeps its default behavior.
 */
package com.evsatia.client.ui.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import com.evsatia.client.R

/**
 * Shown instead of the app on a rooted device; the user can only write to support.
 */
class RootDetectedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_root_detected)
        findViewById<Button>(R.id.btn_contact_support).setOnClickListener(ContactSupportListener(this))
    }
}

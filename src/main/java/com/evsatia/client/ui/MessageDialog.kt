/*
 * Displays a title, an optional subtitle and a details text in a titleless dialog. Callers set the
 * three text properties and then show the dialog, and onCreate copies them into the views once.
 */
package com.evsatia.client.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.evsatia.client.R

class MessageDialog(context: Context) : Dialog(context, R.style.hda_dialog) {

    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var closeButton: View

    /**
     * Read only in onCreate, which runs on the first show; values set after that point are not
     * pushed to the views.
     */
    var titleText = ""
    var subtitleText = ""
    var detailsText = ""

    /**
     * Called when the dialog is starting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title bar at the top of the dialog
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_message)

        titleView = findViewById(R.id.dialog_title)
        subtitleView = findViewById(R.id.dialog_subtitle)
        descriptionView = findViewById(R.id.dialog_details)
        closeButton = findViewById(R.id.dialog_close)

        // Visibility is only ever raised here and never lowered, so a blank subtitle keeps
        // whatever visibility the layout gives that view.
        if (!subtitleText.isBlank()) {
            subtitleView.visibility = View.VISIBLE
        }

        titleView.text = titleText
        subtitleView.text = subtitleText
        descriptionView.text = detailsText

        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })

        // Full width, with the height wrapped to the content.
        window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}

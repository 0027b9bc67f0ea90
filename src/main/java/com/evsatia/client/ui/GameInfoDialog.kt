/*
 * Shows a fixed info layout in a titleless dialog styled with R.style.hda_dialog, which is closed
 * by its own close view.
 */
package com.evsatia.client.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.evsatia.client.R

class GameInfoDialog(context: Context) : Dialog(context, R.style.hda_dialog) {

    private lateinit var closeButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_game_info)

        closeButton = findViewById(R.id.game_info_dialog_close)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
        // Applied after the content is set, so the dialog spans the screen width and its height
        // fits the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}

/*
 * Shows a help dialog built with MaterialDialog. It uses a custom layout whose text view renders
 * an HTML string with clickable links, plus an OK button that cancels the dialog. Tapping the text
 * opens the help URL in a custom tab and dismisses the dialog.
 */
package com.evsatia.client.presentation.authentication.registration

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.evsatia.client.R
import com.evsatia.client.util.RxUtils

import java.util.Locale

class SupportDialog(context: Context) : Dialog(context) {
    fun showSupportDialog() {
        val dialogBuilder = MaterialDialog.Builder(context)
        dialogBuilder.customView(R.layout.layout_support_dialog, false)
        dialogBuilder.onPositive(DismissListener)
        dialogBuilder.positiveText(R.string.evsatia_ok)
        val dialog = dialogBuilder.build()
        // Non-null because customView was set on the builder above.
        val view = dialog.customView!!
        val message = view.findViewById<TextView>(R.id.reachOutToSupport)
        val supportText = context.getString(R.string.register_support_dialog_html)
        // The fromHtml overload that takes flags exists from API 24; older releases use the
        // single-argument form.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(supportText, Html.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(supportText)
        message.text = spanned
        message.setMovementMethod(LinkMovementMethod.getInstance())
        message.setOnClickListener {
            // help_url is a format string filled with a language string resource and the device
            // language code, such as "en".
            val url = context.getString(
                    R.string.help_url,
                    context.getString(R.string.external__login__supportLinkLanguage),
                    Locale.getDefault().language)
            RxUtils.openCustomTab(context, url)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Stateless, so one shared object serves every dialog.
     */
    private object DismissListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            dialog.cancel()
        }
    }
}

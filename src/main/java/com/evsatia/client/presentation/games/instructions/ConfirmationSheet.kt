package com.evsatia.client.presentation.games.instructions

import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evsatia.client.R
import io.reactivex.subjects.PublishSubject

/**
 * Bottom sheet that shows a message in the given layout; its confirm button emits on the
 * subject it was created with.
 */
class ConfirmationSheet : BottomSheetDialogFragment() {

    private var confirmations: PublishSubject<Any>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(arguments!!.getInt(LAYOUT_KEY), container, false)
        view.findViewById<TextView>(R.id.message).text = arguments!!.getString(MESSAGE_KEY)
        // A sheet the system recreated has no subject; its recreated host's takes the confirmation.
        view.findViewById<View>(R.id.confirmButton).setOnClickListener {
            (confirmations ?: (parentFragment as? GameTipsFragment)?.confirmationSubject)?.onNext(Any())
        }
        return view
    }

    companion object {
        private const val MESSAGE_KEY = "message"
        private const val LAYOUT_KEY = "layoutId"

        fun newInstance(confirmations: PublishSubject<Any>, message: String, layoutId: Int): ConfirmationSheet {
            val sheet = ConfirmationSheet()
            sheet.confirmations = confirmations
            sheet.arguments = Bundle().apply {
                putString(MESSAGE_KEY, message)
                putInt(LAYOUT_KEY, layoutId)
            }
            return sheet
        }
    }
}

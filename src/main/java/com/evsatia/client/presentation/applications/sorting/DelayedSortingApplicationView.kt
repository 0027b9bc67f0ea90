/*
 * Builds a sorting item card from a layout and configures it from its styleable attributes: the
 * third hides the submit button, the second sets the title and the first sets an HTML contact
 * message. Each submit tap is pushed through a private subject, and callers see it only through
 * the read-only actionIntent stream.
 */
package com.evsatia.client.presentation.applications.sorting

import android.content.Context
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evsatia.client.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class DelayedSortingApplicationView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
            // Only attributes from the DelayedSortingApplicationView styleable are read here, by
            // position: 0 is the contact message, 1 the title and 2 the submit visibility flag.
            val typed = context.obtainStyledAttributes(attrs, R.styleable.DelayedSortingApplicationView)
            View.inflate(context, R.layout.item_view_delayed_sorting, this)
            // The flag defaults to true, so the button stays visible unless the layout sets it to
            // false.
            if (!typed.getBoolean(2, true)){
                findViewById<Button>(R.id.submit).visibility = View.GONE
            }
            // A missing or empty title keeps whatever text the inflated layout already has.
            typed.getString(1)?.toString()?.let { title ->
                if (title.isNotEmpty()) {
                    findViewById<TextView>(R.id.title).text = title
                }
            }
            typed.getString(0)?.toString()?.let { contactMessage ->
                if (contactMessage.isNotEmpty()) {
                    // The overload that takes a flag only exists from API 24, so older devices use
                    // the single-argument form.
                    val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(contactMessage, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(contactMessage)
                    }
                    findViewById<TextView>(R.id.contactMessage).text = message
                    // Without LinkMovementMethod the links in the parsed HTML would show but would
                    // not respond to taps.
                    findViewById<TextView>(R.id.contactMessage).movementMethod = LinkMovementMethod.getInstance()
                }
            }
            findViewById<Button>(R.id.submit).setOnClickListener {
                // Property initializers run before this constructor body, so the subject already
                // exists when the listener is set. Only subscribers that are present at the moment
                // of the tap get the event.
                actionSubject.onNext(Any())
            }
            // Recycling must come last because the typed array cannot be read afterwards.
            typed.recycle()
    }

    private val actionSubject = PublishSubject.create<Any>()

    /**
     * The subject is exposed as an Observable so outside code can subscribe but cannot emit.
     */
    val actionIntent: Observable<Any>
        get() = actionSubject
}

/*
 * Shows an invalid-link screen as a ConstraintLayout and exposes its taps as RxJava streams.
 * Construction inflates the layout into this view. The two intent properties wrap the submit
 * button and the support email text, and the setters replace the title and description. Each read
 * of an intent property builds a new click stream.
 */
package com.evsatia.client.exceptions

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView

import butterknife.ButterKnife

import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.evsatia.client.R

import io.reactivex.Observable
import io.reactivex.functions.Function

class InvalidLinkError(
    context: Context, attributeSet: AttributeSet? = null
) : ConstraintLayout(
    context, attributeSet
) {

    init {
        // Inflates into this layout itself, so findViewById finds the layout's children. Each `!!`
        // throws if an id is missing.
        View.inflate(context, R.layout.view_invalid_link, this)
        ButterKnife.bind(this)
    }

    /**
     * Each click maps to Unit and then to an inner Observable that carries one new Any.
     */
    val actionIntent: Observable<Any>
        get() = RxView.clicks(findViewById<Button>(R.id.submit)!!)
            .map(AnyToUnit).map(ClickToEventMapper)

    val linkActionIntent: Observable<String>
        get() = RxView.clicks(findViewById<TextView>(R.id.emailSupport)!!)
            .map(AnyToUnit)
            .map(object : Function<Unit, String> {
                // Reads the text at click time, so it reflects any later change.
                override fun apply(u: Unit): String {
                    return findViewById<TextView>(R.id.emailSupport)!!.text.toString()
                }
            })

    fun setCustomTitle(customTitle: String) {
        findViewById<TextView>(R.id.title)!!.text = customTitle
    }

    fun setCustomDescription(customDescription: String) {
        findViewById<TextView>(R.id.description)!!.text = customDescription
    }

    /**
     * A single stateless object, shared by every instance.
     */
    private object ClickToEventMapper : Function<Unit, Observable<Any>> {
        override fun apply(t: Unit): Observable<Any> {
            return Observable.just(Any())
        }
    }
}

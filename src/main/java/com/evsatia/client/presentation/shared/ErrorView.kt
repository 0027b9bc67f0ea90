package com.evsatia.client.presentation.shared

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import butterknife.ButterKnife

import com.jakewharton.rxbinding2.view.clicks

import com.evsatia.client.R

import io.reactivex.Observable

class ErrorView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.ErrorView)
        // Reads index 0 of the ErrorView attribute array; if it is not set, the default error_view
        // layout is inflated.
        val layoutId = styleable.getResourceId(0, R.layout.error_view)

        View.inflate(context, layoutId, this)
        ButterKnife.bind(this)

        // The typed array is recycled only after the layout id has been read from it.
        styleable.recycle()
    }

    /**
     * Each click emits one item.
     */
    val actionIntent: Observable<Any>
        get() = this.clicks().map { Any() }

    /**
     * Only the title changes; the message keeps whatever text it already had.
     */
    fun setCustomErrorMessage(errorMessage: String) {
        val title = findViewById<TextView>(R.id.title)
        title.text = errorMessage
    }

    /**
     * Shows the same generic title and message for any error, including null.
     */
    fun setError(error: Throwable? = null) {
        val title = findViewById<TextView>(R.id.title)
        title.text = resources.getString(R.string.oops)
        val message = findViewById<TextView>(R.id.message)
        message.text = resources.getString(R.string.all_an_error_occurred)
        // The error itself is only logged and never shown to the user.
        timber.log.Timber.e(error)
    }
}

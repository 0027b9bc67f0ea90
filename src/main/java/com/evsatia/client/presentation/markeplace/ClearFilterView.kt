/*
 * Inflates the clear_filter_view layout into itself at construction and gives itself wrap-content
 * layout params, so a caller can create it from code and add it directly; it keeps no state.
 */
package com.evsatia.client.presentation.markeplace

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.evsatia.client.R

class ClearFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.clear_filter_view, this)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }


    fun clear() {

    }
}

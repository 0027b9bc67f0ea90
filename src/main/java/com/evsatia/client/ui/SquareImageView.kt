package com.evsatia.client.ui

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * Represents a square image view
 */
class SquareImageView : AppCompatImageView {

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Use width as height to keep the layout a perfect square
        val width = measuredWidth
        // Height always follows measured width, so any height the layout requests is overridden.
        setMeasuredDimension(width, width)
    }

}

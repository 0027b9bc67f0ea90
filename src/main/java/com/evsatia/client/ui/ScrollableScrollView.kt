/*
 * Gates ScrollView's touch handling behind scrollEnabled. Because that flag starts false, the view
 * does not scroll by touch until a caller turns it on.
 */
package com.evsatia.client.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * Extension of standard scrollview
 * This is used to have control over scrolling
 */
class ScrollableScrollView(context: Context, attributeSet: AttributeSet) : ScrollView(context, attributeSet) {

    var scrollEnabled: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Returning false while disabled leaves touches to the child views instead of taking them
        // for a drag.
        return if (scrollEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (scrollEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }
}

/*
 * A FrameLayout card inflated from overview_view. showCard fills it from two string arrays indexed
 * by the same position, and isViewScrollable measures whether its text overflows.
 */
package com.evsatia.client.presentation.results.factors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evsatia.client.R

/**
 * One card of the factors overview (positions 0 to 4): a title and a text that scrolls when it is
 * longer than the card.
 */
class OverviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.overview_view, this)
    }

    fun showCard(position: Int) {
        // Both arrays are read by position, so they must match in length and order; a position
        // past their end throws ArrayIndexOutOfBoundsException.
        findViewById<TextView>(R.id.overviewTitle).text = resources.getStringArray(R.array.factor_overview_titles)[position]
        findViewById<TextView>(R.id.overviewText).text = resources.getStringArray(R.array.factor_overview_texts)[position]
    }

    /**
     * True when the card's text is taller than the card, so it needs the expanded view to be read.
     */
    fun isViewScrollable(): Boolean {
        val scroll = findViewById<ScrollView>(R.id.overviewScroll)
        val child = scroll.getChildAt(0) ?: return false
        // For example, a 500 px child in a 400 px scroll view with 20 px padding top and bottom
        // gives 500 > 360, so the result is true. Before layout both heights are 0, so it is
        // false.
        return child.height > scroll.height - scroll.paddingTop - scroll.paddingBottom
    }
}

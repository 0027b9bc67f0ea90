/*
 * A LinearLayout row that inflates factor_row_view into itself and fills it from a
 * FactorsPresentation on each bind.
 */
package com.evsatia.client.presentation.results.factors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evsatia.client.R

/**
 * One row of the factor breakdown: the factor's name, and its score once the row is expanded.
 */
class FactorRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.factor_row_view, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bindFactor(presentation: FactorsPresentation) {
        findViewById<TextView>(R.id.factorName).text = presentation.factor.name
        val score = findViewById<TextView>(R.id.factorScore)
        // A null score shows an empty text, and a score of 3.5 shows as "3.5" through
        // Double.toString.
        score.text = presentation.factor.score?.toString() ?: ""
        // GONE rather than INVISIBLE, so a collapsed row takes no space for the score.
        score.visibility = if (presentation.isExpanded) View.VISIBLE else View.GONE
    }
}

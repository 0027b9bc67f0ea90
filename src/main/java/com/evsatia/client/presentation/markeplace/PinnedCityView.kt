/*
 * Shows a single city name in the pinned_city_view layout. It spans the parent's width, wraps its
 * height, and sets the text through a lazy per-view id cache.
 */
package com.evsatia.client.presentation.markeplace

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.evsatia.client.R

class PinnedCityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    init {
        View.inflate(context, R.layout.pinned_city_view, this)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The string is written as-is. An empty string clears the visible title.
     */
    fun setCity(city: String) {
        (getCachedView(R.id.cityTitle) as TextView).text = city
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Creates the map on first use. Later lookups of the same id skip findViewById unless the
     * earlier result was null.
     */
    fun getCachedView(key: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![key]
        if (view == null) {
            view = findViewById(key)
            viewCache!![key] = view
        }
        return view
    }
}

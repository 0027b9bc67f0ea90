/*
 * Displays one filter label from a string resource, with an optional bracketed count after it.
 * Both child text views are found through a lazy per-view id cache.
 */
package com.evsatia.client.presentation.markeplace

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.evsatia.client.R

class OneFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null

) : ConstraintLayout(context, attrs) {

    init {

        View.inflate(context, R.layout.filter_view, this)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }


    fun bindFilter(type: LocationAction, stringRes: Int, count: Int) {
        (getCachedView(R.id.text) as TextView).text = resources.getString(stringRes)

        // Only a positive count is shown. For example, a count of 3 renders as " (3)", while zero
        // or a negative count hides the count view.
        if (count > 0) {
            (getCachedView(R.id.count) as TextView).visibility = View.VISIBLE
            (getCachedView(R.id.count) as TextView).text = " (" + count.toString() + ")"
        } else {
            (getCachedView(R.id.count) as TextView).visibility = View.GONE
        }

    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Looks up each id once with findViewById and caches it. A null result is not treated as
     * cached and is searched again.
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

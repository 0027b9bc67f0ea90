/*
 * Binds one recommended position into a card: title, logo, description, action button, and the
 * city display. showPosition reads the recommendation's position and does nothing if the
 * recommendation or its position is null. It chooses between a city list and a single pinned-city
 * row based on how many cities there are. The selected flag decides whether the description is
 * collapsed or expanded. Child views are found through an id cache shared by all these steps.
 */
package com.evsatia.client.presentation.markeplace

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.evsatia.client.R
import com.evsatia.client.presentation.applications.sorting.RecommendationSelection
import com.evsatia.client.ui.SquareImageView
import com.bumptech.glide.Glide

class MarketPlaceAdapterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    init {
        View.inflate(context, R.layout.recommendation_view, this)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    fun showPosition(recommendedPosition: RecommendationSelection) {
        recommendedPosition.recommendation?.let {
            it.position?.let {
                (getCachedView(R.id.positionTitle) as TextView).text = it.title
                it.logoUrl?.let {
                    // The logo is loaded only when logoUrl is non-null. Otherwise the image view
                    // keeps whatever it showed before.
                    val request = Glide.with(context).load(it)
                    request.fitCenter()
                    request.into(getCachedView(R.id.companyLogo) as SquareImageView)
                }
                (getCachedView(R.id.description) as TextView).text = it.description

                (getCachedView(R.id.learnMore) as Button).text = it.urlActionText

                // Cities without a verboseName become empty strings, so the list size matches the
                // number of cities. This size drives the branch below.
                val list = it.cities?.map { it.verboseName ?: "" }
                (getCachedView(R.id.recyclerView) as RecyclerView).layoutManager = LinearLayoutManager(context)
                (getCachedView(R.id.recyclerView) as RecyclerView).adapter = CityListAdapter(list ?: emptyList())

                (getCachedView(R.id.learnMore) as Button).setOnClickListener { _ ->
                    it.applyUrl?.let {
                        // Tapping opens applyUrl with a generic ACTION_VIEW intent. When applyUrl
                        // is null, the tap does nothing. Each bind replaces the previous listener.
                        context.let { context ->
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                            ContextCompat.startActivity(context, intent, null)
                        }
                    }
                }

                // With three cities the list is hidden and the pinned row shows the
                // multiple_locations string. With one city the pinned row shows that name. With
                // zero or null cities, neither view's visibility is changed here.
                if ((list?.size ?: 0) > 1) {
                    (getCachedView(R.id.recyclerView) as ViewGroup).visibility = View.GONE
                    (getCachedView(R.id.pinnedCity) as PinnedCityView).setCity(resources.getString(R.string.multiple_locations))
                    (getCachedView(R.id.pinnedCity) as ViewGroup).visibility = View.VISIBLE
                } else if ((list?.size ?: 0) == 1) {
                    (getCachedView(R.id.recyclerView) as ViewGroup).visibility = View.GONE
                    (getCachedView(R.id.pinnedCity) as PinnedCityView).setCity(list?.firstOrNull() ?: "")
                    (getCachedView(R.id.pinnedCity) as ViewGroup).visibility = View.VISIBLE
                }

                // A null selected flag leaves maxLines as it was. False collapses the description
                // to two lines, and true expands it to 100.
                if (recommendedPosition.selected == false) {
                    (getCachedView(R.id.description) as TextView).maxLines = 2
                } else if (recommendedPosition.selected == true) {
                    (getCachedView(R.id.description) as TextView).maxLines = 100

                }
            }
        }
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Lazily creates the map and stores each findViewById result by id. A null result is looked up
     * again on the next call.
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

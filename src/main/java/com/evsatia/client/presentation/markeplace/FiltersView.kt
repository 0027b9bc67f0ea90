/*
 * Shows the marketplace location filters as a horizontal strip that a tap on the header section
 * can collapse or expand. showFilters must be called first: it stores the listener, picks the
 * initial visibility from whether any cities or countries are set, and binds the adapter.
 * updateFilter then merges a country or city choice into the stored filter, or resets it, and
 * pushes the result to the same adapter. currentFilters returns that merged state, and child
 * lookups go through a per-view id cache.
 */
package com.evsatia.client.presentation.markeplace

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import com.evsatia.client.R

class FiltersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.filters_view, this)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Holds the filter last passed to the adapter. It stays null until showFilters or updateFilter
     * assigns it.
     */
    var filters: MarketplaceFilter? = null
    /**
     * Set only by showFilters. If updateFilter runs before showFilters, reading this at the
     * adapter call throws.
     */
    lateinit var searchInterface: MarketplaceListView
    var adapter: MarketplaceFilterAdapter = MarketplaceFilterAdapter()
    /**
     * The next header tap shows the strip while this is true and hides it while false. It flips
     * after every tap.
     */
    var toggle = true

    private fun initRecyclerView() {
        (getCachedView(R.id.filterRecyclerView) as RecyclerView).adapter = adapter
        (getCachedView(R.id.filterRecyclerView) as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun showFilters(filters: MarketplaceFilter, searchInterface: MarketplaceListView) {
        this.searchInterface = searchInterface
        // A null or empty string for both cities and countries counts as "no filters". In that
        // case the strip and divider are hidden, and a filter with empty strings is stored instead
        // of the one passed in.
        if (filters.cities.isNullOrEmpty() && filters.countries.isNullOrEmpty()) {
            (getCachedView(R.id.filterRecyclerView) as RecyclerView).visibility = View.GONE

            getCachedView(R.id.divider)!!.visibility = View.GONE
            this.filters = MarketplaceFilter(countries = "", cities = "")
            adapter.setFilterWithListener(this.filters, searchInterface)
            initRecyclerView()
        } else {
            this.filters = filters
            adapter.setFilterWithListener(filters, searchInterface)

            adapter.searchInterface
            initRecyclerView()
            (getCachedView(R.id.filterRecyclerView) as RecyclerView).visibility = View.VISIBLE
            getCachedView(R.id.divider)!!.visibility = View.VISIBLE
        }

        (getCachedView(R.id.filtersSection) as ConstraintLayout).setOnClickListener {
            // The first tap always makes the strip visible, whichever branch set the initial
            // visibility. After that, taps alternate between hiding and showing.
            if (toggle) {
                (getCachedView(R.id.filterRecyclerView) as RecyclerView).visibility = View.VISIBLE
                getCachedView(R.id.divider)!!.visibility = View.VISIBLE
            } else {
                (getCachedView(R.id.filterRecyclerView) as RecyclerView).visibility = View.GONE
                getCachedView(R.id.divider)!!.visibility = View.GONE
            }
            toggle = !toggle
        }

    }

    /**
     * Each location branch starts from defaultFilter. It takes only the chosen dimension from
     * result and copies every other field from the current filter. For example, a COUNTRY result
     * keeps the stored cities and listOfCities. When there is no current filter, isDefault falls
     * back to true.
     */
    fun updateFilter(filterType: LocationAction, result: MarketplaceFilter) {

        when (filterType) {
            LocationAction.COUNTRY -> {
                filters = MarketplaceFilter.defaultFilter.copy(
                        countries = result.countries,
                        isDefault = filters?.isDefault ?: true,
                        project = filters?.project,
                        team = filters?.team,
                        organization = filters?.organization,
                        listOfCountries = result.listOfCountries,
                        listOfCities = filters?.listOfCities,
                        cities = filters?.cities)
            }
            LocationAction.CITY -> {
                filters = MarketplaceFilter.defaultFilter.copy(
                        countries = filters?.countries,
                        isDefault = filters?.isDefault ?: true,
                        project = filters?.project,
                        team = filters?.team,
                        organization = filters?.organization,
                        listOfCountries = filters?.listOfCountries,
                        listOfCities = result.listOfCities,
                        cities = result.cities)
            }
            LocationAction.CLEAR -> {
                // CLEAR discards all stored fields and keeps only constructor defaults with
                // isDefault false.
                filters = MarketplaceFilter(isDefault = false)
            }
        }
        // The adapter is re-bound on every update, so the strip reflects the merged filter right
        // away.
        adapter.setFilterWithListener(filters, searchInterface)

    }

    fun currentFilters(): MarketplaceFilter? = filters

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Lazily creates the map, then caches the result of findViewById per id. A null lookup result
     * counts as a miss and is searched again on the next call. Cached entries are never dropped.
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

/*
 * Shows the current marketplace filter as a fixed list of rows and sends row clicks to a
 * MarketplaceListView. setFilterWithListener stores the filter and listener, builds the rows and
 * refreshes the list. Until it is called, the list is empty and clicks have no target. Each row's
 * LocationAction picks its view type, its view class and what a click does.
 */
package com.evsatia.client.presentation.markeplace

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.evsatia.client.R
import com.evsatia.client.util.ItemViewHolder

class MarketplaceFilterAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    var filter: MarketplaceFilter? = null
        private set
    private var items: List<MarketplaceFilterPresentation> = emptyList()
    var searchInterface: MarketplaceListView? = null
        private set

    override fun getItemCount() = items.size

    /**
     * View types are the LocationAction ordinals, which onCreateViewHolder maps back to a view
     * class.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].type) {
        LocationAction.COUNTRY -> LocationAction.COUNTRY.ordinal
        LocationAction.CITY -> LocationAction.CITY.ordinal
        LocationAction.CLEAR -> LocationAction.CLEAR.ordinal
    }

    /**
     * COUNTRY and CITY share OneFilterView; any other type, which here can only be CLEAR, gets
     * ClearFilterView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            LocationAction.COUNTRY.ordinal -> ItemViewHolder(OneFilterView(parent.context))
            LocationAction.CITY.ordinal -> ItemViewHolder(OneFilterView(parent.context))
            else -> ItemViewHolder(ClearFilterView(parent.context))
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]

        when (item.type) {
            LocationAction.COUNTRY -> {
                if (view is OneFilterView) {
                    // Passes the number of chosen countries, or 0 when the row has no list.
                    view.bindFilter(LocationAction.COUNTRY, R.string.country, item.countries?.size ?: 0)
                    view.setOnClickListener {
                        // The click reads filter when it fires, so it passes the latest filter
                        // that was set, not the one present at binding.
                        searchInterface?.showMarketplace(LocationAction.COUNTRY, filter)
                    }
                }
            }
            LocationAction.CITY -> {
                if (view is OneFilterView) {
                    view.bindFilter(LocationAction.CITY, R.string.city, item.cities?.size ?: 0)
                }
                // Unlike the country row, this listener is set whatever the view class is.
                view.setOnClickListener {
                    searchInterface?.showMarketplace(LocationAction.CITY, filter)
                }
            }
            LocationAction.CLEAR -> {
                if (view is ClearFilterView && item.type == LocationAction.CLEAR) {
                    view.clear()
                }
                view.setOnClickListener {
                    searchInterface?.showEmptyState()
                }
            }
        }
    }

    fun setFilterWithListener(filter: MarketplaceFilter?, searchInterface: MarketplaceListView) {
        this.filter = filter
        // There are always three rows, in the order city, country, clear. A null filter still
        // gives both location rows, each with an empty list.
        val items = mutableListOf<MarketplaceFilterPresentation>().apply {
            add(
                MarketplaceFilterPresentation(
                    type = LocationAction.CITY,
                    cities = filter?.listOfCities.orEmpty()
                )
            )
            add(
                MarketplaceFilterPresentation(
                    type = LocationAction.COUNTRY,
                    countries = filter?.listOfCountries.orEmpty()
                )
            )
            add(
                MarketplaceFilterPresentation(
                    type = LocationAction.CLEAR
                )
            )
        }
        this.items = items
        this.searchInterface = searchInterface
        // Rebinds all rows so that counts and listeners pick up the new filter.
        notifyDataSetChanged()
    }
}

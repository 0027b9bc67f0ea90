/*
 * Shows a fixed list of city strings in a RecyclerView, with each row a new PinnedCityView held by
 * ItemViewHolder.
 */
package com.evsatia.client.presentation.markeplace

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.evsatia.client.util.ItemViewHolder

class CityListAdapter(private val cities: List<String>) : RecyclerView.Adapter<ItemViewHolder>() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemView = holder.itemView
        // Binding acts only when the row's view is a PinnedCityView; any other view is left
        // unchanged.
        if (itemView is PinnedCityView) {
            if (cities[position] != null) itemView.setCity(cities[position])
        }
    }

    override fun getItemCount(): Int {
        return cities.size
    }

    /**
     * viewType is ignored, so every row gets the same view class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(PinnedCityView(parent.context))
    }

}

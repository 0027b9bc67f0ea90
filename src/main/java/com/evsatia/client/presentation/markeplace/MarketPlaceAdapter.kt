/*
 * Shows a list of recommendations in a RecyclerView and lets the user flip each row's selection by
 * tapping it. updateItems wraps each Recommendation in a new RecommendationSelection and sets
 * which of two row views new holders get. Binding then checks the row view's actual type, so both
 * views share the same toggle logic.
 */
package com.evsatia.client.presentation.markeplace

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.evsatia.client.model.application.Recommendation
import com.evsatia.client.presentation.applications.sorting.RecommendationSelection
import com.evsatia.client.presentation.applications.sorting.SortingRecommendedPositionView
import com.evsatia.client.util.ItemViewHolder

class MarketPlaceAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Only updateItems replaces this list, so each call starts every row with false as its second
     * constructor argument.
     */
    var items : List<RecommendationSelection> = listOf()
        private set
    private var useRecommendedLayout = false

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        val view = holder.itemView

        when(view) {
            is SortingRecommendedPositionView -> {
                view.bind(items[position], null)
                view.setOnClickListener {
                    // A null selection counts as true before the flip, so the first tap gives
                    // false; true becomes false and false becomes true. Only this row is redrawn.
                    items[position].selected = !(items[position].selected ?: true)
                    notifyItemChanged(position)
                }
            }
            is MarketPlaceAdapterView -> {
                view.showPosition(items[position])
                view.setOnClickListener {
                    items[position].selected = !(items[position].selected ?: true)
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        // viewType is ignored, so every holder created after updateItems uses the view chosen by
        // its flag.
        return if(useRecommendedLayout) {
            ItemViewHolder(SortingRecommendedPositionView(parent.context))
        } else {
            ItemViewHolder(MarketPlaceAdapterView(parent.context))
        }
    }

    fun updateItems(list: List<Recommendation>, recommendation: Boolean) {
        items = list.map {
            RecommendationSelection(it, false)
        }

        useRecommendedLayout = recommendation

        // The whole list is redrawn because both the items and the layout choice may have changed.
        notifyDataSetChanged()
    }
}

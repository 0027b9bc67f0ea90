/*
 * Binds each factor to a FactorRecyclerView row and lets a tap toggle that row's expanded state,
 * then redraws only that row.
 */
package com.evsatia.client.presentation.results.factors

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.evsatia.client.util.ItemViewHolder

class FactorsAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Holds the presentation wrappers. setFactors replaces the whole list, and outside code can
     * only read it.
     */
    var factors : List<FactorsPresentation> = emptyList()
        private set

    override fun getItemCount() = factors.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        val view = holder.itemView

        if(view is FactorRecyclerView) {
            view.bindFactor(factors[position])
            view.setOnClickListener {
               factors[holder.adapterPosition].isExpanded = !factors[position].isExpanded
                notifyItemChanged(position)
            }

        }
    }

    override fun  onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(FactorRecyclerView(parent.context))
     }

    fun setFactors(factors: List<Factor>) {

        var pos = 0
        // pos counts across the whole map, so only indices 0 to 2 get isTopThree; with five
        // factors, items 3 and 4 get false.
        this.factors = factors.map({
            FactorsPresentation(factor = it, isTopThree = pos++ <3)
        })
        notifyDataSetChanged()

    }
}

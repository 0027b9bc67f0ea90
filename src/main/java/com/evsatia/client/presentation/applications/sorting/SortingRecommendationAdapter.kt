/*
 * Shows recommendations in a RecyclerView, each wrapped with a selection flag that a tap on its
 * row flips. setRecommendations replaces the list with unselected wrappers and redraws everything.
 * Each bound row gets its wrapper and the one interestChanges subject that all rows share.
 */
package com.evsatia.client.presentation.applications.sorting

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.evsatia.client.model.application.Interest
import com.evsatia.client.model.application.Recommendation
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class SortingRecommendationAdapter : RecyclerView.Adapter<SortingViewHolder>() {
    var items: List<RecommendationSelection> = emptyList()
        private set


    override fun onBindViewHolder(holder: SortingViewHolder, position: Int) {
        (holder.itemView as? SortingRecommendedPositionView)?.let { smartItem ->
            smartItem.bind(items[position], interestChanges)
            smartItem.setOnClickListener {
                // Toggle the selection of the tapped recommendation
                items[position].selected = !(items[position].selected ?: true)
                // Rebinds only this row so it reflects the new flag.
                notifyItemChanged(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortingViewHolder {
        return SortingViewHolder(SortingRecommendedPositionView(parent.context))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * One subject serves every row; as a PublishSubject it only passes on values sent after a
     * subscriber attaches.
     */
    val interestChanges: Subject<Pair<Int, Interest>> = PublishSubject.create()

    fun setRecommendations(items: List<Recommendation>) {
        // Every new recommendation starts unselected, and the old selection flags are discarded.
        this.items = items.map { RecommendationSelection(recommendation = it, selected = false) }.toMutableList()
        notifyDataSetChanged()
    }

}

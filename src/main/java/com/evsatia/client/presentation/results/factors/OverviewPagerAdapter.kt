/*
 * Supplies a pager with exactly five overview cards, one per position. Each card is built fresh in
 * instantiateItem, added to the container and tracked in views until destroyItem removes it. A
 * card becomes clickable only after its first layout pass, and only if it then reports itself as
 * scrollable. Clicks read clickListener at click time, so a listener set after the cards are
 * created still receives them.
 */
package com.evsatia.client.presentation.results.factors

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

class OverviewPagerAdapter : PagerAdapter() {

    val views: MutableList<View> = mutableListOf()

    var clickListener: OverviewClickListener? = null
        private set

    fun setOnItemClickListener(listener: OverviewClickListener) {
        clickListener = listener
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        // Removing the page here keeps views limited to pages that are currently attached to the
        // container.
        views.remove(obj)
    }

    /**
     * instantiateItem returns the view itself as the page key, so identity equality is the whole
     * check.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getCount() = 5

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val view = OverviewView(context)
        view.showCard(position)
        container.addView(view)
        views.add(view)
        // Wait for the view to be laid out before adding the click listener
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Remove the layout listener to ensure no callbacks continue
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (view is OverviewView) {
                    val overviewView = view
                    if (overviewView.isViewScrollable()) {
                        view.setOnClickListener { clickListener?.onItemClick(position) }
                    }
                }
            }
        })
        return view
    }
}

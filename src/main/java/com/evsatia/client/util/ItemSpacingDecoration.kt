/*
 * RecyclerView asks getItemOffsets for each child. With spacing 16, items at positions 1, 2 and so
 * on get a 16-pixel top inset and position 0 gets none, so gaps appear only between items.
 */
package com.evsatia.client.util

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Puts spacing pixels between the items of a vertical list: every item but the first gets it
 * above itself.
 */
class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing
        }
    }
}

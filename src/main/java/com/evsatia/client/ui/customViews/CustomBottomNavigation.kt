/*
 * Shows a horizontal row of equal-width tabs built from an Android Menu, with one tab highlighted.
 * setMenu attaches the adapter and waits for the first layout pass. It then divides the list's
 * width by the item count and hands the menu, the width and the click subject to the adapter.
 * Tapping a tab emits its MenuItem and moves the highlight. setSelected moves the highlight from
 * outside. Until that layout callback runs, items is null and selection calls do nothing.
 */
package com.evsatia.client.ui.customViews

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.evsatia.client.R
import com.evsatia.client.util.ItemViewHolder
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.custom_bottom_navigation.view.*

class CustomBottomNavigation(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs) {
    private val adapter: BottomNavigationAdapter =
            BottomNavigationAdapter()

    // Selection is kept both in selectedPosition and in the isSelected flag of the matching entry,
    // and every change goes through updateSelection so the two stay in step.
    class BottomNavigationAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        var items: List<BottomNavigationData>? = null
            private set
        var clickSubject: PublishSubject<MenuItem>? = null
            private set
        private var selectedPosition = 0

        // The clear must come before the reassignment because clearSelection reads the old index.
        // With tab 0 selected and a tap on tab 2, entry 0 is unflagged and redrawn, then entry 2
        // is flagged and redrawn.
        private fun updateSelection(position: Int) {
            clearSelection()
            selectedPosition = position
            items?.get(selectedPosition)?.isSelected = true
            notifyItemChanged(selectedPosition)
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        fun selectItemById(id: Int) {
            // An id that is not in the menu leaves the selection unchanged. With duplicate ids,
            // the last matching entry is the one found.
            val item = items?.findLast { it.menuItem?.itemId == id } ?: return

            items?.let {
                updateSelection(it.indexOf(item))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = CustomBottomNavigationItemView(parent.context)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            (holder.itemView as? CustomBottomNavigationItemView)?.apply {
                items?.get(holder.adapterPosition)
                bind(items?.get(position))
                setOnClickListener {
                    items?.get(holder.adapterPosition)?.menuItem?.let { menuItem ->
                        clickSubject?.onNext(menuItem)
                        // The "more" item is reported but never becomes the selected one
                        if (items?.get(holder.adapterPosition)?.menuItem?.itemId != R.id.btnMenuMore) {
                            updateSelection(holder.adapterPosition)
                        }
                    }
                }
            }
        }

        private fun clearSelection() {
            items?.get(selectedPosition)?.isSelected = false
            notifyItemChanged(selectedPosition)
        }

        // Replaces all entries and the subject, so each call rebuilds the row with the first menu
        // item highlighted.
        fun setMenuData(menu: Menu?, width: Int, listener: PublishSubject<MenuItem>) {
            items = createItems(menu, width)
            this.clickSubject = listener

            notifyDataSetChanged()
        }

        private fun createItems(
                menu: Menu?,
                width: Int
        ): List<BottomNavigationData> {
            val items = mutableListOf<BottomNavigationData>()

            for (i in 0 until (menu?.size() ?: 0)) {
                items.add(BottomNavigationData(menu?.getItem(i), width = width))
            }

            items[0].isSelected = true

            return items
        }


        data class BottomNavigationData(
                val menuItem: MenuItem? = null,
                var isSelected: Boolean = false, val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    init {
        View.inflate(context, R.layout.custom_bottom_navigation, this)
    }

    // The value is looked up as a menu item id, not used as a list index.
    fun setSelected(position: Int) {
        adapter.selectItemById(position)
    }

    fun setMenu(menu: Menu, listener: PublishSubject<MenuItem>) {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter

        // Items share the list's width equally, so the width is only known after layout
        recyclerView
                .viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so later layout passes do not rebuild the items again.
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Integer division: a 1080 px list with 4 items gives 270 px per tab, and
                        // with 7 items gives 154 px, leaving 2 px unused.
                        val width = recyclerView.width / menu.size()
                        adapter.setMenuData(menu, width, listener)
                    }
                })
    }
}

/*
 * Draws one tab of the bottom navigation row: an inflated title and icon whose text, image, width
 * and tint come from a BottomNavigationData entry. bind does nothing when the entry or its
 * menuItem is null, so the view then keeps whatever it last showed.
 */
package com.evsatia.client.ui.customViews

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.evsatia.client.R
import kotlinx.android.synthetic.main.item_bottom_navigation.view.*

class CustomBottomNavigationItemView(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.item_bottom_navigation, this)
        // This is the size until bind applies the entry's width, and the height always fills the
        // row.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    }

    fun bind(item: CustomBottomNavigation.BottomNavigationAdapter.BottomNavigationData?) {
        item?.let {
            item.menuItem?.let { menuItem ->
                title.text = menuItem.title
                icon.setImageDrawable(menuItem.icon)
                setLayoutParams(LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT))
                // Selected tabs tint both title and icon white, and the others pyGrayLight.
                if (item.isSelected) {
                    applySelectedStyle()
                } else {
                    applyUnselectedStyle()
                }
            }
        }
    }

    private fun applySelectedStyle() {


        title.setTextColor(resources.getColor(R.color.white))

        icon
                .setColorFilter(ContextCompat.getColor(icon.context,
                        R.color.white))
    }

    private fun applyUnselectedStyle() {

        title.setTextColor(resources.getColor(R.color.pyGrayLight))

        icon
                .setColorFilter(ContextCompat.getColor(icon.context,
                        R.color.pyGrayLight))
    }
}

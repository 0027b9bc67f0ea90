/*
 * Holds a sorting item view for a RecyclerView adapter and adds no behavior of its own.
 */
package com.evsatia.client.presentation.applications.sorting

import android.support.v7.widget.RecyclerView
import android.view.View

class SortingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

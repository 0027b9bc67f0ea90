/*
 * Plain view holder that just keeps the row view passed in.
 */
package com.evsatia.client.util

import android.support.v7.widget.RecyclerView
import android.view.View

class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

/*
 * View holder for rows of the job list; create inflates the job_list_row layout into a new holder.
 */
package com.evsatia.client.ui.paging;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsatia.client.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

  public ItemViewHolder(View itemView) {
    super(itemView);
  }

  public static ItemViewHolder create(ViewGroup parent) {
    // attachToRoot is false because the RecyclerView adds the row to itself.
    View view = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.job_list_row, parent, false);
    return new ItemViewHolder((view));
  }
}

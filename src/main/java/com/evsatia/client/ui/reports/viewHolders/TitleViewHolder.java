/*
 * RecyclerView holder for a section title row. Its package-private fields are filled by the
 * generated binder, not by the constructor.
 */
package com.evsatia.client.ui.reports.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView mShare;
    TextView mShowAll;

    protected TitleViewHolder(View itemView) {
        super(itemView);
    }
}

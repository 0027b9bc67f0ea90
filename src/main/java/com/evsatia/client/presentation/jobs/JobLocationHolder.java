/*
 * A RecyclerView row holder with one description TextView, whose constructor only passes the row
 * view to the superclass.
 */
package com.evsatia.client.presentation.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class JobLocationHolder extends RecyclerView.ViewHolder {

	TextView description;

	protected JobLocationHolder(View itemView) {
		super(itemView);
	}
}

/*
 * Contract for the details screen: it supplies filters to look up and renders the Result of each
 * lookup.
 */
package com.evsatia.client.presentation.jobs.filter;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.evsatia.client.presentation.jobs.filters.JobFilter;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;

public interface JobFilterDetailsView extends MvpView {
	Observable<JobFilter> lookupRequests();
	void render(Result<?> result);
}

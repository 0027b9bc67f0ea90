/*
 * Inputs and output of the filter screen: two search-text streams, the starting filter list, add
 * and remove taps, and render, which receives each reduced JobFilterState.
 */
package com.evsatia.client.presentation.jobs.filter;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.evsatia.client.presentation.jobs.filters.JobFilter;

import io.reactivex.Observable;

import java.util.List;

public interface JobFilterView extends MvpView {

  Observable<String> careerQueries();
  Observable<String> cityQueries();

  Observable<List<JobFilter>> initialFilters();
  Observable<JobFilter> addFilterClicks();
  Observable<JobFilter> removeFilterClicks();

  void render(JobFilterState state);
}

/*
 * Contract between a jobs screen and JobsPresenter: intent streams for filter lists, clicked jobs
 * and next-page URLs, plus render for each new state.
 */
package com.evsatia.client.presentation.jobs.list;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import com.evsatia.client.career.Job;
import com.evsatia.client.presentation.jobs.filters.JobFilter;

import io.reactivex.Observable;

import java.util.List;

public interface JobsView extends MvpView {

    //region Intents
    Observable<List<JobFilter>> loadJobsIntent();

    Observable<Job> jobClickIntent();

    Observable<String> loadNextPageIntent();
    //endregion

    //region View Actions
    void render(JobsViewState state);
    //endregion
}

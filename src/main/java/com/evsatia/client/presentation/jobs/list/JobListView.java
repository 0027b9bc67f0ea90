/*
 * Contract between the job list screen and JobListPresenter: three intent streams, for filter
 * lists, clicked job positions and next-page URLs, plus render for each new state.
 */
package com.evsatia.client.presentation.jobs.list;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import com.evsatia.client.core.model.match.Position;
import com.evsatia.client.presentation.jobs.filters.JobFilter;

import io.reactivex.Observable;

import java.util.List;

public interface JobListView extends MvpView {

    //region Intents
    Observable<List<JobFilter>> loadJobsIntent();

    Observable<Position> jobClickIntent();

    Observable<String> loadNextPageIntent();
    //endregion

    //region View Actions
    void render(JobListViewState state);
    //endregion
}

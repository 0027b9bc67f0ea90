/*
 * Contract between JobDetailPresenter and its screen: two intent streams go in and rendered states
 * come out.
 */
package com.evsatia.client.presentation.jobs.details;

import com.evsatia.client.core.model.match.Match;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface JobDetailView extends MvpView {

    void render(JobDetailViewState viewState);

    Observable<Integer> jobIds();

    Observable<Match> favoriteClicks();

}

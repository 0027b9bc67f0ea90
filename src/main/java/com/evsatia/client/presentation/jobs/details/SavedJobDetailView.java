/*
 * Screen contract for SavedJobDetailPresenter: the view emits job ids and clicked Job objects and
 * receives each state through render.
 */
package com.evsatia.client.presentation.jobs.details;

import com.evsatia.client.career.Job;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface SavedJobDetailView extends MvpView {

    void render(SavedJobDetailViewState viewState);

    Observable<Integer> jobIds();

    Observable<Job> favoriteClicks();

}

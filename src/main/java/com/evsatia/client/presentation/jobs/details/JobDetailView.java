package com.evsatia.client.presentation.jobs.details;

import com.evsatia.client.core.model.match.Match;

import d.e.a.l.b_2;

import io.reactivex.Observable;

/**
 * Contract for the job detail screen. jobIds triggers the load and favoriteClicks triggers the
 * toggle.
 */
public interface JobDetailView extends b_2 {

    void render(JobDetailViewState viewState);

    Observable<Integer> jobIds();

    Observable<Match> favoriteClicks();

}

package com.evsatia.client.presentation.jobs.details;

import com.evsatia.client.career.Job;

import d.e.a.l.b_2;

import io.reactivex.Observable;

/**
 * Contract for the saved job screen. Each click carries the Job to toggle.
 */
public interface SavedJobDetailView extends b_2 {

    void render(SavedJobDetailViewState viewState);

    Observable<Integer> jobIds();

    Observable<Job> favoriteClicks();

}

/*
 * Holds one screen state. Each factory sets exactly one field, and reduce is the scan step the
 * presenter applies to successive states.
 */
package com.evsatia.client.presentation.jobs.details;

import com.evsatia.client.core.model.match.Match;

public class JobDetailViewState {

    public Match job;
    public boolean loading;
    public boolean favoriteChanged;
    public Throwable error;

    public static JobDetailViewState loading() {
        JobDetailViewState state = new JobDetailViewState();
        state.loading = true;
        return state;
    }

    public static JobDetailViewState favoriteChanged() {
        JobDetailViewState state = new JobDetailViewState();
        state.favoriteChanged = true;
        return state;
    }

    public static JobDetailViewState withJob(Match job) {
        JobDetailViewState state = new JobDetailViewState();
        state.job = job;
        return state;
    }

    public static JobDetailViewState withError(Throwable error) {
        JobDetailViewState state = new JobDetailViewState();
        state.error = error;
        return state;
    }

    /**
     * Example: a previous withJob(J) followed by a next favoriteChanged() returns previous itself,
     * now holding J with favoriteChanged true, so the screen keeps J. Any other next replaces
     * previous entirely. previous is changed in place, not copied.
     */
    public static JobDetailViewState reduce(JobDetailViewState previous, JobDetailViewState next) {
        // if favorite changed, restore data and change only favorite state
        if (next.favoriteChanged) {
            previous.favoriteChanged = true;
            return previous;
        }
        return next;
    }

}

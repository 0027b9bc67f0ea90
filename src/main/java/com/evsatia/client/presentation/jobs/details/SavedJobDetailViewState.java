/*
 * Holds one saved-job screen state. Each factory sets a single field and leaves the rest false or
 * null, and reduce combines states for the presenter's scan.
 */
package com.evsatia.client.presentation.jobs.details;

import com.evsatia.client.career.Job;

public class SavedJobDetailViewState {

    public Job job;
    public boolean loading;
    public boolean favoriteChanged;
    public Throwable error;

    public static SavedJobDetailViewState loading() {
        SavedJobDetailViewState state = new SavedJobDetailViewState();
        state.loading = true;
        return state;
    }

    public static SavedJobDetailViewState favoriteChanged() {
        SavedJobDetailViewState state = new SavedJobDetailViewState();
        state.favoriteChanged = true;
        return state;
    }

    public static SavedJobDetailViewState withJob(Job job) {
        SavedJobDetailViewState state = new SavedJobDetailViewState();
        state.job = job;
        return state;
    }

    public static SavedJobDetailViewState withError(Throwable error) {
        SavedJobDetailViewState state = new SavedJobDetailViewState();
        state.error = error;
        return state;
    }

    /**
     * Example: a previous withJob(J) followed by a next favoriteChanged() returns previous,
     * changed to carry favoriteChanged true with J still set. A next withJob(J2) or withError(e)
     * replaces it outright.
     */
    public static SavedJobDetailViewState reduce(SavedJobDetailViewState previous, SavedJobDetailViewState next) {
        // if favorite changed, restore data and change only favorite state
        if (next.favoriteChanged) {
            previous.favoriteChanged = true;
            return previous;
        }
        return next;
    }

}

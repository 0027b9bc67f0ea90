/*
 * Holds one state of the submission screen. Each factory returns a fresh instance with only its
 * own field set, so render tells the cases apart by checking error, then initialized, then
 * completed.
 */
package com.evsatia.client.presentation.video.submission;

public class SubmissionViewState {
    public Throwable error;
    public boolean initialized;
    /**
     * Boxed Boolean that stays null unless set through ofCompleted.
     */
    public Boolean completed;

    public static SubmissionViewState ofError(Throwable error) {
        final SubmissionViewState viewState = new SubmissionViewState();
        viewState.error = error;
        return viewState;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws.
     */
    public static SubmissionViewState ofInitialized(Boolean initialized) {
        final SubmissionViewState viewState = new SubmissionViewState();
        viewState.initialized = initialized;
        return viewState;
    }

    public static SubmissionViewState ofCompleted(Boolean completed) {
        final SubmissionViewState viewState = new SubmissionViewState();
        viewState.completed = completed;
        return viewState;
    }
}

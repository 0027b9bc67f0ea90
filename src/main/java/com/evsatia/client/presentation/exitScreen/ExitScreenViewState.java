/*
 * Holds one snapshot of the exit screen's state. Each static factory creates a new instance with
 * exactly one of loading, data, error or completion set, and leaves the others at their defaults
 * (false or null). A renderer can therefore tell which state it has from whichever field is set.
 */
package com.evsatia.client.presentation.exitScreen;

import com.evsatia.client.model.DiversityOptions;

public class ExitScreenViewState {
    public boolean withLoading;
    public DiversityOptions exitScreenData;
    public Throwable error;
    public Boolean isComplete;

    public static ExitScreenViewState withLoading() {
        ExitScreenViewState viewState = new ExitScreenViewState();
        viewState.withLoading = true;
        return viewState;
    }

    @Override
    public String toString() {
        // withLoading is printed under the label loading; every other field is printed under its
        // own name.
        return "ExitScreenViewState{" +
                "loading=" + withLoading +
                ", exitScreenData=" + exitScreenData +
                ", error=" + error +
                ", isComplete=" + isComplete +
                '}';
    }

    public static ExitScreenViewState withData(DiversityOptions data) {
        ExitScreenViewState viewState = new ExitScreenViewState();
        viewState.exitScreenData = data;
        return viewState;
    }

    public static ExitScreenViewState withError(Throwable throwable) {
        ExitScreenViewState viewState = new ExitScreenViewState();
        viewState.error = throwable;
        return viewState;
    }

    public static ExitScreenViewState withComplete(Boolean isComplete) {
        ExitScreenViewState viewState = new ExitScreenViewState();
        viewState.isComplete = isComplete;
        return viewState;
    }
}

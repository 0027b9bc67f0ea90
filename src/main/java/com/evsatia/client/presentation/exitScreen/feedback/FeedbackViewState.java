/*
 * The outcome of a feedback action: each factory sets either error or isComplete and leaves the
 * other null.
 */
package com.evsatia.client.presentation.exitScreen.feedback;

public class FeedbackViewState  {
    public Throwable error;
    public Boolean isComplete;

    public static FeedbackViewState withError(Throwable throwable) {
        FeedbackViewState viewState = new FeedbackViewState();
        viewState.error = throwable;
        return viewState;
    }

    public static FeedbackViewState withComplete(Boolean isComplete) {
        FeedbackViewState viewState = new FeedbackViewState();
        viewState.isComplete = isComplete;
        return viewState;
    }
}

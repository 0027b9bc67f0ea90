/*
 * Links the feedback screen to its presenter: click streams go out, and states come back through
 * render.
 */
package com.evsatia.client.presentation.exitScreen.feedback;

import com.evsatia.client.core.model.diversity.feedback.Feedback;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface FeedbackView extends MvpView {
    Observable<Feedback> submitEvents();

    Observable<HashMap<String, Object>> skipEvents();

    void render(FeedbackViewState state);
}

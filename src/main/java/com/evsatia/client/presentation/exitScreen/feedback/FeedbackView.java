package com.evsatia.client.presentation.exitScreen.feedback;

import com.evsatia.client.core.model.diversity.feedback.Feedback;

import lib.mvi.view.base.BaseView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * The submit and skip streams are the presenter's intents, and render receives its states.
 */
public interface FeedbackView extends BaseView {
    Observable<Feedback> submitEvents();

    Observable<HashMap<String, Object>> skipEvents();

    void render(FeedbackViewState state);
}

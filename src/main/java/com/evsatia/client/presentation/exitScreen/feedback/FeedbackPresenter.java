/*
 * Turns the feedback view's intents into view states using Mosby MVI. A submit first sends the
 * feedback to the API under the current user's profile id and then marks the exit screen as seen.
 * A skip only marks the screen as seen. Both paths are merged into one stream of states, each
 * carrying either an error or completion, and that stream is delivered to render.
 */
package com.evsatia.client.presentation.exitScreen.feedback;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.ResultsRepository;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.core.model.diversity.feedback.Feedback;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import javax.inject.Inject;

public class FeedbackPresenter extends MviBasePresenter<FeedbackView, FeedbackViewState> {
    private ResultsRepository exitScreenService;
    private SessionManager profileRepository;
    private ApiManager apiService;

    @Inject
    public FeedbackPresenter(ResultsRepository exitScreenService,
                             SessionManager profileRepository,
                             ApiManager apiService) {
        this.exitScreenService = exitScreenService;
        this.profileRepository = profileRepository;
        this.apiService = apiService;
    }

    @Override
    protected void bindIntents() {
        Observable<HashMap<String, Object>> markExitScreenSeenIntent = intent(FeedbackView::skipEvents);

        Observable<FeedbackViewState> initialState =
                Observable.merge(intent(FeedbackView::submitEvents)
                                .switchMap(feedback -> {
                                    return fetchFeedback(feedback);
                                })
                                .switchMap(markComplete -> {
                                    // onErrorReturn turns a thrown error into a failure Result, so
                                    // the chain keeps running and the map below reports the
                                    // failure as a state.
                                    return exitScreenService.markExitScreenSeen().onErrorReturn(Result::failure);
                                })
                                .map(result -> {
                                    if (result.hasError()) {
                                        return FeedbackViewState.withError(result.error);
                                    } else {
                                        return FeedbackViewState.withComplete(true);
                                    }
                                }),

                        markExitScreenSeenIntent
                                .switchMap(intent -> {
                                    return exitScreenService.markExitScreenSeen().onErrorReturn(Result::failure);
                                })
                                .map(result -> {
                                    if (result.hasError()) {
                                        return FeedbackViewState.withError(result.error);
                                    } else {
                                        return FeedbackViewState.withComplete(true);
                                    }
                                })
                )
                        .onErrorReturn(FeedbackViewState::withError);

        // Mosby keeps the latest state and replays it to the view when the view reattaches.
        subscribeViewState(initialState, FeedbackView::render);
    }

    /**
     * Loads the current user, then calls updateFeedback with that user's profileId. An error at
     * either step becomes a failure Result instead of ending the stream.
     */
    private Observable<Result<Feedback>> fetchFeedback(Feedback feedback) {
        return profileRepository.getCurrentUser(false)
                .switchMap(
                        user -> RxUtils
                                .fromRetrofitResult(apiService
                                        .getEvsatiaApi()
                                        .updateFeedback(user
                                                .profileId, feedback)))
                .onErrorReturn(Result::failure);
    }
}

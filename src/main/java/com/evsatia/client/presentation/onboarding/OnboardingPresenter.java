/*
 * Connects the onboarding view to SessionManager. Each answer key from the view marks that step
 * done. Every session emission becomes view state handed to render, and an emission without a user
 * also triggers a fetch of the user.
 */
package com.evsatia.client.presentation.onboarding;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.auth.Session;
import com.evsatia.client.auth.SessionManager;
import javax.inject.Inject;

public class OnboardingPresenter extends MviBasePresenter<OnboardingView, Session> {

    private SessionManager repository;

    @Inject
    public OnboardingPresenter(SessionManager repository) {
        this.repository = repository;
    }

    @Override
    protected void bindIntents() {
        intent(OnboardingView::answerEvents)
                .subscribe(answer -> {
                    repository.markOnboardingStepDone(answer.answer);
                });
        subscribeViewState(repository.sessionStream().doOnNext(profile -> {
            if (profile.user == null) {
                // The returned stream is subscribed only to start the fetch; its result is not
                // used here.
                repository.fetchUser(true).subscribe();
            }
        }), OnboardingView::render);
    }

}

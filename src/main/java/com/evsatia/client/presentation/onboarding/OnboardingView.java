/*
 * Contract between the onboarding screen and its presenter: render receives session state, and
 * answerEvents emits answers.
 */
package com.evsatia.client.presentation.onboarding;

import com.evsatia.client.auth.Session;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface OnboardingView extends MvpView {
    void render(Session session);

    Observable<OnboardingAnswer> answerEvents();

    class OnboardingAnswer {
        /**
         * Only the key is stored; answer is the value the presenter passes on.
         */
        public OnboardingAnswer(Session s, String key, Boolean knewAnswer) {

            this.answer = key;
        }
        public String answer;
    }
}

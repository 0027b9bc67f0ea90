package com.evsatia.client.presentation.onboarding;

import com.evsatia.client.auth.Session;

import mvp.common.view.base.BaseView;

import io.reactivex.Observable;

public interface OnboardingView extends BaseView {
    void render(Session session);

    Observable<OnboardingAnswer> answerEvents();

    class OnboardingAnswer {
        /**
         * Only the key is stored. The s and knewAnswer arguments are not kept.
         */
        public OnboardingAnswer(Session s, String key, Boolean knewAnswer) {

            this.answer = key;
        }
        public String answer;
    }
}

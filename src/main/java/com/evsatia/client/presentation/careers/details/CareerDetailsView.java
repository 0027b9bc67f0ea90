/*
 * Contract between the career details screen and its presenter: three intent streams the presenter
 * subscribes to, and render, which the presenter calls with each new state.
 */
package com.evsatia.client.presentation.careers.details;

import android.util.Pair;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface CareerDetailsView extends MvpView {
    Observable<Integer> retryIntent();

    Observable<InterestChange> interestIntent();

    Observable<InterestChange> favoriteIntent();

    void render(DetailsState state);

    /**
     * Pairs a career or job id with an interest or favorite value. A null value clears an interest
     * choice.
     */
    class InterestChange extends Pair<Integer, Boolean> {
        public InterestChange(Integer id, Boolean interested) {
            super(id, interested);
        }
    }
}

/*
 * Contract between the search screens and SearchPresenter: the view emits query text and draws
 * each state it receives.
 */
package com.evsatia.client.presentation.profile.search;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface SearchView<Type> extends MvpView {
    Observable<String> queryObservable();

    void render(SearchState<Type> state);
}

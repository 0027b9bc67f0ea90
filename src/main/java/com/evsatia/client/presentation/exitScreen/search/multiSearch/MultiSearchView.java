/*
 * Contract between presenter and screen: the view emits search texts and renders each resulting
 * state.
 */
package com.evsatia.client.presentation.exitScreen.search.multiSearch;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface MultiSearchView<Type> extends MvpView {

    void render(MultiSearchState<Type> state);

    Observable<String> searchTextChanges();

}

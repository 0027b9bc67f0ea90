/*
 * Runs the search screens as a single state stream. Each text the view emits becomes a loading
 * action at once and, through the subclass's search, a later loaded or error action. Both streams
 * are merged and folded by reduceState into a fresh MultiSearchState per action, which the base
 * presenter passes to the view's render. Subclasses only provide search, and the view supplies the
 * text stream.
 */
package com.evsatia.client.presentation.exitScreen.search.multiSearch;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.model.Searchable;
import com.evsatia.client.presentation.TypedValue2;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;

import java.util.List;

public abstract class MultiSearchPresenter<Type> extends MviBasePresenter<MultiSearchView<Type>, MultiSearchState<Type>> {

    @Override
    protected void bindIntents() {

        // searchText is subscribed twice below, once for the loading action and once for the
        // search, so both branches see every query.
        Observable<String> searchText = intent(MultiSearchView::searchTextChanges);

        Observable<TypedValue2> loadingResults = searchText
                .map(MultiSearchState::loading);

        // switchMap drops an older query's pending result once newer text arrives, so a slow
        // response cannot overwrite the state of a newer query.
        Observable<TypedValue2> loadedResults = searchText
                .switchMap(this::search)
                .map(result -> {
                    if (result.hasError()) {
                        return MultiSearchState.error(result.error);
                    }
                    return MultiSearchState.loaded(result.value);
                });

        // scan first emits its empty seed state, then one state per action. For query "abc" the
        // view gets the seed, then loading with query "abc", then loaded with the results and
        // "abc" carried over.
        Observable<MultiSearchState<Type>> combinedResults = Observable.merge(loadingResults, loadedResults)
                .doOnError(MultiSearchState::error).scan(new MultiSearchState<>(), (MultiSearchState<Type> state, TypedValue2 action) -> reduceState(state, action));

        subscribeViewState(combinedResults, MultiSearchView::render);

    }

    /**
     * Builds a new state per action instead of editing the old one. Only query is carried over, so
     * loading, error and results are each cleared by the next action.
     */
    private static <Type> MultiSearchState<Type> reduceState(MultiSearchState<Type> initialState, TypedValue2 action) {
        MultiSearchState<Type> state = new MultiSearchState<>();
        switch ((MultiSearchState.Status) action.type) {
            case LOADING: {
                state.query = (String) action.getFirst();
                state.loading = true;
            }
            break;
            case ERROR: {
                state.error = (Throwable) action.getFirst();
                state.query = initialState.query;
            }
            break;
            case LOADED: {
                state.results = (List<Searchable>) action.getFirst();
                state.query = initialState.query;
            }
            break;
            default:
                throw new RuntimeException("We shouldn't be here: " + action.type.toString());
        }

        return state;
    }

    /**
     * Failures are expected as a failed Result, which the map above turns into an ERROR action;
     * ProviderSearchPresenter does this with onErrorReturn.
     */
    protected abstract Observable<Result<List<Type>>> search(String query);
}

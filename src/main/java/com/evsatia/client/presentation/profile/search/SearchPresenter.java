/*
 * Turns query text from the view into a stream of search states for render. Each query yields a
 * LOADING action at once and then, through the subclass's search, a LOADED or ERROR action. reduce
 * folds each action into a new SearchState and carries the query forward. Subclasses only supply
 * search.
 */
package com.evsatia.client.presentation.profile.search;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.presentation.TypedValue2;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;

import java.util.List;

public abstract class SearchPresenter<Type> extends MviBasePresenter<SearchView<Type>, SearchState<Type>> {


    @Override
    protected void bindIntents() {
        Observable<String> queryObservable = intent(SearchView::queryObservable);
        SearchState<Type> initialState = new SearchState<>();

        // Both branches subscribe to the query stream. switchMap drops the pending search of an
        // older query when a newer one arrives, so a slow response cannot overwrite newer results.
        Observable<TypedValue2> state = Observable.merge(
                queryObservable.map(SearchState::loadingState),
                queryObservable.switchMap(this::search).map(result -> {
                    if (result.hasError()) {
                        return SearchState.errorState(result.error);
                    } else {
                        return SearchState.loadedState(result.value);
                    }
                })
        );

        // scan emits the empty initial state first, then one new state per action.
        Observable<SearchState<Type>> viewState = state
                .doOnError(SearchState::errorState)
                .scan(initialState, SearchPresenter::reduce);

        subscribeViewState(viewState, SearchView::render);
    }

    /**
     * Builds each state from scratch, so fields not set keep their defaults: loading false, error
     * and items null. For example, LOADING 'abc' followed by LOADED [x] gives query 'abc', items
     * [x] and loading false.
     */
    private static <Type> SearchState<Type> reduce(SearchState previousState, TypedValue2 action) {
        SearchState<Type> searchState = new SearchState<>();
        switch ((SearchState.Status) action.type) {
            case LOADING: {
                searchState.query = (String) action.getFirst();
                searchState.loading = true;
                break;
            }
            case ERROR: {
                searchState.error = (Throwable) action.getFirst();
                searchState.query = previousState.query;
                break;
            }
            case LOADED: {
                searchState.items = (List<Type>) action.getFirst();
                searchState.query = previousState.query;
                break;
            }
            // Any status not handled above throws.
            default: {
                throw new RuntimeException("We shouldn't be here: " + action.type.toString());
            }
        }
        return searchState;
    }

    /**
     * Must report failure as a Result value rather than an error signal, since an error would end
     * the merged stream.
     */
    protected abstract Observable<Result<List<Type>>> search(String query);
}

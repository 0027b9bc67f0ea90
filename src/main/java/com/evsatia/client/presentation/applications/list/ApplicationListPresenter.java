/*
 * Mosby MVI presenter that turns the view's load and click intents into one stream of view states.
 * Each load intent fans out into a loading state plus three repository requests (summary, game
 * results and exit readiness), whose results become separate single-field states. All streams are
 * merged, and render receives states in the order they arrive, so the summary, banner and exit
 * states can come in any order.
 */
package com.evsatia.client.presentation.applications.list;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.ResultsRepository;

import io.reactivex.Observable;
import javax.inject.Inject;

public class ApplicationListPresenter extends MviBasePresenter<ApplicationListView, ApplicationListViewState> {
    private ResultsRepository dataSource;


    @Inject
    public ApplicationListPresenter(ResultsRepository dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void bindIntents() {
        Observable<Object> intent = intent(ApplicationListView::loadIntent);

        Observable<ApplicationListViewState> summary = intent
                .map(ignored -> ApplicationListViewState.loadingState());

        // switchMap drops an earlier getSummary call when a new load intent arrives, so a slow old
        // request cannot render after a newer one.
        Observable<ApplicationListViewState> valueObservable =
                intent.switchMap(ignored -> dataSource.getSummary())
                        .map(listResult -> listResult.hasError()
                                ? ApplicationListViewState.errorState(listResult.error)
                                : ApplicationListViewState.applicationState(listResult.value));


       // Game results become the commonApp state that drives the banner. An error here shows the
       // same error view as a summary error.
       Observable<ApplicationListViewState> commonApp = intent.switchMap(ignored -> dataSource.getGameResults())
                        .map(listResult -> listResult.hasError()
                                ? ApplicationListViewState.errorState(listResult.error)
                                : ApplicationListViewState.commonAppState(listResult.value));


        Observable<ApplicationListViewState> exitReady = intent
                .switchMap(ignored -> dataSource.isReadyForExit())
                .map(ApplicationListViewState::exitScreenState);

        // The result of getUserStatus is discarded: each emission becomes
        // clickCallbackState(true), which render's data branch passes through without changing any
        // view.
        Observable<ApplicationListViewState> clickCallback = intent(ApplicationListView::clickIntent)
                .switchMap(x -> dataSource.getUserStatus(x))
                .map(x -> ApplicationListViewState.clickCallbackState(true));

        // onErrorReturn turns an error that escapes the mapped streams into one error state. After
        // that the merged stream completes and emits nothing more.
        Observable<ApplicationListViewState> state =
                Observable.merge(summary, commonApp, valueObservable, exitReady).mergeWith(clickCallback)
                        .onErrorReturn(ApplicationListViewState::errorState);

        subscribeViewState(state, ApplicationListView::render);
    }
}

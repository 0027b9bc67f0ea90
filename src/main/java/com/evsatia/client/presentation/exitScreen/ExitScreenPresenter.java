/*
 * Loads the exit screen's choice lists and submits the user's answers, turning both into view
 * states. bindIntents takes the view's load trigger and submit stream through Mosby's intent. It
 * merges a loading state, the result of resultsRepository.getProgress and the result of
 * resultsRepository.updateProfile into one stream. Each state in that stream is handed to
 * renderState.
 */
package com.evsatia.client.presentation.exitScreen;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.ResultsRepository;
import com.evsatia.client.model.DiversityOptions;

import io.reactivex.Observable;

import java.util.HashMap;
import javax.inject.Inject;

public class ExitScreenPresenter extends MviBasePresenter<ExitScreenView, ExitScreenViewState> {
    private ResultsRepository resultsRepository;

    @Inject
    public ExitScreenPresenter(ResultsRepository resultsRepository) {
        this.resultsRepository = resultsRepository;
    }

    @Override
    protected void bindIntents() {
        // The load trigger is used twice: once for the immediate loading state and once to start
        // the fetch.
        Observable<Object> emitLoadTrigger = intent(ExitScreenView::emitLoadTrigger);
        Observable<HashMap<String, Object>> submit = intent(ExitScreenView::observeSubmit);

        //Get exit screen options when loaded
        Observable<ExitScreenViewState> loadState = Observable.merge(
                //loading
                emitLoadTrigger.map(any -> ExitScreenViewState.withLoading()),
                //data
                emitLoadTrigger
                        .switchMap(aVoid -> resultsRepository.getProgress()
                        .map(result -> {
                            // A result carrying an error becomes an error state instead of data.
                            // Because of switchMap, a newer trigger would drop a fetch still
                            // running.
                            if (result.hasError()) {
                                return ExitScreenViewState.withError(result.error);
                            }
                            return ExitScreenViewState.withData((DiversityOptions) result.value);
                        }).onErrorReturn(ExitScreenViewState::withError)),
                //Update profile when submit button is pressed
                submit.switchMap(exitScreen -> resultsRepository.updateProfile(exitScreen)
                        .map(result -> {
                            // A successful update maps to a complete state, which the fragment
                            // turns into the move to the feedback screen.
                            if (result.hasError()) {
                                return ExitScreenViewState.withError(result.error);
                            }
                            return ExitScreenViewState.withComplete(true);
                        }).onErrorReturn(ExitScreenViewState::withError))
        )
                .onErrorReturn(ExitScreenViewState::withError);

        // Errors are mapped inside each switchMap, so the merged stream stays open and later loads
        // or submits are still rendered.
        subscribeViewState(loadState, ExitScreenView::renderState);
    }
}

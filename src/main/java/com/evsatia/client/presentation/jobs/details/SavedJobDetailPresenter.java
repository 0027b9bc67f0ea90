/*
 * Follows the same MVI flow as JobDetailPresenter, but for a saved job. Each id from the view
 * loads a Job through getMatch. Each favorite click emits a favoriteChanged marker at once and
 * also calls updateMatchFlag with the job's favorited flag inverted, and each successful save
 * replaces the shown job. SavedJobDetailViewState.reduce folds the merged stream, which starts
 * with loading() and on any error emits one error state and stops.
 */
package com.evsatia.client.presentation.jobs.details;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.MatchRepository;
import com.evsatia.client.career.Job;

import io.reactivex.Observable;
import javax.inject.Inject;

public class SavedJobDetailPresenter extends MviBasePresenter<SavedJobDetailView, SavedJobDetailViewState> {

    private MatchRepository repository;

    @Inject
    public SavedJobDetailPresenter(MatchRepository repository) {
        this.repository = repository;
    }

    @Override
    protected void bindIntents() {

        Observable<SavedJobDetailViewState> loadIntent = intent(SavedJobDetailView::jobIds)
                .flatMap(jobId -> repository.getMatch(jobId))
                .map(result -> {
                    if (result.hasError()) {
                        return SavedJobDetailViewState.withError(result.error);
                    } else {
                        return SavedJobDetailViewState.withJob(result.value);
                    }
                });

        Observable<Job> favoriteClicks = intent(SavedJobDetailView::favoriteClicks);
        Observable<SavedJobDetailViewState> favoriteChangeIntent = favoriteClicks
                .map(j -> SavedJobDetailViewState.favoriteChanged());
        // A failed update emits nothing, so the screen keeps the state left by the favoriteChanged
        // marker. The flip is a plain negation of the boolean favorited.
        Observable<SavedJobDetailViewState> favoriteSaveIntent = favoriteClicks
                .flatMap(job -> repository.updateMatchFlag(job.id, !job.favorited))
                // failed saves are dropped
                .filter(result -> !result.hasError())
                .map(result -> SavedJobDetailViewState.withJob(result.value));

        Observable<SavedJobDetailViewState> allIntents =
                Observable.merge(loadIntent, favoriteChangeIntent, favoriteSaveIntent);

        Observable<SavedJobDetailViewState> statesObservable = allIntents
                .scan(SavedJobDetailViewState::reduce)
                .startWith(SavedJobDetailViewState.loading())
                .onErrorReturn(SavedJobDetailViewState::withError);

        subscribeViewState(statesObservable, SavedJobDetailView::render);
    }
}

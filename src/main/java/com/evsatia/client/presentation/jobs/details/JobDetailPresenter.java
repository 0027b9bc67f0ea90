/*
 * Drives the job detail screen by merging three intent streams into one sequence of view states.
 * The first loads each job id through repository.getCompany. The second emits a favoriteChanged
 * marker at once for each favorite click. The third emits the job the repository returns after
 * saving that click. scan folds them through JobDetailViewState.reduce, loading() is emitted
 * first, and any error ends the stream with one error state.
 */
package com.evsatia.client.presentation.jobs.details;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.CompanyMatchesManager;
import com.evsatia.client.core.model.match.Match;

import io.reactivex.Observable;
import javax.inject.Inject;

public class JobDetailPresenter extends MviBasePresenter<JobDetailView, JobDetailViewState> {

    private CompanyMatchesManager repository;

    @Inject
    public JobDetailPresenter(CompanyMatchesManager repository) {
        this.repository = repository;
    }

    @Override
    protected void bindIntents() {

        Observable<JobDetailViewState> loadIntent = intent(JobDetailView::jobIds)
                .flatMap(jobId -> repository.getCompany(jobId))
                .map(result -> {
                    if (result.hasError()) {
                        return JobDetailViewState.withError(result.error);
                    } else {
                        return JobDetailViewState.withJob(result.value);
                    }
                });

        Observable<Match> favoriteClicks = intent(JobDetailView::favoriteClicks);
        Observable<JobDetailViewState> favoriteChangeIntent = favoriteClicks
                .map(j -> JobDetailViewState.favoriteChanged());
        // The new flag is the negation of whether the clicked job's interest equals "yes", so each
        // click toggles it. Both this stream and favoriteChangeIntent subscribe to the same click
        // intent.
        Observable<JobDetailViewState> favoriteSaveIntent = favoriteClicks
                .flatMap(job -> repository.setFavorite(job.position.id,!job.position.interest.equals("yes")))
                // failed saves are dropped
                .filter(result -> !result.hasError())
                .map(result -> JobDetailViewState.withJob(result.value));

        Observable<JobDetailViewState> allIntents =
                Observable.merge(loadIntent, favoriteChangeIntent, favoriteSaveIntent);

        Observable<JobDetailViewState> statesObservable = allIntents
                .scan(JobDetailViewState::reduce)
                .startWith(JobDetailViewState.loading())
                .onErrorReturn(JobDetailViewState::withError);

        subscribeViewState(statesObservable, JobDetailView::render);
    }
}

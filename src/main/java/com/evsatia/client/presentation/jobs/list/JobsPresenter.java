/*
 * Runs the same MVI flow as JobListPresenter, but for Job items from MatchRepository shown in a
 * JobsView. Filter lists become query parameters for getMatches, next-page URLs go to
 * getMatchesByQuery, and clicked jobs flip their favorited flag through updateMatchFlag. Actions
 * from all intents are merged and folded by reduce into JobsViewState, starting from an empty
 * state, and each result goes to render.
 */
package com.evsatia.client.presentation.jobs.list;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.MatchRepository;
import com.evsatia.client.career.Job;
import com.evsatia.client.presentation.TypedValue2;
import com.evsatia.client.presentation.jobs.filters.JobFilter;
import com.evsatia.client.util.Page;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;
import javax.inject.Inject;

public class JobsPresenter extends MviBasePresenter<JobsView, JobsViewState> {

    private MatchRepository matchRepository;

    @Inject
    public JobsPresenter(MatchRepository matchRepository) {
        this.matchRepository = matchRepository;
    }

    @Override
    protected void bindIntents() {
        Observable<List<JobFilter>> observable = intent(JobsView::loadJobsIntent);

        // Each filter list first becomes FILTER_LOADING, which clears the jobs and records the
        // filters.
        Observable<TypedValue2> start = observable.map(JobsViewState::filterLoadingState);

        // JobFilter.toParams turns the filter list into request parameters; switchMap drops an
        // older fetch when a new list arrives.
        Observable<TypedValue2> load = observable.switchMap(filters -> matchRepository
                .getMatches(JobFilter.toParams(filters)))
                .map((Result<Page<Job>> r) -> r.hasError() ? JobsViewState.filterErrorState(r.error) :
                        JobsViewState.filterLoadedState(r.value.getResults(), r.value.getNextURL()));

        Observable<String> loadMoreIntent = intent(JobsView::loadNextPageIntent);
        Observable<TypedValue2> loadPageLoading = loadMoreIntent
                .map(u -> JobsViewState.pageLoadingState());
        // A new filter list or a newer page request drops the older page request's result.
        Observable<TypedValue2> loadPageLoaded = observable.switchMap(filters -> loadMoreIntent
                .switchMap(url -> matchRepository.getMatchesByQuery(url)))
                .map((Result<Page<Job>> r) -> r.hasError() ? JobsViewState.pageErrorState(r.error) :
                        JobsViewState.pageLoadedState(r.value.getResults(), r.value.getNextURL()));


        Observable<TypedValue2> actions = Observable.mergeArray(
                start,
                load,
                intent(JobsView::jobClickIntent)
                        .flatMap(match ->
                                matchRepository.updateMatchFlag(match.id, !match.favorited))
                        .filter(r -> !r.hasError())
                        .map(r -> JobsViewState.jobUpdatedState(r.value)),
                loadPageLoading,
                loadPageLoaded);

        // onErrorReturn turns any error into one FILTER_ERROR action and then ends the stream;
        // scan emits the empty initial state first.
        subscribeViewState(actions
                .onErrorReturn(JobsViewState::filterErrorState)
                .scan(new JobsViewState(), JobsPresenter::reduce), JobsView::render);
    }

    static JobsViewState reduce(JobsViewState state, TypedValue2 action) {
        // The copy shares the jobs list with the previous state, so PAGE_LOADED and JOB_UPDATED
        // change that list in place.
        JobsViewState newState = new JobsViewState(state);
        switch ((JobsViewState.JobsStateType) action.type) {
            case FILTER_LOADING:
                newState.filterLoading = true;
                newState.pageLoading = false;
                newState.jobs = null;
                newState.filterJobs = (List) action.getFirst();
                break;
            case FILTER_LOADED:
                newState.filterLoading = false;
                newState.filterError = null;
                newState.jobs = (List) action.getFirst();
                newState.nextUrl = (String) action.getSecond();
                break;
            case FILTER_ERROR:
                newState.filterLoading = false;
                newState.filterError = (Throwable) action.getFirst();
                break;
            case PAGE_LOADED:
                newState.pageLoading = false;
                newState.pageError = null;
                if (newState.jobs != null) {
                    newState.jobs.addAll((Collection) action.getFirst());
                }
                // The next URL is taken even when jobs is null, so the page's URL is kept while
                // its jobs are dropped.
                newState.nextUrl = (String) action.getSecond();
                break;
            case PAGE_ERROR:
                newState.pageLoading = false;
                newState.pageError = (Throwable) action.getFirst();
                break;
            case PAGE_LOADING:
                newState.pageLoading = true;
                newState.pageError = null;
                break;
            case JOB_UPDATED:
                if (newState.jobs != null) {
                    // indexOf relies on Job.equals to find the row to replace; a job it does not
                    // find leaves the list unchanged.
                    int index = newState.jobs.indexOf(action.getFirst());
                    if (index >= 0) {
                        newState.jobs.set(index, (Job) action.getFirst());
                    }
                    break;
                }
                break;
            default:
                throw new RuntimeException("We shouldn't be here " + action.type);
        }
        return newState;
    }

}

/*
 * Turns JobListView intents into one stream of JobListViewState for the job list screen. Each
 * intent is mapped to a typed action. All actions are merged, and scan folds them through reduce,
 * starting from an empty state, before Mosby passes each result to render. Filter lists start a
 * fresh load, next-page URLs start a page load, and clicked positions flip the favorite flag
 * through CompanyMatchesManager.
 */
package com.evsatia.client.presentation.jobs.list;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.CompanyMatchesManager;
import com.evsatia.client.core.model.match.Match;
import com.evsatia.client.presentation.TypedValue2;
import com.evsatia.client.presentation.jobs.filters.JobFilter;
import com.evsatia.client.util.Page;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;
import javax.inject.Inject;

public class JobListPresenter extends MviBasePresenter<JobListView, JobListViewState> {

    private CompanyMatchesManager companyMatchesManager;

    @Inject
    public JobListPresenter(CompanyMatchesManager companyMatchesManager) {
        this.companyMatchesManager = companyMatchesManager;
    }

    @Override
    protected void bindIntents() {
        Observable<List<JobFilter>> observable = intent(JobListView::loadJobsIntent);

        // Each filter list first becomes FILTER_LOADING, which clears the jobs and records the
        // filters.
        Observable<TypedValue2> start = observable.map(JobListViewState::filterLoadingState);

        // switchMap drops an older fetch when a new filter list arrives; the list itself is not
        // passed to getCompanyMatches, so each list repeats the same request.
        Observable<TypedValue2> load = observable.switchMap(filters ->
                companyMatchesManager.getCompanyMatches())
                .map((Result<Page<Match>> r) -> r.hasError() ? JobListViewState.filterErrorState(r.error) :
                        JobListViewState.filterLoadedState(r.value.getResults(), r.value.getNextURL()));

        Observable<String> loadMoreIntent = intent(JobListView::loadNextPageIntent);
        // Each page request shows the footer at once, before its result arrives.
        Observable<TypedValue2> loadPageLoading = loadMoreIntent
                .map(u -> JobListViewState.pageLoadingState());
        // A new filter list or a newer page request drops the older page request's result.
        Observable<TypedValue2> loadPageLoaded = observable.switchMap(filters -> loadMoreIntent
                .switchMap(url -> companyMatchesManager.getCompanyMatches()))
                .map((Result<Page<Match>> r) -> r.hasError() ? JobListViewState.pageErrorState(r.error) :
                        JobListViewState.pageLoadedState(r.value.getResults(), r.value.getNextURL()));


        // mergeArray passes actions on in the order they are produced, not in the order of these
        // sources.
        Observable<TypedValue2> actions = Observable.mergeArray(
                start,
                load,
                intent(JobListView::jobClickIntent)
                        .flatMap(match ->
                                companyMatchesManager.setFavorite(match.id, !match.interest.equals("yes")))
                        .filter(r -> !r.hasError())
                        .map(r -> JobListViewState.jobUpdatedState(r.value)),
                loadPageLoading,
                loadPageLoaded);

        // onErrorReturn turns any error into one FILTER_ERROR action and then ends the stream, so
        // no later intent reaches render; scan emits the empty initial state first.
        subscribeViewState(actions
                .onErrorReturn(JobListViewState::filterErrorState)
                .scan(new JobListViewState(), JobListPresenter::reduce), JobListView::render);
    }

    static JobListViewState reduce(JobListViewState state, TypedValue2 action) {
        // The copy shares the jobs list with the previous state, so PAGE_LOADED and JOB_UPDATED
        // change that same list object in place.
        JobListViewState newState = new JobListViewState(state);
        switch ((JobListViewState.JobListStateType) action.type) {
            case FILTER_LOADING:
                // A new filter load also hides any page footer and clears the shown jobs, while
                // filterError stays until the load finishes.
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
                // While jobs is null the page and its next URL are both ignored; otherwise 20 jobs
                // plus a page of 10 give 30 jobs and the page's next URL.
                if (newState.jobs != null) {
                    newState.jobs.addAll((Collection) action.getFirst());
                    newState.nextUrl = (String) action.getSecond();
                }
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
                    // indexOf relies on Match.equals to find the row to replace; a job it does not
                    // find leaves the list unchanged.
                    int index = newState.jobs.indexOf(action.getFirst());
                    if (index >= 0) {
                        newState.jobs.set(index, (Match) action.getFirst());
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

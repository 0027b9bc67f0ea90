/*
 * Builds the career details screen state by merging the view's intents with repository results
 * into typed events, then folding those events into DetailsState with scan. Each retry emission
 * starts two loads in parallel: the career detail and the jobs for that career. Each load first
 * emits its own loading event. Interest changes and job favorite changes are sent to the
 * repositories, and only successful results reach the state. An error emitted by the merged stream
 * is turned into one final error state.
 */
package com.evsatia.client.presentation.careers.details;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.CareerRepository;
import com.evsatia.client.core.MatchRepository;
import com.evsatia.client.career.Career;
import com.evsatia.client.career.CareerDetail;
import com.evsatia.client.career.Job;
import com.evsatia.client.presentation.TypedValue2;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import com.annimon.stream.Stream;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;

public class CareerDetailsPresenter extends MviBasePresenter<CareerDetailsView, DetailsState> {

    private CareerRepository careerRepository;
    private MatchRepository jobRepository;

    @Inject
    public CareerDetailsPresenter(CareerRepository careerRepository, MatchRepository jobRepository) {
        this.careerRepository = careerRepository;
        this.jobRepository = jobRepository;
    }

    /**
     * Builds a new state from the previous one for each event. Each event kind changes only its
     * own fields and keeps the rest.
     */
    private static DetailsState reduceState(DetailsState previous, TypedValue2 result) {
        DetailsState state = new DetailsState(previous);
        switch ((DetailsState.StateKind) result.type) {
            case LOADING:
                state.loading = true;
                return state;
            case LOADED:
                state.loading = false;
                state.detail = (CareerDetail) result.getFirst();
                state.error = null;
                state.interested = false;
                return state;
            case ERROR:
                state.loading = false;
                state.error = (Throwable) result.getFirst();
                state.detail = null;
                return state;
            case INTEREST_CHANGED:
                // An interest result that arrives before any detail has loaded is dropped.
                if (state.detail != null)
                    state.detail.interested = (Boolean) result.getFirst();
                return state;
            case JOBS_LOADING:
                state.jobsLoading = true;
                state.jobsError = null;
                state.jobs = null;
                return state;
            case JOBS_LOADED:
                state.jobsLoading = false;
                state.jobsError = null;
                state.jobs = (List<Job>) result.getFirst();
                return state;
            case JOBS_ERROR:
                state.jobsLoading = false;
                state.jobsError = (Throwable) result.getFirst();
                state.jobs = null;
                return state;
            case JOB_CHANGED:
                // Replace the changed job in a copy of the list
                if (state.jobs != null) {
                    // The list is searched with indexOf, so matching depends on how Job defines
                    // equality. If no job matches, the state is left unchanged. A match is
                    // replaced in a new list, so the previous state's list is not modified.
                    int index = state.jobs.indexOf(result.getFirst());
                    if (index != -1) {
                        state.jobs = new ArrayList<>(state.jobs);
                        state.jobs.set(index, (Job) result.getFirst());
                    }
                }
                return state;
            default:
                // Thrown for any event kind without a case here, so a new kind must be added to
                // this switch.
                throw new RuntimeException("We shouldn't be here " + result.type.toString());
        }
    }

    @Override
    protected void bindIntents() {
        // The same retry stream feeds four branches. switchMap drops a fetch that is still running
        // when the id is emitted again.
        final Observable<Integer> retry = intent(CareerDetailsView::retryIntent);
        Observable<TypedValue2> allCareerEvents = Observable.mergeArray(
                retry.map(id ->
                        DetailsState.loadingState()
                ),
                retry.switchMap(careerRepository::getMatchDetails).map(result -> {
                    if (result.hasError()) return DetailsState.error(result.error);
                    else return DetailsState.loadedState((CareerDetail) result.value);
                }),
                intent(CareerDetailsView::interestIntent)
                        .switchMap(interest -> RxUtils.fromBoltsTask(
                                careerRepository.setInterest(interest.first, interest.second)))
                        .filter(Result::isSuccess)
                        .map(result -> DetailsState.interestChangedState(((Career) result.value).interested)),
                retry.map(id -> DetailsState.jobsLoadingState()),
                retry.switchMap(id -> jobRepository.getResultsForMatch(id)).map(result -> {
                    if (result.hasError()) return DetailsState.jobsErrorState(result.error);
                    else return DetailsState.jobsLoadedState(
                            Stream.of((Iterable) result.value).limit(3).toList());
                }),
                intent(CareerDetailsView::favoriteIntent)
                        .flatMap(favorite -> jobRepository.updateMatchFlag(favorite.first, favorite.second))
                        .filter(Result::isSuccess)
                        .map(result -> DetailsState.jobChangedState((Job) result.value)));
        // onErrorReturn emits one error state and then completes, so no events are processed after
        // an upstream error.
        Observable<DetailsState> allStateChanges =
                allCareerEvents
                        .onErrorReturn(DetailsState::error)
                        .scan(new DetailsState(), CareerDetailsPresenter::reduceState);
        subscribeViewState(allStateChanges, CareerDetailsView::render);
    }
}

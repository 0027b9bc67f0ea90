/*
 * Drives the job filter screen as a single state stream. Career searches, city searches and the
 * initial, add and remove filter intents each become PartialState events, which are merged and
 * folded by reduceState into a new JobFilterState that the view renders. Career results come from
 * the repository and are narrowed in memory by NameQueryMapper, while city results come from the
 * API search. Each reduction copies the previous state and changes only the fields its event
 * concerns, so search progress and the chosen filters evolve independently.
 */
package com.evsatia.client.presentation.jobs.filter;

import android.text.TextUtils;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.MatchRepository2;
import com.evsatia.client.career.Career;
import com.evsatia.client.profile.City;
import com.evsatia.client.presentation.jobs.filters.JobFilter;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.Page;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;

public class JobFilterPresenter extends MviBasePresenter<JobFilterView, JobFilterState> {

  private MatchRepository2 careerRepository;
  private ApiManager apiService;

  @Inject
  public JobFilterPresenter(MatchRepository2 careerRepository, ApiManager apiService) {
    this.careerRepository = careerRepository;
    this.apiService = apiService;
  }

  @Override
  protected void bindIntents() {
    // Every career query refetches the whole career list (category null) and filters it locally.
    // switchMap drops the fetch for an older query once a newer one arrives. The loading event is
    // emitted once at subscription, not once per query.
    Observable<JobFilterState.PartialState> careers = intent(JobFilterView::careerQueries)
        .switchMap(query -> careerRepository.getMatchesByCategory(null)
            .<Result<List<Career>>>map(new NameQueryMapper(query)))
        .map(result -> result.hasError()
            ? JobFilterState.careersErrorState(result.error)
            : JobFilterState.careersLoadedState(result.value))
        .startWith(JobFilterState.careersLoadingState());

    Observable<String> cityQueries = intent(JobFilterView::cityQueries);
    // Each city query yields two events through the merge: an immediate loading event, then a
    // loaded or error event once the API answers. Seeding with an empty loaded list gives the view
    // an empty city list before any search.
    Observable<JobFilterState.PartialState> cities = Observable.mergeArray(
        cityQueries.map((String query) -> JobFilterState.citiesLoadingState()),
        cityQueries
            .<Result>switchMap(query -> RxUtils.fromRetrofitResult(apiService.getEvsatiaApi().searchCities(query)))
            .map(result -> result.hasError()
                ? JobFilterState.citiesErrorState(result.error)
                : JobFilterState.citiesLoadedState(((Page) result.value).getResults()))
            .startWith(JobFilterState.citiesLoadedState(new ArrayList<>())));

    Observable<JobFilterState.PartialState> initialFilter = intent(JobFilterView::initialFilters)
        .map(JobFilterState::initialFilters);
    Observable<JobFilterState.PartialState> addFilter = intent(JobFilterView::addFilterClicks)
        .map(JobFilterState::addFilter);
    Observable<JobFilterState.PartialState> removeFilter = intent(JobFilterView::removeFilterClicks)
        .map(JobFilterState::removeFilter);

    // scan emits the empty seed state first, so the view renders once before any intent fires.
    // Every later event yields a new state built from the previous one.
    Observable<JobFilterState> intents = Observable.mergeArray(
            careers,
            cities,
            initialFilter,
            addFilter,
            removeFilter)
        .scan(new JobFilterState(), JobFilterPresenter::reduceState);

    subscribeViewState(intents, (v, state) -> v.render(state));
  }

    /**
     * Entry point used by NameQueryMapper. The result is filtered in place, and the same instance
     * is returned.
     */
    static Result applyQueryFilter(String query, Result result) throws Exception {
        filterByQuery(query, result);
        return result;
    }

    private static JobFilterState reduceState(JobFilterState previousState,
      JobFilterState.PartialState partialState) {
    // A new object is built for each event, and unchanged fields are carried over by reference, so
    // states already handed to the view are not modified.
    JobFilterState reduced = new JobFilterState();

    reduced.filters = previousState.filters;
    reduced.careersError = previousState.careersError;
    reduced.careersLoading = previousState.careersLoading;
    reduced.careers = previousState.careers;
    reduced.cities = previousState.cities;
    reduced.citiesLoading = previousState.citiesLoading;
    reduced.citiesError = previousState.citiesError;

    switch (partialState.type) {
      case INITIAL_FILTERS:
        reduced.filters = (List<JobFilter>) partialState.payload;
        return reduced;
      case REMOVE_FILTER:
        // Builds a new list holding everything except the elements equal to the payload.
        reduced.filters = Stream.of(previousState.filters)
            .filterNot(partialState.payload::equals)
            .toList();
        return reduced;
      // Adding toggles: a filter equal to one already chosen is removed instead. Example: from
      // [A], adding A gives [] and adding B gives [A, B]. The list is copied first so the previous
      // state's list stays untouched.
      case ADD_FILTER:
        reduced.filters = new ArrayList<>(previousState.filters);
        Optional<JobFilter> existing = Stream.of(reduced.filters)
            .filter(partialState.payload::equals)
            .findFirst();
        if (existing.isPresent()) {
          reduced.filters.remove(existing.get());
        } else {
          reduced.filters.add((JobFilter) partialState.payload);
        }
        return reduced;
      // Loading and error events null out the career list, so such a state never carries results
      // from an earlier search.
      case CAREERS_LOADING:
        reduced.careersLoading = true;
        reduced.careersError = null;
        reduced.careers = null;
        return reduced;
      case CAREERS_ERROR:
        reduced.careersLoading = false;
        reduced.careersError = (Throwable) partialState.payload;
        reduced.careers = null;
        return reduced;
      case CAREERS_LOADED:
        reduced.careersLoading = false;
        reduced.careersError = null;
        reduced.careers = (List<Career>) partialState.payload;
        return reduced;
      case CITIES_LOADING:
        reduced.citiesLoading = true;
        reduced.citiesError = null;
        reduced.cities = null;
        return reduced;
      case CITIES_ERROR:
        reduced.citiesLoading = false;
        reduced.citiesError = (Throwable) partialState.payload;
        reduced.cities = null;
        return reduced;
      case CITIES_LOADED:
        reduced.citiesLoading = false;
        reduced.citiesError = null;
        reduced.cities = (List<City>) partialState.payload;
        return reduced;
    }

    // Reached only if a PartialStateType is added without a case above; every current type returns
    // inside the switch.
    throw new RuntimeException("Did not handle partial state " + partialState.type.name());
  }

  /**
   * Keeps only the careers whose name or category name contains the query
   * @param query Filter query
   * @param result Data to be filtered
   * @return The filtered data wrapped in a result
   */
    private static Result<List<Career>> filterByQuery(String query,
      Result<List<Career>> result) {
    // An error result or an empty query is passed through unchanged, so an empty query keeps the
    // whole list. String.contains is case sensitive: the query "Eng" matches "Engineer" but not
    // "engineer". The filtered list replaces the value on the same Result object.
    if (!result.hasError() && !TextUtils.isEmpty(query)) {
      result.value = Stream.of(result.value)
              .filter(career -> career.name.contains(query) || career.category.name.contains(query))
              .toList();
    }
    return result;
  }

}

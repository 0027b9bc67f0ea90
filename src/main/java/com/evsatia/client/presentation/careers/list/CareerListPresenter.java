/*
 * Builds the career list screen's state from view intents with Mosby MVI. Retry intents load both
 * the filter categories and the top matches. Filter picks emit a loading state and then fetch that
 * group's careers. These streams are merged, folded by reduce into successive CareerListModel
 * copies, and rendered. Interest toggles are sent to the repository separately and only gate
 * emission through withLatestFrom.
 */
package com.evsatia.client.presentation.careers.list;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.R;
import com.evsatia.client.core.MatchRepository2;
import com.evsatia.client.career.Career;
import com.evsatia.client.presentation.StringProvider;
import com.evsatia.client.presentation.TypedValue2;
import com.evsatia.client.presentation.results.ResultGroup;
import com.evsatia.client.util.RxUtils;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;

public class CareerListPresenter extends MviBasePresenter<CareerListView, CareerListModel> {

  private MatchRepository2 repository;

  private StringProvider resources;

  @Inject
  public CareerListPresenter(MatchRepository2 repository, StringProvider resources) {
    this.repository = repository;
    this.resources = resources;
  }

  @Override
  protected void bindIntents() {

    // Fires once on subscription because the view prepends a value, then again on each retry.
    Observable<Object> careers = intent(CareerListView::retryIntents);

    // Fetches every match (null category) only to derive the filter list; switchMap drops a
    // pending fetch when a newer retry arrives.
    Observable<TypedValue2> state = careers.switchMap(ignored -> repository.getMatchesByCategory(null)).map(result -> {
      if (result.hasError()) {
        return CareerListModel.errorState(result.error);
      } else {
        List<ResultGroup> filters = buildFilters((List) result.value);
        return CareerListModel.filterListState(filters);
      }
    });

    TypedValue2 allCareersState = CareerListModel.loadingState(resources.getString(R.string.all_my_careers));

    // The outer startWith shows loading before any retry. The inner one shows it again on each
    // retry, so the first load emits the loading state twice.
    Observable<TypedValue2> allCareers = careers.switchMap(ignored -> repository.getTopMatches()
            .map(result -> {
              if (result.hasError()) {
                return CareerListModel.errorState(result.error);
              } else {
                return CareerListModel.loadedState((List) result.value);
              }
            }).startWith(allCareersState)).startWith(allCareersState);

    Observable<ResultGroup> filters = intent(CareerListView::filterSelections);

    // Each pick first resets to loading with the group's title, and clears old jobs and errors
    // through reduce.
    Observable<TypedValue2> filterStates = filters.map(group -> CareerListModel.loadingState(group.getTitle()));
    Observable<TypedValue2> loadedFilterStates = filters.switchMap(group -> {
      // buildFilters uses string resource ids as group ids. So "all my careers" maps to top
      // matches, "all categories" maps to a null category, and any other group (id -1) uses its
      // title as the category.
      if (group.id == R.string.all_my_careers) {
        return repository.getTopMatches();
      } else {
        String category = null;
        if (group.id != R.string.all_categories) {
          category = group.getTitle();
        }
        return repository.getMatchesByCategory(category);
      }
    }).map(result -> {
      if (result.hasError()) {
        return CareerListModel.errorState(result.error);
      } else {
        return CareerListModel.loadedState((List) result.value);
      }
    });

    // The seed Result.success(null) gives withLatestFrom a value at once. Without it, each model
    // emitted before the first toggle would be dropped.
    Observable<Result> job = intent(CareerListView::selections).<Result>switchMap(selection -> RxUtils.fromBoltsTask(
            repository.setInterest(selection.first, selection.second)
    )).startWith(Result.success(null));

    // merge applies no order between the streams. A top-matches result and a filter result can
    // arrive in either order, and the last one reduced wins.
    Observable<TypedValue2> allStates = Observable.merge(
            state,
            allCareers,
            filterStates,
            loadedFilterStates);

    // scan emits its seed first, so the screen starts as a loading model with no title or filters.
    Observable<CareerListModel> observable = allStates
            .scan(new CareerListModel(), (previousState, typedValue) -> reduce(previousState, typedValue))
            .withLatestFrom(job, StateCombiner.INSTANCE);

    subscribeViewState(observable, CareerListView::render);
  }

  /**
   * Never mutates previousState. For example, FILTER_LIST replaces only filters, leaving loading,
   * jobs and title as they were, while LOADING clears jobs and error but keeps filters.
   */
  private static CareerListModel reduce(CareerListModel previousState, TypedValue2 state) {
    CareerListModel newState = new CareerListModel(previousState);
    switch ((CareerListModel.ModelKind) state.type) {
      case LOADING:
        newState.loading = true;
        newState.title = (String) state.getFirst();
        newState.error = null;
        newState.jobs = null;
        return newState;
      case LOADED:
        newState.loading = false;
        newState.error = null;
        newState.jobs = (List) state.getFirst();
        return newState;
      case ERROR:
        newState.loading = false;
        newState.error = (Throwable) state.getFirst();
        newState.jobs = null;
        return newState;
      case FILTER_LIST:
        newState.filters = (List) state.getFirst();
        return newState;

    }
    // Reached only for a ModelKind with no case above; a type that is not a ModelKind fails
    // earlier at the cast.
    throw new RuntimeException("Unhandled state: " + state.type);
  }

  /**
   * The two fixed groups come first, then one group per distinct non-null category in order of
   * first appearance. For example, categories [A, null, B, A] give: all my careers, all
   * categories, A, B.
   */
  private List<ResultGroup> buildFilters(List<Career> careers) {
    List<ResultGroup> list = new ArrayList<>();
    int[] defaults = new int[]{R.string.all_my_careers, R.string.all_categories};
    for (int id : defaults) {
      String s = resources.getString(id);
      ResultGroup r = new ResultGroup(id, s, null);
      list.add(r);
    }

    Map<String, ResultGroup> categories = new HashMap<>();
    for (Career career : careers) {
      String category = career.getCategory();
      if (category == null) {
        continue;
      }
      if (!categories.containsKey(category)) {
        ResultGroup result = new ResultGroup(-1, category, null);
        categories.put(category, result);
        list.add(result);
      }
    }

    return list;
  }

}

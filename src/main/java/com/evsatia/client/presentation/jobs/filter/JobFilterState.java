/*
 * Holds everything the filter screen renders: the chosen filters, plus loading, error and result
 * fields for career and city searches. PartialState pairs an event type with an untyped payload.
 * The static factories fix which payload goes with which type, and JobFilterPresenter.reduceState
 * casts the payload back according to the type.
 */
package com.evsatia.client.presentation.jobs.filter;

import com.evsatia.client.career.Career;
import com.evsatia.client.profile.City;
import com.evsatia.client.presentation.jobs.filters.JobFilter;

import java.util.List;

public class JobFilterState {

  public enum PartialStateType {
    INITIAL_FILTERS,
    ADD_FILTER,
    REMOVE_FILTER,
    CAREERS_LOADING,
    CAREERS_ERROR,
    CAREERS_LOADED,
    CITIES_LOADING,
    CITIES_ERROR,
    CITIES_LOADED
  }

  /**
   * The payload is null for loading events, a Throwable for errors, a List for loaded and
   * initial-filter events, and a single JobFilter for add and remove.
   */
  public static class PartialState {
    public PartialStateType type;
    public Object payload;

    public PartialState(PartialStateType type, Object payload) {
      this.type = type;
      this.payload = payload;
    }
  }

  /**
   * Null in a freshly constructed state, as are both result lists; the loading flags start false.
   */
  public List<JobFilter> filters;

  public boolean careersLoading;
  public Throwable careersError;
  public List<Career> careers;

  public boolean citiesLoading;
  public Throwable citiesError;
  public List<City> cities;

  public static PartialState addFilter(JobFilter filter) {
    return new PartialState(PartialStateType.ADD_FILTER, filter);
  }

  public static PartialState removeFilter(JobFilter filter) {
    return new PartialState(PartialStateType.REMOVE_FILTER, filter);
  }

  public static PartialState initialFilters(List<JobFilter> filters) {
    return new PartialState(PartialStateType.INITIAL_FILTERS, filters);
  }

  public static PartialState careersLoadingState() {
    return new PartialState(PartialStateType.CAREERS_LOADING, null);
  }

  public static PartialState citiesLoadingState() {
    return new PartialState(PartialStateType.CITIES_LOADING, null);
  }

  public static PartialState careersErrorState(Throwable throwable) {
    return new PartialState(PartialStateType.CAREERS_ERROR, throwable);
  }

  public static PartialState citiesErrorState(Throwable throwable) {
    return new PartialState(PartialStateType.CITIES_ERROR, throwable);
  }

  public static PartialState careersLoadedState(List<Career> careers) {
    return new PartialState(PartialStateType.CAREERS_LOADED, careers);
  }

  public static PartialState citiesLoadedState(List<City> cities) {
    return new PartialState(PartialStateType.CITIES_LOADED, cities);
  }
}

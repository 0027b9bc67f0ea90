/*
 * Immutable-by-convention view state for the career list: jobs, filter groups, title, loading and
 * error. The TypedValue2 factories describe single changes that the presenter's reducer applies to
 * a copy.
 */
package com.evsatia.client.presentation.careers.list;

import com.evsatia.client.career.Career;
import com.evsatia.client.presentation.TypedValue2;
import com.evsatia.client.presentation.results.ResultGroup;

import java.util.List;

public class CareerListModel {

  public List<Career> jobs;

  public List<ResultGroup> filters;

  /**
   * true so the presenter's scan seed, new CareerListModel(), renders as loading.
   */
  public boolean loading = true;

  public Throwable error;

  public String title;

  public CareerListModel() {
  }

  /**
   * Shallow copy; the lists are shared with other, and the reducer only reassigns fields, never
   * mutating the lists.
   */
  public CareerListModel(CareerListModel other) {
    this.jobs = other.jobs;
    this.filters = other.filters;
    this.loading = other.loading;
    this.error = other.error;
    this.title = other.title;
  }

  public static TypedValue2 loadingState(String title) {
    return new TypedValue2(ModelKind.LOADING, title);
  }

  public static TypedValue2 loadedState(List<Career> jobs) {
    return new TypedValue2(ModelKind.LOADED, jobs);
  }

  public static TypedValue2 errorState(Throwable error) {
    return new TypedValue2(ModelKind.ERROR, error);
  }

  public static TypedValue2 filterListState(List<ResultGroup> filters) {
    return new TypedValue2(ModelKind.FILTER_LIST, filters);
  }


  /**
   * Tags read by CareerListPresenter.reduce, which throws for any value it has no case for.
   */
  public enum ModelKind {
    LOADING,
    LOADED,
    ERROR,
    FILTER_LIST,
  }
}

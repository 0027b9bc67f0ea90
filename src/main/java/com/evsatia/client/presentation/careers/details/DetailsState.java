/*
 * Holds what a career details screen shows: the career detail, its job list, and the interest
 * flag, each with its own loading and error fields. The static factories tag a payload with a
 * StateKind inside a TypedValue2. The copy constructor copies the current state so one change can
 * be applied to the copy.
 */
package com.evsatia.client.presentation.careers.details;

import com.evsatia.client.career.CareerDetail;
import com.evsatia.client.career.Job;
import com.evsatia.client.presentation.TypedValue2;

import java.util.List;

public class DetailsState implements Cloneable {

  /**
   * Shallow copy: detail, error and the jobs list are shared by reference with other, so mutating
   * the list affects both states.
   */
  public DetailsState(DetailsState other) {
    this.detail = other.detail;
    this.loading = other.loading;
    this.error = other.error;
    this.jobs = other.jobs;
    this.jobsLoading = other.jobsLoading;
    this.jobsError = other.jobsError;
    this.interested = other.interested;
  }

  /**
   * Each factory pairs one StateKind with its payload, or with no payload for the two loading
   * kinds.
   */
  public static TypedValue2 error(Throwable error) {
    return new TypedValue2(StateKind.ERROR, error);
  }

  public static TypedValue2 jobsLoadingState() {
    return new TypedValue2(StateKind.JOBS_LOADING);
  }

  public static TypedValue2 loadingState() {
    return new TypedValue2(StateKind.LOADING);
  }

  public static TypedValue2 loadedState(CareerDetail detail) {
    return new TypedValue2(StateKind.LOADED, detail);
  }

  public static TypedValue2 jobsErrorState(Throwable error) {
    return new TypedValue2(StateKind.JOBS_ERROR, error);
  }

  public static TypedValue2 jobsLoadedState(List<Job> jobs) {
    return new TypedValue2(StateKind.JOBS_LOADED, jobs);
  }

  public static TypedValue2 jobChangedState(Job job) {
    return new TypedValue2(StateKind.JOB_CHANGED, job);
  }

  public static TypedValue2 interestChangedState(Boolean interested) {
    return new TypedValue2(StateKind.INTEREST_CHANGED, interested);
  }

  public DetailsState() {
  }

  public CareerDetail detail;

  /**
   * A new state starts with both the detail and the jobs marked as loading.
   */
  public boolean loading = true;

  public Throwable error;

  public List<Job> jobs;

  public boolean jobsLoading = true;

  public Throwable jobsError;

  public boolean interested;

  public enum StateKind {
    LOADING,
    ERROR,
    LOADED,
    JOBS_LOADING,
    JOBS_LOADED,
    JOBS_ERROR,
    JOB_CHANGED,
    INTEREST_CHANGED,
  }


}

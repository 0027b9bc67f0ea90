/*
 * Holds one screen state. Each factory sets at most one of loading, application or error and
 * leaves the others at their defaults.
 */
package com.evsatia.client.presentation.applications.singleApplication;

import com.evsatia.client.model.application.Application3;

public class SingleApplicationViewState {

  public boolean loading;

  public Application3 application;

  public Throwable error;

  public static SingleApplicationViewState loadingState() {
    SingleApplicationViewState state = new SingleApplicationViewState();
    state.loading = true;
    return state;
  }

  public static SingleApplicationViewState applicationState(Application3 application) {
    SingleApplicationViewState state = new SingleApplicationViewState();
    state.application = application;
    return state;
  }

  public static SingleApplicationViewState errorState(Throwable throwable) {
    SingleApplicationViewState state = new SingleApplicationViewState();
    state.error = throwable;
    return state;
  }

  /**
   * The argument is ignored. The all-default state it returns matches no branch in render, so the
   * screen keeps showing what it had.
   */
  public static SingleApplicationViewState idleState(boolean hiddenState) {
    return new SingleApplicationViewState();
  }
}

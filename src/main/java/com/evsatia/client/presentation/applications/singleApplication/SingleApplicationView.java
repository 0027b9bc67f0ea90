package com.evsatia.client.presentation.applications.singleApplication;

import d.e.a.l.b_2;

import io.reactivex.Observable;

public interface SingleApplicationView extends b_2 {

  /**
   * Ids to load.
   */
  Observable<Integer> applicationIdStream();

  Observable<Integer> navigationClicks();

  /**
   * Receives states built by SingleApplicationViewState factories.
   */
  void render(SingleApplicationViewState state);
}

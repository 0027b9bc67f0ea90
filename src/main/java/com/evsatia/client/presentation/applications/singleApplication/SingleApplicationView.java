/*
 * Contract between the single-application screen and its presenter: two intent streams go in, and
 * view states come out through render.
 */
package com.evsatia.client.presentation.applications.singleApplication;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface SingleApplicationView extends MvpView {

  Observable<Integer> applicationIdStream();

  Observable<Integer> navigationClicks();

  void render(SingleApplicationViewState state);
}

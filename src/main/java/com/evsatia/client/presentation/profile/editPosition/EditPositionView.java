/*
 * Links the position fragment and its presenter: the view emits positions to save and renders the
 * outcome of each save.
 */
package com.evsatia.client.presentation.profile.editPosition;

import com.evsatia.client.profile.WorkPosition;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface EditPositionView extends MvpView {
  void render(PositionViewState vs);

  Observable<WorkPosition> submitEvents();
}

package com.evsatia.client.presentation.profile.editPosition;

import com.evsatia.client.profile.WorkPosition;

import d.e.a.l.b_2;

import io.reactivex.Observable;

/**
 * Contract the presenter binds to: submitEvents drives saves and render receives each outcome.
 */
public interface EditPositionView extends b_2 {
  void render(PositionViewState vs);

  Observable<WorkPosition> submitEvents();
}

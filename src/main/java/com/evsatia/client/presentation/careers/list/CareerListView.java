/*
 * Contract between the career list fragment and its presenter: three intent streams in and a
 * render call out.
 */
package com.evsatia.client.presentation.careers.list;

import android.util.Pair;

import com.evsatia.client.presentation.results.ResultGroup;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface CareerListView extends MvpView {

  /**
   * first is the career id and second is the new checked state, as emitted by CareerListAdapter.
   */
  class Selection extends Pair<Integer, Boolean> {

    public Selection(Integer first, Boolean second) {
      super(first, second);
    }
  }

  Observable<ResultGroup> filterSelections();

  Observable<Selection> selections();

  Observable<Object> retryIntents();

  void render(CareerListModel model);
}

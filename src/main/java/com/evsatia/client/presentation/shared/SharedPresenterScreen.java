package com.evsatia.client.presentation.shared;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.evsatia.client.ui.base.BaseFragment;

/**
 * The presenter overrides bindIntents() with an empty body and adds no behaviour of its own.
 */
public class SharedPresenterScreen extends BaseFragment {
  @Override public MviPresenter createPresenter() {
    return new MviBasePresenter() {
      @Override protected void bindIntents() {
      }
    };
  }
}

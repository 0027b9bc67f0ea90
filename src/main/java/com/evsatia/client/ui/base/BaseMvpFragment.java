/*
 * Base fragment for MVP screens that registers itself on the host activity's EventBus while
 * started and binds ButterKnife views once the view exists. The host must be an MvpEvsatiaActivity
 * or an EvsatiaActivity.
 */
package com.evsatia.client.ui.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.evsatia.client.app.AppConfig;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.ui.activities.MvpEvsatiaActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>>
    extends MvpFragment<V, P> {

  @Override
  public void onStart() {
    super.onStart();
    getEventBus().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    getEventBus().unregister(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  protected EventBus getEventBus() {
    // The host must be an MvpEvsatiaActivity or a EvsatiaActivity; any other host fails the
    // cast.
    if (getActivity() instanceof MvpEvsatiaActivity) {
      return ((MvpEvsatiaActivity) getActivity()).getEventBus();
    } else {
      return ((EvsatiaActivity) getActivity()).getEventBus();
    }
  }

  /**
   * Casts unconditionally, so this is only valid when the host is an MvpEvsatiaActivity.
   */
  protected MvpEvsatiaActivity getMvpActivity() {
    return ((MvpEvsatiaActivity) getActivity());
  }

  @Subscribe
  public void onEvent(AppConfig appConfigEvent) {
  }
}

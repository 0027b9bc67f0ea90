/*
 * Base fragment for MVI screens: it inflates the layout given by getLayoutResId, binds ButterKnife
 * views, then calls onViewReady, and uses the host activity's EventBus while started. The host
 * must be an EvsatiaActivity or an MvpEvsatiaActivity, because navigation and the bus are reached
 * by casting to one of them.
 */
package com.evsatia.client.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvi.MviFragment;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.evsatia.client.app.AppConfig;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.ui.activities.MvpEvsatiaActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment<V extends com.hannesdorfmann.mosby3.mvp.MvpView, P extends MviPresenter<V, ?>>
    extends MviFragment<V, P> {

  /**
   * Delegates to the host's navigateTo, using EvsatiaActivity when the host is one and otherwise
   * casting to MvpEvsatiaActivity.
   */
  protected void navigateTo(String target, Bundle transitionData) {
    if (getActivity() instanceof EvsatiaActivity) {
      ((EvsatiaActivity) getActivity()).navigateTo(target, transitionData);
    } else {
      ((MvpEvsatiaActivity) getActivity()).navigateTo(target, transitionData);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Subclasses must override getLayoutResId, because the default -1 is not a layout resource.
    View view = inflater.inflate(getLayoutResId(), container, false);
    ButterKnife.bind(this, view);
    onViewReady(view, savedInstanceState);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered only between onStart and onStop, matching the host activity's own bus
    // registration.
    getEventBus().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    getEventBus().unregister(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ButterKnife.bind(this, view);
    super.onViewCreated(view, savedInstanceState);
  }

  protected EventBus getEventBus() {
    // Non-EvsatiaActivity hosts are cast to MvpEvsatiaActivity, and any other type fails.
    if (getActivity() instanceof EvsatiaActivity) {
      return ((EvsatiaActivity) getActivity()).getEventBus();
    }
    return ((MvpEvsatiaActivity) getActivity()).getEventBus();
  }

  public LayoutInflater getInflater() {
    return this.getActivity().getLayoutInflater();
  }

  protected EvsatiaActivity getEvsatiaActivity() {
    // The cast fails when the host is an MvpEvsatiaActivity.
    return (EvsatiaActivity) getActivity();
  }

  protected void onViewReady(View view, Bundle savedInstanceState) {
  }

  protected int getLayoutResId() {
    return -1;
  }

  @Subscribe
  public void onEvent(AppConfig appConfigEvent) {
  }
}

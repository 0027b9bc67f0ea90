/*
 * Shows one application, fetched by id, as a screen that switches between a progress bar, an error
 * view, and the bound application under a titled toolbar. The id travels in the fragment arguments
 * built by newArguments. It is read in onCreate and emitted once to the presenter through
 * applicationIdStream. The presenter replies with view states passed to render, which picks one
 * pane. The subject handed to the application view is also returned as navigationClicks, so
 * whatever that view emits reaches the presenter.
 */
package com.evsatia.client.presentation.applications.singleApplication;

import com.evsatia.client.R;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.application.Application3;
import com.evsatia.client.presentation.BackPressHandler;
import com.evsatia.client.presentation.applications.ApplicationView;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SingleApplicationFragment extends BaseFragment<SingleApplicationView, SingleApplicationPresenter> implements SingleApplicationView, BackPressHandler {

  TextView mLocation;
  Toolbar mToolbar;
  ConstraintLayout mConstraintLayout;
  ProgressBar mLoading;
  ErrorView mError;
  ApplicationView mApplication;

  /**
   * A single instance is shared by the application view and the presenter. A PublishSubject only
   * delivers items emitted after a subscriber attaches.
   */
  private PublishSubject<Integer> clickSubject = PublishSubject.create();

  private int applicationId;

  /**
   * The key must match readArguments. For example, newArguments(42) makes applicationIdStream emit
   * 42.
   */
  public static Bundle newArguments(int applicationId) {
    Bundle bundle = new Bundle();
    bundle.putInt("singleAppId", applicationId);
    return bundle;
  }

    @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readArguments();
  }

  private void readArguments() {
    Bundle bundle = getArguments();
    // Arguments must be set before onCreate runs. If the bundle lacks the key, getInt returns 0
    // and that id is requested.
    applicationId = bundle.getInt("singleAppId");
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_single_application;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_single_application, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must happen before setupToolbar, which dereferences mToolbar.
    ButterKnife.bind(this, view);
    setupToolbar();
  }

  @Override public Observable<Integer> applicationIdStream() {
    // Emits the id read in onCreate once, then completes.
    return Observable.just(applicationId);
  }

  private void showLoading() {
    // The show methods leave exactly one of progress, error and application visible. INVISIBLE
    // keeps each view's layout space, and the toolbar is shown only with the application.
    mLoading.setVisibility(View.VISIBLE);
    mError.setVisibility(View.INVISIBLE);
    mApplication.setVisibility(View.INVISIBLE);
    mToolbar.setVisibility(View.INVISIBLE);
  }

  private void showError(Throwable error) {
    mLoading.setVisibility(View.INVISIBLE);
    mError.setVisibility(View.VISIBLE);
    mError.setError(error);
    mToolbar.setVisibility(View.INVISIBLE);
    mApplication.setVisibility(View.INVISIBLE);
  }

  private void showApplication(Application3 application) {
    mLoading.setVisibility(View.INVISIBLE);
    mError.setVisibility(View.INVISIBLE);
    mToolbar.setVisibility(View.VISIBLE);
    mApplication.setVisibility(View.VISIBLE);
    bindApplication(application);
  }

  private void setupToolbar() {
    mToolbar.setVisibility(View.VISIBLE);
    // Makes the toolbar the activity's action bar with an up arrow. A zero indicator falls back to
    // the theme default, and setNavigationIcon then overrides it. The title stays blank until
    // bindApplication sets it.
    getEvsatiaActivity().setSupportActionBar(mToolbar);
    getEvsatiaActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getEvsatiaActivity().getSupportActionBar().setHomeAsUpIndicator(0);
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    mToolbar.setTitle("");
    RxUtils.setNavigationBack(getEventBus(), mToolbar);
  }

  private void bindApplication(Application3 application) {
    // Without a company the toolbar keeps the empty title from setupToolbar.
    if (application.getCompany() != null) {
      mToolbar.setTitle(application.getCompany().name.toUpperCase());
      mToolbar.setTitleTextColor(getResources().getColor(R.color.surface_white));
    }

    mApplication.bindApplication(application, clickSubject);
    mLocation.setText("");
  }

  @Override
  public Observable<Integer> navigationClicks() {
    return clickSubject;
  }

  @Override
  public void render(SingleApplicationViewState state) {
    // Checks run in this order, so loading wins over the other two. An idle state, with none of
    // the fields set, matches no branch and leaves the current pane as it is.
    if (state.loading) {
      showLoading();
    } else if (state.application != null) {
      showApplication(state.application);
    } else if (state.error != null) {
      showError(state.error);
    }
  }

  @Override
  public SingleApplicationPresenter createPresenter() {
    // The presenter comes from the application-wide component rather than being constructed here.
    return BaseApplication.component.getSingleApplicationPresenter();
  }

  @Override
  public boolean handleBackPress() {
    // Pops one child entry and consumes the press. Otherwise it returns false so the caller
    // handles back.
    if (getChildFragmentManager().getBackStackEntryCount() > 0) {
      getChildFragmentManager().popBackStack();
      return true;
    }
    return false;
  }
}

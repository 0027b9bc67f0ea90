/*
 * Renders the career list screen as a Mosby MVI view. It exposes three intent streams: filter
 * picks, career check toggles and retry taps. It draws each CareerListModel the presenter pushes.
 * At any one time exactly one of the spinner, the error view or the recycler is visible.
 */
package com.evsatia.client.presentation.careers.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.Career;
import com.evsatia.client.presentation.results.ResultGroup;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.presentation.shared.FilterView;
import com.evsatia.client.ui.base.BaseFragment;

import io.reactivex.Observable;

import java.util.List;

public class CareerListFragment extends BaseFragment<CareerListView, CareerListPresenter> implements CareerListView {

  /**
   * These views are assigned by CareerListFragment$$ViewBinder and must be set before render or
   * the intent methods run.
   */
  FilterView mFilter;
  RecyclerView mRecycler;
  ProgressBar mLoading;
  ErrorView mError;

  private CareerListAdapter adapter;

  private void showError(Throwable error) {
    mLoading.setVisibility(View.INVISIBLE);
    mRecycler.setVisibility(View.INVISIBLE);
    mError.setVisibility(View.VISIBLE);
    mError.setError(error);
  }

  private void showLoading() {
    mLoading.setVisibility(View.VISIBLE);
    mRecycler.setVisibility(View.INVISIBLE);
    mError.setVisibility(View.INVISIBLE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstances) {
    // The adapter is created here, before the view exists, so onViewCreated can attach it and
    // selections() can read it.
    adapter = new CareerListAdapter(R.layout.item_career_job_compact);
    View view = inflater.inflate(R.layout.fragment_careerlist, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mRecycler.setAdapter(adapter);
    mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
  }

  @Override
  public CareerListPresenter createPresenter() {
    return BaseApplication.component.careerListPresenter();
  }

  @Override
  public Observable<ResultGroup> filterSelections() {
    // Each subscription replaces the filter view's single listener. The emitter never completes,
    // and the listener's second argument is ignored.
    return Observable.create(emitter -> {
      mFilter.setListener((group, other) -> emitter.onNext(group));
    });
  }

  @Override
  public Observable<Selection> selections() {
    return adapter.observeSelections().map(pair -> new Selection(pair.first, pair.second));
  }

  private void bindFilter(CareerListModel model) {
    mFilter.setTitle(model.title);
    mFilter.setFilterList(model.filters);
  }

  @Override
  public Observable<Object> retryIntents() {
    // startWith(1) emits once on subscription, and the presenter switchMaps over this stream. This
    // means the first load starts without a tap, and each later error-view action reloads.
    return mError.getActionIntent().startWith(1);
  }

  @Override
  public void render(CareerListModel model) {
    // Filters and title are redrawn on every render, whatever the loading or error state.
    bindFilter(model);
    // Loading takes precedence over error, and error over jobs. For example, loading=true with a
    // non-null error still shows only the spinner.
    if (model.loading) {
      showLoading();
    } else if (model.error != null) {
      showError(model.error);
    } else {
      showJobs(model.jobs);
    }
  }

  private void showJobs(List<Career> jobs) {
    mLoading.setVisibility(View.INVISIBLE);
    mRecycler.setVisibility(View.VISIBLE);
    mError.setVisibility(View.INVISIBLE);
    adapter.setJobs(jobs);
  }
}

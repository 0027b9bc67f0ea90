/*
 * Adapts a list of Career items to recycler rows inflated from a caller-chosen layout. Each bound
 * row reports its check toggles through one shared subject as (career id, checked) pairs.
 * Subscribers obtain these pairs through observeSelections.
 */
package com.evsatia.client.presentation.careers.list;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsatia.client.career.Career;
import com.evsatia.client.presentation.careers.CareerViewHolder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

public class CareerListAdapter extends RecyclerView.Adapter<CareerViewHolder> {

  /**
   * A PublishSubject delivers only to current subscribers, so a toggle made before anyone
   * subscribes is lost.
   */
  private Subject<Pair<Integer, Boolean>> selections;

  @LayoutRes
  private int layoutRes;

  private List<Career> jobs;

  public CareerListAdapter(@LayoutRes int layout) {
    layoutRes = layout;
    selections = PublishSubject.create();
  }

  public Observable<Pair<Integer, Boolean>> observeSelections() {
    return selections;
  }
  @Override
  public CareerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(layoutRes, parent, false);
    return new CareerViewHolder(view);
  }

  @Override
  public int getItemCount() {
    // Before setJobs is called, or after it is called with null, the list shows zero rows.
    return jobs == null ? 0 : jobs.size();
  }

  @Override
  public void onBindViewHolder(CareerViewHolder holder, int position) {
    Career job = jobs.get(position);
    // The callback captures this row's career, so a toggle reports job.id and not the adapter
    // position.
    holder.bindSummary(job, check -> selections.onNext(new Pair<>(job.id, check)));
  }

  public void setJobs(List<Career> jobs) {
    this.jobs = jobs;
    // Rebinds every row, with no per-item diffing.
    notifyDataSetChanged();
  }

}

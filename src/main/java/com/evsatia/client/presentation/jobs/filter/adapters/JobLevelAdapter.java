/*
 * Shows a fixed list of four job levels, marks those chosen as JOB_LEVEL filters, and reports a
 * tapped row as its level string through the emitter stored by clicks(). setSelection only
 * rebuilds the chosen set and refreshes; the rows themselves never change.
 */
package com.evsatia.client.presentation.jobs.filter.adapters;

import com.evsatia.client.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.presentation.jobs.filters.JobFilter;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JobLevelAdapter extends RecyclerView.Adapter<JobLevelAdapter.Holder> {

  static class Holder extends RecyclerView.ViewHolder {
    TextView text;
    View selected;

    public Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Each string is the displayed text, the value emitted on click and the key compared with
   * JOB_LEVEL filter values, so editing one changes all three.
   */
  private String[] levels = new String[] {
      "internship",
      "entry-level",
      "mid-level",
      "senior-level"
  };
  private ObservableEmitter<String> clickEmitter;
  private Set<String> selectedLevels = new HashSet<>();

  /**
   * Null selections clear every mark.
   */
  public void setSelection(List<JobFilter> selections) {
    selectedLevels.clear();
    if (selections != null) {
      Stream.of(selections)
          .filter(filter -> filter.type == JobFilter.FilterType.JOB_LEVEL)
          .forEach(filter -> {
            selectedLevels.add((String) filter.value);
          });
    }

    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return levels.length;
  }

  @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new Holder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_filter_text, parent, false));
  }

  public Observable<String> clicks() {
    return Observable.create(emitter -> this.clickEmitter = emitter);
  }

  @Override public void onBindViewHolder(Holder holder, int position) {
    String slug = levels[position];
    // The slug at this position is looked up in the set rebuilt by setSelection.
    boolean isSelected = selectedLevels.contains(slug);
    holder.selected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    holder.text.setText(slug);
    holder.itemView.setOnClickListener(v -> clickEmitter.onNext(slug));
  }
}

/*
 * Lists careers on the filter screen, marks those whose slug is among the selected career filters,
 * and reports each row tap as that career's slug. setData replaces the list and rebuilds the
 * selected set before a full refresh. Each bound row pushes its slug into the emitter stored by
 * clicks(). That field holds only the most recent subscriber's emitter, so clicks go to it alone.
 */
package com.evsatia.client.presentation.jobs.filter.adapters;

import com.evsatia.client.R;
import android.content.Context;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.career.Career;
import com.evsatia.client.presentation.careers.CareerViewHolder;
import com.evsatia.client.presentation.jobs.filters.JobFilter;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.text.NumberFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CareerAdapter extends RecyclerView.Adapter<CareerAdapter.Holder> {

  static class Holder extends RecyclerView.ViewHolder {
    TextView careerName;
    ImageView circle;
    TextView jobs;
    TextView percentage;
    ImageView selected;

    public Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(Career career, boolean isSelected) {
      Context context = this.itemView.getContext();
      // The score picks the colour. The circle's drawable is wrapped and set back on the view
      // before tinting, so the tint applies to the drawable actually shown.
      int color = CareerViewHolder.colorForScore(context, career.score);

      circle.setImageDrawable(DrawableCompat.wrap(circle.getDrawable()));
      DrawableCompat.setTint(circle.getDrawable(), color);

      NumberFormat formatter = NumberFormat.getPercentInstance();
      formatter.setParseIntegerOnly(true);
      // score is treated as a percentage number: 87 becomes 0.87, which the percent format shows
      // as 87%, in the form the locale uses.
      percentage.setText(formatter.format(career.score / 100d));
      careerName.setText(career.name);
      jobs.setText(context.getString(R.string.jobCount, career.jobCount));
      selected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }


  }

  private List<Career> careers;
  private ObservableEmitter<String> clickEmitter;
  private Set<String> selectedSlugs;

  public CareerAdapter() {
    // Stable ids come from career.id, which lets RecyclerView keep rows matched to careers across
    // full refreshes.
    setHasStableIds(true);
    selectedSlugs = new HashSet<>();
  }

  @Override
  public int getItemCount() {
    // Before the first setData there is no list, and that counts as zero rows.
    return careers == null ? 0 : careers.size();
  }

  @Override
  public long getItemId(int position) {
    return careers.get(position).id;
  }

  public Observable<String> clicks() {
    return Observable.create(emitter -> this.clickEmitter = emitter);
  }

  @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new Holder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_filter_career, parent, false));
  }

  public void setData(List<Career> careers, List<JobFilter> selections) {
    this.careers = careers;

    // Only CAREERS filters count, and each value is taken as a String slug. Null selections leave
    // nothing marked.
    selectedSlugs.clear();
    if (selections != null) {
      Stream.of(selections)
          .filter(filter -> filter.type == JobFilter.FilterType.CAREERS)
          .forEach(filter -> {
            selectedSlugs.add((String) filter.value);
          });
    }

    this.notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(Holder holder, int position) {
    Career career = careers.get(position);
    boolean isSelected = selectedSlugs.contains(career.slug);
    holder.bind(career, isSelected);
    // The listener is set again on every bind, so a recycled row reports the career it currently
    // shows.
    holder.itemView.setOnClickListener(v -> clickEmitter.onNext(career.slug));
  }

}

/*
 * Lists city search results, marks the cities whose id is among the selected city filters, and
 * reports each row tap as that city's id. The id goes to the emitter stored by clicks(), which
 * holds only the latest subscriber. setData replaces the list and rebuilds the selected ids before
 * a full refresh.
 */
package com.evsatia.client.presentation.jobs.filter.adapters;

import com.evsatia.client.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.profile.City;
import com.evsatia.client.presentation.jobs.filters.JobFilter;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.Holder> {

  static class Holder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView text;
    View selected;

    public Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  private List<City> cities;
  private ObservableEmitter<Integer> clickEmitter;
  /**
   * Holds the values of CITIES filters, each cast to Integer. These are compared with City.getId()
   * during binding.
   */
  private Set<Integer> selectedIds = new HashSet<>();

  public void setData(List<City> cities, List<JobFilter> selections) {
    this.cities = cities;

    selectedIds.clear();
    if (selections != null) {
      Stream.of(selections)
          .filter(filter -> filter.type == JobFilter.FilterType.CITIES)
          .forEach(filter -> {
            selectedIds.add((Integer) filter.value);
          });
    }

    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return cities == null ? 0 : cities.size();
  }

  @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    Holder holder = new Holder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_filter_text, parent, false));
    // Every row shows the same location icon, so it is set once when the holder is created rather
    // than on each bind.
    holder.icon.setImageResource(R.drawable.ic_location);
    return holder;
  }

  public Observable<Integer> clicks() {
    return Observable.create(emitter -> this.clickEmitter = emitter);
  }

  @Override public void onBindViewHolder(Holder holder, int position) {
    City city = cities.get(position);
    boolean isSelected = selectedIds.contains(city.getId());
    holder.selected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    // The row text is whatever City's toString returns.
    holder.text.setText(city.toString());
    // The listener is set again on each bind, so a recycled row reports the city it now shows.
    holder.itemView.setOnClickListener(v -> clickEmitter.onNext(city.getId()));
  }
}

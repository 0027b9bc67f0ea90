/*
 * Shows a list of traits, one row each, with an image loaded through Glide, the trait's name and a
 * pole label picked from its score. setTraits replaces the list and redraws every row, and a null
 * list shows no rows.
 */
package com.evsatia.client.presentation.shared;

import com.evsatia.client.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.Trait;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.util.List;

public class TopTraitAdapter extends RecyclerView.Adapter<TopTraitAdapter.TraitHolder> {
  private List<Trait> traits;

  public void setTraits(List<Trait> traits) {
    this.traits = traits;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    // A null list counts as empty, which also means onBindViewHolder is never reached while traits
    // is null.
    return traits == null ? 0 : traits.size();
  }

  @Override public TraitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_trait, parent, false);
    return new TraitHolder(inflate);
  }

  @Override public void onBindViewHolder(TraitHolder holder, int position) {
    holder.bind(traits.get(position));
  }

  static class TraitHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView name;
    TextView description;

    public TraitHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(Trait trait) {
      // Glide ties the request to this context and replaces any earlier load into the same
      // recycled icon view, so an old image cannot land on a reused row.
      DrawableTypeRequest requestBuilder = Glide.with(itemView.getContext())
          .load(trait.info.getImageUrl(BaseApplication.component.imageBaseUrl()));
      requestBuilder.centerCrop();
      requestBuilder.into(icon);
      name.setText(trait.info.name);
      // Scores below the midpoint lean towards the trait's left pole
      description.setText(trait.score < 50 ? trait.info.leftName : trait.info.rightName);
    }
  }
}

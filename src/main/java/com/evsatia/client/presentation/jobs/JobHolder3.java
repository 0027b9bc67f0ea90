/*
 * Shows one Match as a card: the position's logo, title and description, a nested list of its
 * cities, a save button styled by the position's interest, and an apply button. The constructor
 * binds the views through ButterKnife and attaches a PositionAdapter to the inner RecyclerView.
 * bind resets visibility and colours, then either fills everything from match.position or, when
 * that is null, clears the row and shows a fallback message. A tap on liked passes match.position
 * to the caller's PositionClickListener, and a tap on apply opens the position's applyUrl only
 * when a position exists.
 */
package com.evsatia.client.presentation.jobs;

import com.evsatia.client.R;
import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.profile.City;
import com.evsatia.client.core.model.match.Match;
import com.evsatia.client.core.model.match.Position;
import com.evsatia.client.util.RxUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.util.List;

public class JobHolder3 extends RecyclerView.ViewHolder {

    ImageView logo;
    TextView title;
    TextView description;
    RecyclerView recyclerView;
    ConstraintLayout constraintLayout;
    Button apply;
    Button liked;

    private PositionAdapter adapter;

    public JobHolder3(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        adapter = new PositionAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    public void bind(final Match match, final PositionClickListener listener, int position, Resources resources) {
        // Visibility is restored first because the branches below may hide the logo, and a
        // recycled holder would otherwise keep it gone.
        logo.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        apply.setVisibility(View.VISIBLE);
        liked.setVisibility(View.VISIBLE);

        constraintLayout.setBackgroundColor(resources.getColor(R.color.surface_white));
        description.setTextColor(resources.getColor(R.color.text_grey));

        // The logo can only be loaded when the position has a company
        if (match.position != null && match.position.company != null) {
            DrawableTypeRequest request = Glide.with(itemView.getContext()).load(match.position.company.logoUrl);
            request.fitCenter();
            request.into(logo);
        }


        // When the match has no position, the per-position fields are cleared and the
        // fallback description is written.
        if (match.position != null) {

            //city
            adapter.setCities(match.position.cities);

            //logo
            if(match.position.company == null || match.position.company.logoUrl == null)
                logo.setVisibility(View.GONE);

            //title
            if (match.position.title != null)
                title.setText(match.position.title);

            //description
            if (match.position.description != null)
                description.setText(match.position.description);

            //like unlike
            if(match.position.interest != null){
                // Only the exact string yes counts as saved and gets the save border with grey
                // text; any other non-null value gets the unsave style. A null interest leaves
                // liked styled as it was before this bind.
                if(match.position.interest.equals("yes")){
                    liked.setBackgroundResource(R.drawable.border_save_button);
                    liked.setTextColor(resources.getColor(R.color.text_grey));
                }else{
                    liked.setBackgroundResource(R.drawable.border_unsave_button);
                    liked.setTextColor(resources.getColor(R.color.surface_white));
                }
            }
        }else{
            // With no position, each per-position view is reset so nothing from a recycled row
            // survives: the city list is emptied, the logo load is cancelled, the title is blanked
            // and liked gets the unsaved style.
            adapter.setCities(null);
            Glide.clear(logo);
            logo.setVisibility(View.GONE);
            title.setText("");
            liked.setBackgroundResource(R.drawable.border_unsave_button);
            liked.setTextColor(resources.getColor(R.color.surface_white));
            description.setText("Sorry! No description available");
        }


        // match.position is read when the tap happens, so the listener receives null for a match
        // without a position.
        liked.setOnClickListener(v -> listener.onPositionClick(match.position));
        apply.setOnClickListener(v -> {
            // Apply does nothing for a match without a position, because there is no applyUrl to
            // open.
            if (match.position != null)
                RxUtils.openCustomTab(itemView.getContext(), match.position.applyUrl);
        });
    }

    public interface PositionClickListener {
        void onPositionClick(Position position);
    }

    public class PositionAdapter extends RecyclerView.Adapter<HolderLocation>{

        private List<City> cities;
        private Context context;

        public PositionAdapter(Context context) {
            this.context = context;
        }

        /**
         * Holds the given list by reference; null is allowed and gives zero rows through
         * getItemCount.
         */
        public void setCities(List<City> cities) {
            this.cities = cities;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return cities == null? 0: cities.size();
        }

        @Override
        public HolderLocation onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_text_row, parent, false);
            return new HolderLocation(view);
        }

        @Override
        public void onBindViewHolder(HolderLocation holder, int position) {
            // The position indexes into the list last passed to setCities, and each row shows that
            // city's verbose name.
            City city = cities.get(position);
            holder.text.setText(city.getVerboseName());
        }
    }

    public static class HolderLocation extends RecyclerView.ViewHolder{

        TextView text;

        public HolderLocation(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }







}

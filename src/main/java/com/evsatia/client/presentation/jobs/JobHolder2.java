/*
 * Shows one job as a card with a logo, title, company description and a nested vertical list of
 * location names. The constructor binds the views through ButterKnife and attaches a
 * LocationAdapter to the inner RecyclerView. Each bind call resets visibility and colours, fills
 * in the text, builds a fresh location list from the job's city and hands it to that adapter. A
 * tap on liked goes to the caller's LocationClickListener, and a tap on apply opens the job's
 * applyUrl.
 */
package com.evsatia.client.presentation.jobs;

import com.evsatia.client.R;
import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.career.Job;
import com.evsatia.client.util.RxUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class JobHolder2 extends RecyclerView.ViewHolder {

    ImageView logo;
    TextView title;
    TextView description;
    RecyclerView recyclerView;
    ConstraintLayout constraintLayout;
    View apply;
    View liked;

    private LocationAdapter adapter;

    public JobHolder2(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // One adapter lives as long as the holder; bind only swaps its list, so a recycled holder
        // keeps the same adapter.
        adapter = new LocationAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    public void bind(final Job job, final LocationClickListener listener, int position, Resources resources) {
        // Visibility and colours are set on every bind, so a recycled holder always starts from
        // the same visible, white-card state.
        logo.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        apply.setVisibility(View.VISIBLE);
        liked.setVisibility(View.VISIBLE);

        constraintLayout.setBackgroundColor(resources.getColor(R.color.surface_white));
        description.setTextColor(resources.getColor(R.color.text_grey));

        // The logo can only be loaded when the job has a company
        if (job.company != null) {
            DrawableTypeRequest request = Glide.with(itemView.getContext()).load(job.company.logoUrl);
            request.fitCenter();
            request.into(logo);
        } else {
            // Clearing the Glide target cancels any load started for an earlier job in this
            // recycled view, and the null drawable blanks the logo.
            Glide.clear(logo);
            logo.setImageDrawable(null);
        }

        title.setText(job.title);

        // A company with a null description shows an empty string, while a job with no company
        // shows the fallback message.
        if (job.company != null) {
            if (job.company.description != null)
                description.setText(job.company.description);
            else
                description.setText("");
        }else{
            description.setText("Sorry! No description available");
        }

        List<String> data = new ArrayList<>();

        Log.d("JobHolder2", "bind: city -----> "+job.city);


        // At most one entry is added: the city's verbose name, or its toString when that name is
        // null. A null city leaves the list empty, so the inner list shows no rows.
        if(job.city != null){

            if(job.city.getVerboseName() != null )
                data.add(job.city.getVerboseName());
            else
                if(job.city.toString() != null)
                    data.add(job.city.toString());

        }

        adapter.setLocations(data);

        liked.setSelected(job.favorited);
        liked.setOnClickListener(v -> listener.onJobClick(job));
        apply.setOnClickListener(v -> RxUtils.openCustomTab(itemView.getContext(), job.applyUrl));
    }

    public interface LocationClickListener {
        void onJobClick(Job job);
    }

    public class LocationAdapter extends RecyclerView.Adapter<HolderLocation>{

        private List<String> locations;
        private Context context;

        public LocationAdapter(Context context) {
            this.context = context;
        }

        /**
         * Holds the given list by reference and calls notifyDataSetChanged, so every visible row
         * is rebound.
         */
        public void setLocations(List<String> locations) {
            this.locations = locations;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter can be attached before setLocations
            // is first called.
            return locations == null? 0: locations.size();
        }

        @Override
        public HolderLocation onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_text_row, parent, false);
            return new HolderLocation(view);
        }

        @Override
        public void onBindViewHolder(HolderLocation holder, int position) {

            String location = locations.get(position);
            Log.d("JobHolder2", "onBindViewHolder: location ---> "+location);

            holder.text.setText(location);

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

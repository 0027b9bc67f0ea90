/*
 * A card in the horizontal row of chosen job filters. bindFilter stores the filter and pushes it
 * into a subject that lookupRequests exposes. render later receives a Result and picks an icon, a
 * background color and a label from the stored filter's type, then fills the card. render reads
 * the filter set by bindFilter, so a filter must be bound before any result arrives.
 */
package com.evsatia.client.presentation.jobs.filter;

import com.evsatia.client.R;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.Career;
import com.evsatia.client.profile.City;
import com.evsatia.client.presentation.PresenterViewHolder;
import com.evsatia.client.presentation.jobs.filters.JobFilter;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Represents selected filter holder
 */
public class FilterHolder extends PresenterViewHolder<JobFilterDetailsView, JobFilterDetailsPresenter> implements JobFilterDetailsView {

    ImageView icon;
    TextView text;
    private JobFilter filter;
    private Subject<JobFilter> selectionSubject;

    public FilterHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // A BehaviorSubject replays the latest filter to a subscriber that arrives after
        // bindFilter, so a late subscription still sees the current filter.
        selectionSubject = BehaviorSubject.create();
    }

    public static FilterHolder create(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FilterHolder(root);
    }

    @Override public JobFilterDetailsPresenter createPresenter() {
        return BaseApplication.component.jobFilterDetailsPresenter();
    }

    public void bindFilter(JobFilter filter) {
        this.filter = filter;
        selectionSubject.onNext(filter);
    }

    @Override public Observable<JobFilter> lookupRequests() {
        return selectionSubject;
    }

    /**
     * On error only the text changes to ERROR; the icon and card color keep whatever an earlier
     * render set.
     */
    @Override public void render(Result<?> value) {
        View card = this.itemView;
        if (value.hasError()) {
            this.text.setText("ERROR");
            return;
        }

        // Each handled branch overwrites these with a drawable and a color resource, while the
        // default branch leaves both at -1.
        int start = -1;
        int typeColor = -1;

        switch (filter.type) {
            case KEYWORD:
                start = R.drawable.ic_search_24dp;
                typeColor = R.color.filter_keyword;
                // KEYWORD and JOB_LEVEL label the card with the filter's own value, cast to
                // String; CAREERS and CITIES take the label from the result value instead.
                text.setText((String)filter.value);
                break;
            case CAREERS:
                start = R.drawable.ic_briefcase;
                typeColor = R.color.filter_careers;
                // A null result value leaves the text as an earlier render left it.
                Career career = (Career)value.value;
                if (career != null) {
                    text.setText(career.name);
                }
                break;
            case JOB_LEVEL:
                start = R.drawable.ic_network;
                typeColor = R.color.filter_job_level;
                text.setText((String)filter.value);
                break;
            case CITIES:
                start = R.drawable.ic_location;
                typeColor = R.color.filter_cities;
                City city = (City)value.value;
                if (city != null) {
                    text.setText(city.toString());
                }
                break;
            case FLAG:
                // For FLAG only the top_matches key is handled; any other key throws.
                switch (filter.key) {
                    case "top_matches":
                        start = R.drawable.ic_trophy;
                        typeColor = R.color.filter_top_matches;
                        text.setText(R.string.topMatches);
                        break;
                    default:
                        throw new RuntimeException("We shouldn't be here " + filter.key);
                }
                break;
            default:
                text.setText("NOT IMPLEMENTED");
                break;
        }

        icon.setImageResource(start);
        ((CardView)card).setCardBackgroundColor(card.getResources().getColor(typeColor));
    }
}

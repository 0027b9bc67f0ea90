/*
 * Runs the job-filter screen: a horizontal row of chosen filters, a fixed list of three filter
 * options, a keyword field, and an overlay search panel listing cities or careers. User actions
 * leave through the Observables this view exposes: initialFilters, addFilterClicks,
 * removeFilterClicks, careerQueries and cityQueries. Each JobFilterState that comes back through
 * render refreshes every adapter and the search panel. cityMode and careerMode, set by showSearch
 * and cleared by hideSearch, decide which query stream lets text through and which loading and
 * error fields the panel shows. The menu action sends the last rendered filter list out with a
 * finish event.
 */
package com.evsatia.client.presentation.jobs.filter;

import com.evsatia.client.R;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.BackPressHandler;
import com.evsatia.client.presentation.ColorDividerDecoration;
import com.evsatia.client.presentation.EdgeSpacingDecoration;
import com.evsatia.client.presentation.jobs.filter.adapters.CareerAdapter;
import com.evsatia.client.presentation.jobs.filter.adapters.CityAdapter;
import com.evsatia.client.presentation.jobs.filter.adapters.JobLevelAdapter;
import com.evsatia.client.presentation.jobs.filters.FilterOption;
import com.evsatia.client.presentation.jobs.filters.JobFilter;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.util.RxUtils;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Job filter fragment
 */
public class FilterJobsFragment extends BaseFragment<JobFilterView, JobFilterPresenter> implements JobFilterView, BackPressHandler {

    /**
     * filterAdapter fills the chosen-filter row and optionAdapter the option list; the other three
     * adapters are swapped into mSearchList depending on the search mode.
     */
    private FilterAdapter filterAdapter;
    private FilterOptionAdapter optionAdapter;
    private CareerAdapter careerAdapter;
    private JobLevelAdapter jobLevelAdapter;
    private CityAdapter cityAdapter;

    Toolbar mToolbar;
    EditText mKeywordSearch;
    View mFilterEmpty;
    RecyclerView mFilterList;
    RecyclerView mFilterOptionList;
    View mSearchView;
    EditText mSearchField;
    Toolbar mSearchToolbar;
    RecyclerView mSearchList;
    ProgressBar mSearchProgress;
    ErrorView mSearchError;
    View mSearchEmpty;

    /**
     * These are captured when removeFilterClicks and addFilterClicks are subscribed, and the
     * adapters' click listeners push into them, so clicks before those subscriptions would find
     * them null. keywordEmitter carries switch labels, not typed keywords.
     */
    private ObservableEmitter<JobFilter> optionEmitter;
    private ObservableEmitter<String> keywordEmitter;

    /**
     * showSearch sets at most one of these to true at a time, and both false means no search panel
     * is open.
     */
    private boolean cityMode;
    private boolean careerMode;
    /**
     * Cached so careerQueries and cityQueries share one text-change source built from
     * mSearchField.
     */
    private Observable<String> searchText;
    /**
     * The last rendered filter list and state, both null until the first render.
     */
    private List<JobFilter> selectedFilters;
    private JobFilterState state;

    @Override public JobFilterPresenter createPresenter() {
        return BaseApplication.component.jobFilterPresenter();
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_filter_jobs;
    }

    @Override protected void onViewReady(View view, Bundle savedInstanceState) {
        filterAdapter = new FilterAdapter();
        optionAdapter = new FilterOptionAdapter();

        careerAdapter = new CareerAdapter();
        jobLevelAdapter = new JobLevelAdapter();
        cityAdapter = new CityAdapter();

        mFilterList.setAdapter(filterAdapter);
        mFilterList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        mFilterOptionList.setAdapter(optionAdapter);
        mFilterOptionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFilterOptionList.addItemDecoration(new ColorDividerDecoration(getActivity()));

        mSearchList.setLayoutManager((new LinearLayoutManager(getActivity())));
        mSearchList.addItemDecoration(new EdgeSpacingDecoration(8, 0, 16));
        mSearchList.addItemDecoration(new ColorDividerDecoration(getActivity()));

        mSearchToolbar.setNavigationOnClickListener(v -> hideSearch());
        mSearchView.setVisibility(View.INVISIBLE);

        RxUtils.setNavigationBack(getEventBus(), mToolbar);
        mToolbar.inflateMenu(R.menu.filter_jobs);
        // The menu action does nothing before the first render. Afterward it passes the current
        // filters, cast to Serializable, under filterList, the same key initialFilters reads.
        mToolbar.setOnMenuItemClickListener(i -> {
            if (selectedFilters == null) {
                return true;
            }
            Bundle args = new Bundle();
            args.putSerializable("filterList", (Serializable)selectedFilters);
            getEvsatiaActivity().dispatchEvent("finish", args);
            return true;
        });
    }

    /**
     * Built lazily on first use, after the views are bound, and then reused for both query
     * streams.
     */
    private Observable<String> getSearchText() {
        if (searchText == null) {
            searchText = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mSearchField).map(CharSequence::toString);
        }
        return searchText;
    }

    /**
     * One filter list feeds the chosen-filter row, the option switches, and the selection marks in
     * the career, job level and city adapters; the search panel is then redrawn for the current
     * mode.
     */
    @Override public void render(JobFilterState value) {
        state = value;
        selectedFilters = value.filters;

        filterAdapter.setItems(value.filters);
        optionAdapter.setSelected(value.filters);

        boolean filtersEmpty = value.filters == null || value.filters.isEmpty();
        mFilterEmpty.setVisibility(filtersEmpty ? View.VISIBLE : View.INVISIBLE);

        careerAdapter.setData(value.careers, value.filters);
        jobLevelAdapter.setSelection(value.filters);
        cityAdapter.setData(value.cities, value.filters);
        renderSearch(value);
    }

    /**
     * Error wins over loading, and loading wins over the empty view. With no mode active, error
     * stays null and loading false, so only the last branch runs. Example: in city mode with
     * citiesLoading false, no error and an empty cities list, only mSearchEmpty shows; a null
     * cities list shows nothing.
     */
    private void renderSearch(JobFilterState value) {
        Throwable error = null;
        boolean loading = false;
        if (careerMode) {
            loading = value.careersLoading;
            error = value.careersError;
        } else if (cityMode) {
            loading = value.citiesLoading;
            error = value.citiesError;
        }

        if (error != null) {
            mSearchEmpty.setVisibility(View.INVISIBLE);
            mSearchProgress.setVisibility(View.INVISIBLE);
            mSearchError.setVisibility(View.VISIBLE);
            mSearchError.setError(error);
        } else if (loading) {
            mSearchEmpty.setVisibility(View.INVISIBLE);
            mSearchProgress.setVisibility(View.VISIBLE);
            mSearchError.setVisibility(View.INVISIBLE);
        } else {
            mSearchProgress.setVisibility(View.INVISIBLE);
            mSearchError.setVisibility(View.INVISIBLE);

            if (cityMode && value.cities != null && value.cities.isEmpty()) {
                mSearchEmpty.setVisibility(View.VISIBLE);
            } else if (careerMode && value.careers != null && value.careers.isEmpty()) {
                mSearchEmpty.setVisibility(View.VISIBLE);
            } else {
                mSearchEmpty.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showSearch(boolean cityMode, boolean careerMode) {
        this.cityMode = cityMode;
        this.careerMode = careerMode;
        mSearchView.setVisibility(View.VISIBLE);
        // Redraws from the last state so the panel at once reflects its mode's loading or error
        // fields, instead of waiting for the next render.
        if (state != null) {
            renderSearch(state);
        }
    }

    private void showCitySearch() {
        showSearch(true, false);
        mSearchList.setAdapter(cityAdapter);
        mSearchField.setVisibility(View.VISIBLE);
        mSearchField.setHint(R.string.searchCitiesHint);
    }

    private void showCareerSearch() {
        showSearch(false, true);
        mSearchList.setAdapter(careerAdapter);
        // Unlike city search, no hint is set here.
        mSearchField.setVisibility(View.VISIBLE);
    }

    private void hideSearch() {
        careerMode = false;
        cityMode = false;
        mSearchView.setVisibility(View.INVISIBLE);
    }

    @Override public Observable<String> careerQueries() {
        // Text passes only while careerMode is true, but an empty query is emitted first
        // regardless of mode.
        return getSearchText().filter(x -> careerMode).startWith("");
    }

    @Override
    public Observable<String> cityQueries() {
        // No starting value is added here, unlike careerQueries.
        return getSearchText().filter(x -> cityMode);
    }

    @Override public Observable<JobFilter> removeFilterClicks() {
        // Each subscription replaces optionEmitter, so only the latest subscriber receives clicks
        // on chosen filters.
        return Observable.create(e -> optionEmitter = e);
    }

    @Override public Observable<JobFilter> addFilterClicks() {
        // Switch labels from the option list arrive through keywordEmitter and become flag
        // filters.
        Observable<JobFilter> keywordFilters = Observable.<String>create(e -> keywordEmitter = e).map(JobFilter::flag);
        // A keyword is taken on an editor action only when the field holds more than three
        // characters, and the field is cleared after the filter is emitted. Example: java becomes
        // a keyword filter, while sql is dropped and stays in the field.
        Observable<JobFilter> keyword = com.jakewharton.rxbinding2.widget.RxTextView.editorActions(mKeywordSearch)
                .map(i -> mKeywordSearch.getText().toString())
                .filter(x -> !TextUtils.isEmpty(x)).filter(x -> x.length() > 3)
                .doAfterNext(k -> mKeywordSearch.setText(""))
                .map(JobFilter::keyword);
        Observable<JobFilter> career = careerAdapter.clicks().map(JobFilter::careers);
        Observable<JobFilter> jobLevel = jobLevelAdapter.clicks().map(JobFilter::jobLevel);
        Observable<JobFilter> cities = cityAdapter.clicks().map(JobFilter::city);

        // All five sources merge into one stream of filters to add.
        return Observable.mergeArray(keywordFilters, keyword, career, jobLevel, cities);
    }

    @Override public Observable<List<JobFilter>> initialFilters() {
        // Falls back to an empty list when the filterList argument is absent; getArguments must be
        // non-null.
        List<JobFilter> filterList = getArguments().containsKey("filterList") ?
                (List<JobFilter>)getArguments().getSerializable("filterList") : new ArrayList<>();
        return Observable.just(filterList);
    }

    /**
     * Back closes an open search panel and is consumed; otherwise it is left to the caller.
     */
    @Override public boolean handleBackPress() {
        if (mSearchView.getVisibility() == View.VISIBLE) {
            hideSearch();
            return true;
        }
        return false;
    }

    class FilterAdapter extends RecyclerView.Adapter<FilterHolder> {

        private List<JobFilter> items;


        @Override public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        FilterAdapter() {
            setHasStableIds(true);
        }

        public void setItems(List<JobFilter> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Stable ids come from the filter's hashCode, so two filters with equal hashes in the list
         * share one id.
         */
        @Override public long getItemId(int position) {
            return items.get(position).hashCode();
        }

        @Override public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return FilterHolder.create(parent);
        }

        @Override public void onBindViewHolder(FilterHolder holder, int position) {
            JobFilter filter = items.get(position);
            holder.bindFilter(filter);
            // Clicking a chosen filter sends it through optionEmitter, which removeFilterClicks
            // exposes.
            holder.itemView.setOnClickListener(v -> optionEmitter.onNext(filter));
        }
    }

    static class FilterOptionHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;
        SwitchCompat toggle;
        View arrow;

        public FilterOptionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FilterOptionAdapter extends RecyclerView.Adapter<FilterOptionHolder> {

        /**
         * The three options are fixed, so getItemId can use the position as a stable id because
         * this array is never reassigned.
         */
        private FilterOption[] options = {
          new FilterOption(FilterOption.OptionType.LIST, null, R.drawable.ic_location, R.string.cities),
          new FilterOption(FilterOption.OptionType.LIST, null, R.drawable.ic_briefcase, R.string.careers),
          new FilterOption(FilterOption.OptionType.SWITCH, "top_matches", R.drawable.ic_trophy, R.string.topMatches)
        };

        private List<JobFilter> selected;

        FilterOptionAdapter() {
            setHasStableIds(true);
        }

        public void setSelected(List<JobFilter> selected) {
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override public int getItemCount() {
            return options.length;
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public FilterOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = getInflater().inflate(R.layout.item_filter_option, parent, false);
            return new FilterOptionHolder(root);
        }

        @Override public void onBindViewHolder(FilterOptionHolder holder, int position) {
            FilterOption option = options[position];
            holder.image.setImageResource(option.start);
            holder.text.setText(option.end);

            // LIST rows open a search panel chosen by the option's string resource, while the
            // switch row's filter key is its label.
            if (option.type == FilterOption.OptionType.LIST) {
                holder.arrow.setVisibility(View.VISIBLE);
                holder.toggle.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(v -> {
                    switch (option.end) {
                        case R.string.cities:
                            showCitySearch();
                            break;
                        case R.string.careers:
                            showCareerSearch();
                            break;
                    }
                });
            } else {
                holder.arrow.setVisibility(View.INVISIBLE);
                holder.toggle.setVisibility(View.VISIBLE);
                boolean checked = false;
                if (selected != null) {
                    // The switch is checked when any chosen filter's key equals the option label,
                    // such as top_matches; each selected filter needs a non-null key.
                    checked = Stream.of(selected).filter(x -> x.key.equals(option.label)).findFirst().isPresent();
                }
                holder.toggle.setChecked(checked);
                // The listener sits on the whole row and emits the label, and setChecked on the
                // next render sets the switch from the chosen filters.
                holder.itemView.setOnClickListener(v -> {
                    keywordEmitter.onNext(option.label);
                });
            }
        }
    }
}

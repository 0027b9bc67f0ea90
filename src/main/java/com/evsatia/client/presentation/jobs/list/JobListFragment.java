/*
 * Shows a paged list of jobs in one of three modes and exposes the user's actions as observables
 * for JobsPresenter, which sends back JobsViewState objects to render. Subscribing to
 * loadJobsIntent or jobClickIntent stores an emitter. Later callbacks push into it: the filter
 * screen's result goes through filterEmitter, and job row callbacks go through jobEmitter.
 * Scrolling near the end pushes the stored next-page URL through searchSubject. render updates the
 * progress and error views, the adapter, the paging listener, and the cached filters and nextUrl.
 * loadNextPageIntent and render use objects created in onViewReady, so they depend on it having
 * run first.
 */
package com.evsatia.client.presentation.jobs.list;

import com.evsatia.client.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.Job;
import com.evsatia.client.presentation.jobs.JobHolder;
import com.evsatia.client.presentation.jobs.details.JobDetailFragment;
import com.evsatia.client.presentation.jobs.filters.JobFilter;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.activities.FrameActivity;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.ui.paging.AutoPageScrollListener;
import com.evsatia.client.ui.paging.ItemViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobListFragment extends BaseFragment<JobsView,JobsPresenter>
        implements JobsView, AutoPageScrollListener.PageLoader {

    /**
     * Type 1 with the filter button shown; loadJobsIntent maps type 1 to the top_matches flag.
     */
    public static JobListFragment newTopMatches() {
        return newInstance(1, true);
    }

    /**
     * Type 3 with the filter button hidden; types 2 and 3 both start from the saved_jobs flag.
     */
    public static JobListFragment newSavedJobs() {
        return newInstance(3,false);
    }

    public static JobListFragment newSavedJobsList() {
        return newInstance(2,false);
    }



    /**
     * Answers the paging listener: more pages exist only while the last rendered state carried a
     * non-null nextUrl.
     */
    @Override
    public boolean canLoadMore() {
        return nextUrl != null;
    }

    /**
     * This field and the other view fields are assigned by JobListFragment$$ViewBinder from the
     * same package, so they must stay non-private.
     */
    RecyclerView mRecycler;

    private JobListAdapter             adapter;
    /**
     * Filter list from the last rendered state; it is sent to the filter screen as that screen's
     * starting selection.
     */
    private List<JobFilter>            filters;
    private AutoPageScrollListener     decoration;
    private PublishSubject<String>     searchSubject;
    /**
     * Stored when loadJobsIntent's stream is subscribed; onActivityResult emits through it, so
     * that subscription must exist before a filter result arrives.
     */
    private ObservableEmitter<List<JobFilter>> filterEmitter;
    /**
     * Stored when jobClickIntent's stream is subscribed; each job row's bind callback forwards to
     * it.
     */
    private ObservableEmitter<Job>             jobEmitter;

    private String nextUrl;

    /**
     * 1, 2 or 3, read from the arguments with a default of 1; it selects the initial flag filter.
     */
    private int     type;
    private boolean allowFilter;

    ProgressBar mProgress;
    ErrorView mError;

    View mFilter;

    @Override public Observable<List<JobFilter>> loadJobsIntent() {
        final List<JobFilter> initialFilters = new ArrayList<>();

        // Example: newTopMatches sets type 1, so the first emission is [flag top_matches], which
        // toParams turns into top_matches=true.
        switch (type) {
            case 1:
                initialFilters.add(JobFilter.flag("top_matches"));
                break;
            case 2:
                initialFilters.add(JobFilter.flag("saved_jobs"));
                break;
            case 3:
                initialFilters.add(JobFilter.flag("saved_jobs"));
                break;
            default:
                break;
        }

        // Each subscription replaces filterEmitter and at once sends the initial flags.
        // combineLatest waits until the retry stream has emitted, so startWith(1) lets the first
        // list pass at once. A retry event sends the latest filter list again.
        Observable<List<JobFilter>> filterLoad =
                Observable.create(new ObservableOnSubscribe<List<JobFilter>>() {
                    @Override public void subscribe(ObservableEmitter<List<JobFilter>> e) {
                        filterEmitter = e;

                        filterEmitter.onNext(initialFilters);
                    }
                });

        // Only the filters are passed on; the error view's retry stream is combined in.
        return Observable.combineLatest(filterLoad, mError.getActionIntent().startWith(1),
                (filterList, retry) -> filterList);
    }


    /**
     * Emits only when a job row's callback calls jobEmitter.onNext; the stream itself never
     * completes.
     */
    @Override public Observable<Job> jobClickIntent() {
        return Observable.create(new ObservableOnSubscribe<Job>() {
            @Override public void subscribe(ObservableEmitter<Job> e) {
                jobEmitter = e;
            }
        });
    }

    /**
     * Returns the subject created in onViewReady; each value is a next-page URL pushed by
     * loadNextPage.
     */
    @Override public Observable<String> loadNextPageIntent() {
        return searchSubject;
    }

    /**
     * Called by the paging listener. It pushes the URL only when one is stored, so reaching the
     * end of the list emits nothing.
     */
    @Override public bolts.Task<Void> loadNextPage() {
        if (nextUrl != null) {
            searchSubject.onNext(nextUrl);
        }
        return null;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 879 matches the request code used when the filter button opens the filter screen, which
        // returns its selection under filterList.
        if (requestCode == 879 && resultCode == Activity.RESULT_OK) {
            ArrayList<JobFilter> extra =
                    (ArrayList<JobFilter>) data.getSerializableExtra("filterList");

            // The returned list replaces the initial flags downstream and passes through the same
            // combineLatest, so a later retry resends it.
            filterEmitter.onNext(extra);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type", 1);
        allowFilter = getArguments().getBoolean("allowFilter");
    }

    /**
     * Arguments are kept in a Bundle because the system recreates fragments through the
     * no-argument constructor and keeps their arguments; onCreate reads them back.
     */
    private static JobListFragment newInstance(int type, boolean allowFilter) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("allowFilter", allowFilter);
        JobListFragment fragment = new JobListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public JobsPresenter createPresenter() {
        return BaseApplication.component.jobsPresenter();
    }

    @Override protected void onViewReady(View view, Bundle savedInstanceState) {
        adapter = new JobListAdapter();
        // Auto-loading starts off, and render turns it on only once the list has more than 5
        // items.
        decoration = new AutoPageScrollListener(5, this);
        decoration.setAutoLoadEnabled(false);
        searchSubject = PublishSubject.create();

        mRecycler.setAdapter(adapter);
        mRecycler.addOnScrollListener(decoration);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // INVISIBLE keeps the button's space in the layout when filtering is off.
        mFilter.setVisibility(allowFilter ? View.VISIBLE : View.INVISIBLE);
        if (allowFilter) {
            mFilter.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FrameActivity.class);
                    intent.putExtra("gotoTarget", "FilterJobsFragment");
                    intent.putExtra("filterList", (Serializable) filters);
                    startActivityForResult(intent, 879);
                }
            });
        }
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_job_list;
    }

    /**
     * A loading state wins over an error. When neither applies, both the progress bar and the
     * error view are hidden.
     */
    @Override public void render(JobsViewState state) {
        if (state.filterLoading) {
            showLoading();
        } else if (state.filterError != null) {
            showError(state.filterError);
        } else {
            hideLoading();
        }

        adapter.setJobs(state.jobs);
        adapter.setShowFooter(state.pageLoading);
        decoration.setLoading(state.pageLoading);
        nextUrl = state.nextUrl;
        // Example: 5 jobs plus the footer count as 6 and turn auto-loading on, while 5 jobs
        // without the footer leave it off.
        decoration.setAutoLoadEnabled(adapter.getItemCount() > 5);

        filters = state.filterJobs;
    }

    private void hideLoading() {
        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.INVISIBLE);
    }

    private void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
        mError.setVisibility(View.INVISIBLE);
    }

    private void showError(Throwable e) {
        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.VISIBLE);
        mError.setError(e);
    }

    /**
     * Lists the jobs and, while a page is loading, adds one footer row at the end; the footer uses
     * -1 as both its view type and its item id.
     */
    class JobListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Job> jobs;
        private boolean   showFooter;

        public void setJobs(List<Job> items) {
            this.jobs = items;
            notifyDataSetChanged();


        }

        JobListAdapter() {
            // Stable ids come from each job's id, which getItemId returns.
            setHasStableIds(true);
        }


        @Override public int getItemCount() {
            // Example: 10 jobs with the footer shown give 11 rows, and the footer sits at position
            // 10.
            return (showFooter ? 1 : 0) + (jobs == null ? 0 : jobs.size());
        }

        @Override public long getItemId(int position) {
            if (showFooter && position == getItemCount() - 1) {
                return -1;
            }

            return jobs.get(position).id;
        }

        @Override public int getItemViewType(int position) {
            if (showFooter && position == getItemCount() - 1) {
                return -1;
            }

            return 0;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer row has nothing to bind.
            if (showFooter && (position == getItemCount() - 1)) {
                return;
            }

            ((JobHolder) holder).bind(jobs.get(position), jobEmitter::onNext);
            // The click reads the adapter position when the click happens, because rows may have
            // moved since binding. NO_POSITION, for a row removed or awaiting layout, is ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Bundle args =
                            JobDetailFragment.createArguments(jobs.get(pos).id);
                    getEvsatiaActivity().openFragment("JobDetailFragment",args);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType -1 only comes from getItemViewType while the footer is shown.
            if (showFooter && (viewType == -1)) {
                return ItemViewHolder.create(parent);
            }

            final View view = getInflater().inflate(R.layout.item_job_row, parent, false);
            return new JobHolder(view);
        }

        /**
         * Rebinds every row; render calls this right after setJobs.
         */
        public void setShowFooter(boolean show) {
            showFooter = show;
            notifyDataSetChanged();
        }
    }


}

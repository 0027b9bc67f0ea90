/*
 * Shows a paged, filterable list of jobs in the second layout and exposes the user's actions as
 * observables for JobsPresenter, which sends back JobsViewState objects to render. Subscriptions
 * to loadJobsIntent and jobClickIntent store emitters that the filter screen's result and the job
 * row callbacks later push into. Paging pushes the stored next-page URL through searchSubject. The
 * layout adds a banner card that opens the application list. render updates the loading and error
 * views, shows the banner on a loading state, and refreshes the adapter, the paging listener, and
 * the cached filters and nextUrl. loadNextPageIntent and render rely on objects created in
 * onViewReady.
 */
package com.evsatia.client.presentation.jobs.list;

import com.evsatia.client.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.Job;
import com.evsatia.client.presentation.jobs.JobHolder2;
import com.evsatia.client.presentation.jobs.details.JobDetailFragment2;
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

public class JobListFragment2 extends BaseFragment<JobsView,JobsPresenter>
        implements JobsView, AutoPageScrollListener.PageLoader {

    /**
     * Answers the paging listener: more pages exist only while the last rendered state carried a
     * non-null nextUrl.
     */
    @Override
    public boolean canLoadMore() {
        return nextUrl != null;
    }

    /**
     * These view fields are assigned by JobListFragment2$$ViewBinder from the same package, so
     * they must stay non-private.
     */
    RecyclerView mRecycler;

    RelativeLayout mRelativeLayout;

    private JobListAdapter2 adapter;
    /**
     * Filter list from the last rendered state, sent as the starting selection when the filter
     * screen opens.
     */
    private List<JobFilter>            filters;
    private AutoPageScrollListener     decoration;
    private PublishSubject<String>     searchSubject;
    /**
     * Stored when loadJobsIntent's stream is subscribed; a filter result in onActivityResult emits
     * through it.
     */
    private ObservableEmitter<List<JobFilter>> filterEmitter;
    /**
     * Stored when jobClickIntent's stream is subscribed and called from each row's bind callback.
     */
    private ObservableEmitter<Job>             jobEmitter;

    private String nextUrl;

    /**
     * Read from the arguments with a default of 1; there is no factory here, so whoever creates
     * the fragment must supply the type and allowFilter arguments.
     */
    private int     type;
    private boolean allowFilter;

    ProgressBar mProgress;
    ErrorView mError;

    CardView mCardView;
    /**
     * The view binder wires this to the banner's click. It asks FrameActivity for the application
     * list screen through the gotoTarget extra and expects no result.
     */
    void onCommonAppBannerClicked() {
        Intent intent = new Intent(getActivity(), FrameActivity.class);
        intent.putExtra("gotoTarget", "ApplicationListFragment");
        startActivity(intent);
    }

    View mFilter;

    @Override public Observable<List<JobFilter>> loadJobsIntent() {
        final List<JobFilter> initialFilters = new ArrayList<>();

        // Example: type 2 or 3 starts with [flag saved_jobs], which toParams turns into
        // saved_jobs=true.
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

        // Each subscription replaces filterEmitter and at once sends the initial flags. Because of
        // startWith(1), the retry stream has a value before the first list arrives, so
        // combineLatest passes it at once. A retry event sends the latest filter list again.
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
     * Each value comes from jobEmitter.onNext in a row's bind callback.
     */
    @Override public Observable<Job> jobClickIntent() {
        return Observable.create(new ObservableOnSubscribe<Job>() {
            @Override public void subscribe(ObservableEmitter<Job> e) {
                jobEmitter = e;
            }
        });
    }

    /**
     * The subject is created in onViewReady, so this must not be called before that.
     */
    @Override public Observable<String> loadNextPageIntent() {
        return searchSubject;
    }

    /**
     * Pushes the stored next-page URL only when one exists; at the end of the list nothing is
     * emitted.
     */
    @Override public bolts.Task<Void> loadNextPage() {
        if (nextUrl != null) {
            searchSubject.onNext(nextUrl);
        }
        return null;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 879 matches the request code the filter button uses; the filter screen returns its
        // selection under filterList.
        if (requestCode == 879 && resultCode == Activity.RESULT_OK) {
            ArrayList<JobFilter> extra =
                    (ArrayList<JobFilter>) data.getSerializableExtra("filterList");

            // The returned list replaces the initial flags and flows through the same
            // combineLatest, so a later retry resends it.
            filterEmitter.onNext(extra);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type", 1);
        allowFilter = getArguments().getBoolean("allowFilter");
    }

    @Override public JobsPresenter createPresenter() {
        return BaseApplication.component.jobsPresenter();
    }

    @Override protected void onViewReady(View view, Bundle savedInstanceState) {
        adapter = new JobListAdapter2();
        // Auto-loading stays off until render sees more than 5 items.
        decoration = new AutoPageScrollListener(5, this);
        decoration.setAutoLoadEnabled(false);
        searchSubject = PublishSubject.create();

        mRecycler.setAdapter(adapter);
        mRecycler.addOnScrollListener(decoration);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // INVISIBLE keeps the filter button's space in the layout when filtering is off.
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
        return R.layout.fragment_job_list2;
    }

    /**
     * A loading state also shows the banner. An error hides only the progress bar, and any other
     * state hides the progress and error views.
     */
    @Override public void render(JobsViewState state) {
        if (state.filterLoading) {
            showLoading();
            showCard();
        } else if (state.filterError != null) {
            showError(state.filterError);
        } else {
            hideLoading();
        }

        adapter.setJobs(state.jobs);
        adapter.setShowFooter(state.pageLoading);
        decoration.setLoading(state.pageLoading);
        nextUrl = state.nextUrl;
        // Example: 6 jobs give 6 rows (7 with the footer), more than 5, so auto-loading turns on.
        decoration.setAutoLoadEnabled(adapter.getItemCount() > 5);

        filters = state.filterJobs;

    }

    private void hideLoading() {
        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.INVISIBLE);
    }

    /**
     * Makes the banner visible; this class never hides it again.
     */
    private void showCard() {
        mCardView.setVisibility(View.VISIBLE);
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
     * Lists the jobs and, while a page is loading, adds a footer row at the end that uses -1 as
     * its view type and item id.
     */
    class JobListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Job> jobs;
        private boolean   showFooter;

        public void setJobs(List<Job> items) {
            this.jobs = items;
            notifyDataSetChanged();


        }

        JobListAdapter2() {
            // Stable ids come from job ids, as getItemId returns them.
            setHasStableIds(true);
        }


        @Override public int getItemCount() {
            // Example: 4 jobs with the footer shown give 5 rows, and the footer sits at position
            // 4.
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

            ((JobHolder2) holder).bind(jobs.get(position), jobEmitter::onNext,position,getResources());
            // Rows are bound with their position and the fragment's resources. The click reads the
            // adapter position when it happens and ignores NO_POSITION before opening
            // JobDetailFragment2 for that job.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Bundle args =
                            JobDetailFragment2.createArguments(jobs.get(pos).id);
                    getEvsatiaActivity().openFragment("JobDetailFragment2",args);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType -1 only comes from getItemViewType while the footer is shown.
            if (showFooter && (viewType == -1)) {
                return ItemViewHolder.create(parent);
            }

            final View view = getInflater().inflate(R.layout.item_job2, parent, false);
            // JobHolder2 also receives the hosting activity.
            return new JobHolder2(view,getEvsatiaActivity());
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

/*
 * Shows a paged list of job matches and turns user actions into MVI intents for JobListPresenter.
 * A factory method picks a list type and whether the filter button is shown. loadJobsIntent turns
 * that type into a starting filter flag, and later filter lists come back from the filter screen
 * through onActivityResult. render is where presenter state reaches the views: it sets progress or
 * error, hands jobs to the inner adapter and decides whether scrolling may call loadNextPage,
 * which sends the saved next-page URL to the presenter. Tapping a row opens job details, while
 * positions passed to the holder's callback become favorite toggles in the presenter.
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
import com.evsatia.client.core.model.match.Match;
import com.evsatia.client.core.model.match.Position;
import com.evsatia.client.presentation.jobs.JobHolder3;
import com.evsatia.client.presentation.jobs.details.JobDetailFragment3;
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

public class JobListFragment3 extends BaseFragment<JobListView, JobListPresenter>
        implements JobListView, AutoPageScrollListener.PageLoader {

    RecyclerView mRecycler;

    ProgressBar mProgress;

    ErrorView mError;

    View mFilter;

    CardView mCardView;

    RelativeLayout mRelativeLayout;

    /**
     * Set when the presenter subscribes to jobClickIntent; row holders push Positions through it.
     */
    private ObservableEmitter<Position> jobClickEmitter;
    /**
     * Set when the stream from loadJobsIntent is subscribed; onActivityResult uses it to send a
     * new filter list.
     */
    private ObservableEmitter<List<JobFilter>> filterEmitter;
    private AutoPageScrollListener paginator;
    private JobListAdapter adapter;
    /**
     * Latest filter list from the rendered state, passed to the filter screen so it opens with the
     * current choices.
     */
    private List<JobFilter> filters;
    /**
     * Carries next-page URLs from loadNextPage to the presenter's loadNextPageIntent.
     */
    private PublishSubject<String> loadMoreSubject;
    /**
     * Next-page URL from the last rendered state; null makes canLoadMore report that no further
     * page exists.
     */
    private String nextUrl;
    private boolean allowFilter;
    /**
     * 1, 2 or 3 as chosen by the factory methods; loadJobsIntent maps it to the starting filter
     * flag.
     */
    private int type;

    public static JobListFragment3 newSavedJobsFragment() {
        return newInstance(3, false);
    }

    public static JobListFragment3 newTopMatchesFragment() {
        return newInstance(1, true);
    }

    public static JobListFragment3 newJobsFragment() {
        return newInstance(2, false);
    }

    /**
     * Keeps type and flag in the fragment arguments, which Android restores when the fragment is
     * re-created; onCreate reads them back.
     */
    private static JobListFragment3 newInstance(int type, boolean allowFilter) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("allowFilter", allowFilter);
        JobListFragment3 fragment = new JobListFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        // layout of the job list screen
        return R.layout.fragment_job_list2;
    }

    @Override
    public JobListPresenter createPresenter() {
        return BaseApplication.component.jobListPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to type 1 when the argument is missing, the same type newTopMatchesFragment
        // uses.
        type = getArguments().getInt("type", 1);
        allowFilter = getArguments().getBoolean("allowFilter");
    }

    @Override
    protected void onViewReady(View rootView, Bundle savedInstanceState) {
        adapter = new JobListAdapter();
        paginator = new AutoPageScrollListener(5, this);
        // Auto-loading stays off until render sees more than five rows.
        paginator.setAutoLoadEnabled(false);
        loadMoreSubject = PublishSubject.create();
        mRecycler.setAdapter(adapter);
        mRecycler.addOnScrollListener(paginator);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mFilter.setVisibility(allowFilter ? View.VISIBLE : View.INVISIBLE);
        if (allowFilter) {
            // The request code must match the one onActivityResult checks; the current filter list
            // goes along as a Serializable extra.
            mFilter.setOnClickListener(v-> {
                Intent intent = new Intent(getActivity(), FrameActivity.class);
                intent.putExtra("gotoTarget", "FilterJobsFragment");
                intent.putExtra("filterList", (Serializable) filters);
                startActivityForResult(intent, 879);
            });
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        // Results for other request codes, or a cancelled filter screen, leave the filters
        // unchanged.
        if (reqCode == 879 && resCode == Activity.RESULT_OK) {
            //noinspection unchecked
            List<JobFilter> filterList = (ArrayList<JobFilter>) data.getSerializableExtra("filterList");

            // Pushing the list into the loadJobsIntent stream makes the presenter emit
            // FILTER_LOADING, which clears the shown jobs, and then fetch again.
            filterEmitter.onNext(filterList);
        }
    }

    @Override
    public void render(JobListViewState state) {
        // Loading wins over an error because FILTER_LOADING does not clear filterError, so an old
        // error shows again only once loading ends.
        if (state.filterLoading) {
            showProgress();
            showCardView();
        } else if (state.filterError != null) {
            showError(state.filterError);
        } else {
            hideProgressAndError();
        }
        // Each adapter setter calls notifyDataSetChanged, so one render refreshes the whole list
        // twice.
        adapter.setJobs(state.jobs);
        adapter.setShowLoadingFooter(state.pageLoading);
        paginator.setLoading(state.pageLoading);
        nextUrl = state.nextUrl;
        // Scroll paging turns on only above five rows, footer included: 3 jobs give 3 rows and
        // auto-load stays off, while 6 jobs give 6 rows and it turns on.
        paginator.setAutoLoadEnabled(adapter.getItemCount() > 5);
        filters = state.filterJobs;
    }

    //region MVI Intents
    @Override
    public Observable<String> loadNextPageIntent() {
        return loadMoreSubject;
    }

    @Override
    public Observable<Position> jobClickIntent() {
        // Only the emitter of the latest subscription is kept; it replaces any earlier one.
        return Observable.create(emitter -> {
            JobListFragment3.this.jobClickEmitter = emitter;
        });
    }

    @Override
    public Observable<List<JobFilter>> loadJobsIntent() {
        // Types 2 and 3 both start with the saved_jobs flag, and any other type starts with an
        // empty list.
        List<JobFilter> filters = new ArrayList<>();

        switch (type) {
            case 1:
                filters.add(JobFilter.flag("top_matches"));
                break;

            case 2:
                filters.add(JobFilter.flag("saved_jobs"));
                break;

            case 3:
                filters.add(JobFilter.flag("saved_jobs"));
                break;
        }

        // Emits the starting filters on subscribe and keeps the emitter so onActivityResult can
        // push new ones. combineLatest waits until the error view's stream has produced a value,
        // so startWith(1) lets the first list through, and a retry sends the latest list again.
        return Observable.combineLatest(Observable.create((ObservableOnSubscribe<List<JobFilter>>) emitter -> {
            JobListFragment3.this.filterEmitter = emitter;
            emitter.onNext(filters);
        }), mError.getActionIntent().startWith(1), (list, retry) -> list);
    }

    @Override
    public boolean canLoadMore() {
        return nextUrl != null;
    }

    @Override
    public bolts.Task<Void> loadNextPage() {
        // Sends nothing when no next page is known, so the presenter never sees a page request
        // with a null URL.
        if (nextUrl != null) {
            loadMoreSubject.onNext(nextUrl);
        }
        return null;
    }
    //endregion

    private void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
        mError.setVisibility(View.INVISIBLE);
    }

    private void hideProgressAndError() {
        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.INVISIBLE);
    }

    private void showError(Throwable error) {
        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.VISIBLE);
        mError.setError(error);
    }

    private void showCardView() {
        mCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the application list screen through the gotoTarget extra read by FrameActivity.
     */
    void onCommonAppBannerClicked() {
        Intent intent = new Intent(getActivity(), FrameActivity.class);
        intent.putExtra("gotoTarget", "ApplicationListFragment");
        startActivity(intent);
    }

    /**
     * Shows the jobs and, while a page loads, one footer row after them; any position below
     * jobs.size() maps straight to that job.
     */
    class JobListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Match> jobs;
        private boolean showLoadingFooter;

        JobListAdapter() {
            // Stable ids come from getItemId, which gives the footer -1 and every other row its
            // job id.
            setHasStableIds(true);
        }

        public void setJobs(List<Match> jobs) {
            this.jobs = jobs;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Example: 10 jobs with the footer on give 11 rows, and position 10 is the footer;
            // null jobs and no footer give an empty list.
            return (showLoadingFooter ? 1 : 0) + (jobs == null ? 0 : jobs.size());
        }

        @Override
        public long getItemId(int position) {
            return showLoadingFooter && position == getItemCount() - 1 ? -1 : jobs.get(position).id;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer's view type of -1 is what onCreateViewHolder checks before it builds a
            // footer holder.
            return showLoadingFooter && position == getItemCount() - 1 ? -1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            //Do not bind view holder if show footer
            if (showLoadingFooter && position == getItemCount() - 1) {
                return;
            }
            ((JobHolder3) holder).bind(jobs.get(position), jobClickEmitter::onNext, position, getResources());
            holder.itemView.setOnClickListener((v) -> {
                // The position is read when the click happens, not when the row was bound, so a
                // row that has moved still opens its current job; NO_POSITION means the row has
                // left the adapter.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                Bundle bundle = JobDetailFragment3.createArguments(jobs.get(pos).id);
                getEvsatiaActivity().navigateTo("JobDetailFragment3", bundle);
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Also requires showLoadingFooter, so a footer holder is only built while the footer
            // is shown.
            if (showLoadingFooter && viewType == -1) {
                return ItemViewHolder.create(parent);
            }
            // layout of a single job row
            View view = getInflater().inflate(R.layout.item_job2, parent, false);
            return new JobHolder3(view, getEvsatiaActivity());
        }

        public void setShowLoadingFooter(boolean showLoadingFooter) {
            this.showLoadingFooter = showLoadingFooter;
            notifyDataSetChanged();
        }
    }
}

/*
 * Displays one career's details and up to three of its jobs, acting as the view of an MVI
 * presenter. The presenter subscribes to three intent streams: retry (which also triggers the
 * first load), interest toggles, and job favorites. It then calls render with each new
 * DetailsState. render updates the career section and the job section independently, using
 * loading, error and content panels. A scroll listener switches the toolbar between a transparent
 * bar and a titled, solid, raised bar as the header image scrolls away. The career id comes from
 * the fragment arguments written by open.
 */
package com.evsatia.client.presentation.careers.details;

import com.evsatia.client.R;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.CareerDetail;
import com.evsatia.client.career.Job;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.presentation.jobs.JobHolder;
import com.evsatia.client.presentation.jobs.details.JobDetailFragment;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.presentation.shared.TopTraitAdapter;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.util.RxUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

public class CareerDetailsFragment extends BaseFragment<CareerDetailsView, CareerDetailsPresenter>
        implements CareerDetailsView {

    ErrorView mCareerError;

    View mCareerLoading;

    View mContent;

    Toolbar mToolbar;

    TextView mCareerName;

    ImageView mBackground;

    TextView mDescription;

    RecyclerView mTraitsList;

    ViewGroup mInterested;

    ViewGroup mNotInterested;

    RecyclerView mJobList;

    ErrorView mJobError;

    View mJobLoading;

    NestedScrollView mScroll;

    /**
     * Set from the arguments in onCreate and included in every intent this view emits.
     */
    private int careerId;
    /**
     * Saved by showCareer so the scroll listener can set it as the title once the toolbar is
     * collapsed.
     */
    private String careerName;
    /**
     * Captured when the presenter subscribes to favoriteIntent. onJobFavorite pushes into it, so a
     * favorite tap must not come before that subscription exists.
     */
    private ObservableEmitter<InterestChange> favoriteEmitter;
    private TopTraitAdapter traitAdapter;
    private JobAdapter jobAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_career_details;
    }

    @Override
    public CareerDetailsPresenter createPresenter() {
        return BaseApplication.component.careerDetailsPresenter();
    }

    /**
     * context must be a EvsatiaActivity or the cast throws ClassCastException; the "careerId"
     * key must match the one read in onCreate.
     */
    public static void open(Context context, int careerId) {
        Bundle args = new Bundle();
        args.putInt("careerId", careerId);
        ((EvsatiaActivity) context).openFragment("CareerDetailsFragment", args);
    }

    @Override
    public Observable<Integer> retryIntent() {
        // startWith emits the id as soon as the stream is subscribed, which triggers the first
        // load. After that, each action on the error view emits the same id again to retry.
        return mCareerError.getActionIntent()
                .map(o -> careerId)
                .startWith(careerId);
    }

    @Override
    public Observable<InterestChange> interestIntent() {
        // Clicking an already selected option clears the interest
        return Observable.merge(
                com.jakewharton.rxbinding2.view.RxView.clicks(mInterested).map(click ->
                        new InterestChange(careerId, mInterested.isSelected() ? null : true)
                ),
                com.jakewharton.rxbinding2.view.RxView.clicks(mNotInterested).map(click ->
                        new InterestChange(careerId, mNotInterested.isSelected() ? null : false)
                )
        );
    }

    @Override
    public Observable<InterestChange> favoriteIntent() {
        // No value is emitted here directly; values come only from onJobFavorite through the
        // captured emitter.
        return Observable.create(emitter -> favoriteEmitter = emitter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails if the fragment was created without arguments, so it has to be opened through
        // open.
        careerId = getArguments().getInt("careerId");
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        RxUtils.setNavigationBack(getEventBus(), mToolbar);
        traitAdapter = new TopTraitAdapter();
        mTraitsList.setAdapter(traitAdapter);
        mTraitsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false));
        jobAdapter = new JobAdapter();
        mJobList.setAdapter(jobAdapter);
        mJobList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX,
                                  int oldScrollY) {
                // With a hypothetical density where this gives 168px and a 600px header, the
                // toolbar collapses once scrollY goes past 432.
                int hiddenThreshold = RxUtils.dpToPixels(56);
                // Once the header image is scrolled under the toolbar, show the title on a solid toolbar
                boolean collapsed = mBackground.getHeight() - scrollY < hiddenThreshold;
                if (collapsed) {
                    mToolbar.setTitle(careerName);
                    mToolbar.setBackgroundResource(R.color.surface_white);
                    ViewCompat.setElevation(mToolbar, RxUtils.dpToPixelsFloat(6));
                } else {
                    mToolbar.setTitle(null);
                    mToolbar.setBackground(null);
                    ViewCompat.setElevation(mToolbar, RxUtils.dpToPixelsFloat(0));
                }
            }
        });
    }

    private void showCareerLoading() {
        mCareerLoading.setVisibility(View.VISIBLE);
        mCareerError.setVisibility(View.INVISIBLE);
        mContent.setVisibility(View.INVISIBLE);
    }

    private void showCareer(CareerDetail career) {
        mCareerLoading.setVisibility(View.INVISIBLE);
        mCareerError.setVisibility(View.INVISIBLE);
        mContent.setVisibility(View.VISIBLE);
        // A null interest value selects neither option. dispatchSetSelected passes the selected
        // state down to the children, so their icons show it as well.
        boolean interested = career.interested != null && career.interested;
        mInterested.setSelected(interested);
        mInterested.dispatchSetSelected(interested);
        boolean rejected = career.interested != null && !career.interested;
        mNotInterested.setSelected(rejected);
        mNotInterested.dispatchSetSelected(rejected);
        careerName = career.name;
        mCareerName.setText(careerName);
        mDescription.setText(career.description);
        DrawableTypeRequest request = Glide.with(getActivity()).load(career.getBannerUrl(BaseApplication.component.baseUrl()));
        request.centerCrop();
        request.into(mBackground);
        // Only the first three traits are shown; a list with fewer than three is passed through
        // unchanged.
        traitAdapter.setTraits(com.annimon.stream.Stream.of(career.traits).limit(3).toList());
    }

    private void showCareerError(Throwable error) {
        mCareerLoading.setVisibility(View.INVISIBLE);
        mCareerError.setVisibility(View.VISIBLE);
        mContent.setVisibility(View.INVISIBLE);
        mCareerError.setError(error);
    }

    private void showJobLoading() {
        mJobLoading.setVisibility(View.VISIBLE);
        mJobError.setVisibility(View.INVISIBLE);
        // Clearing the adapter makes sure no old jobs remain visible under the loading indicator.
        jobAdapter.setJobs(null);
    }

    private void showJobs(List<Job> jobs) {
        mJobLoading.setVisibility(View.INVISIBLE);
        mJobError.setVisibility(View.INVISIBLE);
        jobAdapter.setJobs(jobs);
    }

    private void showJobError(Throwable error) {
        mJobLoading.setVisibility(View.INVISIBLE);
        mJobError.setVisibility(View.VISIBLE);
        mJobError.setError(error);
        jobAdapter.setJobs(null);
    }

    private void onJobFavorite(Job job) {
        // Asks the presenter to flip the job's favorited flag. The list only changes once the
        // presenter sends back the updated job.
        favoriteEmitter.onNext(new InterestChange(job.id, !job.favorited));
    }

    @Override
    public void render(DetailsState state) {
        // Career state is resolved in order: loading first, then error, then detail. If none of
        // these is set, the career views are left as they were. The job fields are checked
        // separately in the same way.
        if (state.loading) showCareerLoading();
        else if (state.error != null) showCareerError(state.error);
        else if (state.detail != null) showCareer(state.detail);

        if (state.jobsLoading) showJobLoading();
        else if (state.jobsError != null) showJobError(state.jobsError);
        else if (state.jobs != null) showJobs(state.jobs);
    }

    private class JobAdapter extends RecyclerView.Adapter<JobHolder> {
        private List<Job> jobs;

        /**
         * Passing null empties the list, because getItemCount then returns 0.
         */
        public void setJobs(List<Job> jobs) {
            this.jobs = jobs;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return jobs == null ? 0 : jobs.size();
        }

        @Override
        public JobHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getInflater().inflate(R.layout.item_job, parent, false);
            return new JobHolder(view);
        }

        @Override
        public void onBindViewHolder(JobHolder holder, int position) {
            Job job = jobs.get(position);
            // Favorite taps on the row are routed to onJobFavorite, which sends them to the
            // presenter.
            holder.bind(job, CareerDetailsFragment.this::onJobFavorite);
            holder.itemView.setOnClickListener(view -> {
                        // The job is read again from the adapter's current list when the row is
                        // clicked, not from the job that was bound.
                        Bundle bundle = JobDetailFragment.createArguments(jobs.get(position).id);
                        getEvsatiaActivity().openFragment("JobDetailFragment", bundle);
                    }
            );
        }
    }
}

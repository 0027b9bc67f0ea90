/*
 * Shows the details of one job and passes the user's actions back to a presenter. createArguments
 * puts the job id in a bundle. onCreate reads it and jobIds emits it, while favoriteClicks turns
 * taps on the favorite view into the current Job. The presenter calls render with
 * SavedJobDetailViewState objects. render shows progress, an error or the loaded job by switching
 * the progress bar, the error view and the mLoadedViews group, and changes nothing when none of
 * these applies. Each loaded render rebuilds the extras container from the job's details.
 */
package com.evsatia.client.presentation.jobs.details;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.Job;
import com.evsatia.client.presentation.ViewAnimationHelper;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.util.RxUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import sdk.pendo.io.R;

/**
 * Displays details about a single job.
 */
public class JobDetailFragment extends BaseFragment<SavedJobDetailView, SavedJobDetailPresenter>
        implements SavedJobDetailView {

    /**
     * The "jobId" key must match the one onCreate reads. onCreate expects this bundle to be set as
     * the fragment's arguments.
     */
    public static Bundle createArguments(int jobId) {
        Bundle bundle = new Bundle();
        bundle.putInt("jobId", jobId);
        return bundle;
    }

    ProgressBar mProgress;
    ErrorView mError;
    Toolbar mToolbar;
    ImageView mLogo;
    TextView mTitle;
    TextView mByline;
    ViewGroup mExtras;
    View mToggleProgress;
    View mFavorited;
    View mApply;
    /**
     * Filled by the binder with the seven views that are visible only while a job is loaded.
     */
    View[] mLoadedViews;

    private int jobId;
    /**
     * Holds the job from the latest render, including null. Every render replaces it, and
     * favoriteClicks reads it.
     */
    private Job job;

    /**
     * Hides progress and the whole loaded group, then shows the error view with the given
     * throwable.
     */
    private void showError(@NonNull Throwable error) {
        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.VISIBLE);
        ButterKnife.apply(mLoadedViews, ViewAnimationHelper.VISIBILITY, View.INVISIBLE);
        mError.setError(error);
    }

    private void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
        mError.setVisibility(View.INVISIBLE);
        ButterKnife.apply(mLoadedViews, ViewAnimationHelper.VISIBILITY, View.INVISIBLE);
    }

    @Override
    public Observable<Integer> jobIds() {
        // Emits one value, the id read in onCreate, so a subscription is only useful after
        // onCreate has run.
        return Observable.just(jobId);
    }

    @Override
    public Observable<Job> favoriteClicks() {
        // The filter drops taps while no job is held, for example during loading or after an
        // error. map emits the job held at the moment of the tap, not the one held when the stream
        // was subscribed.
        return RxView.clicks(mFavorited).filter(v -> job != null).map(v -> job);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getInt returns 0 if the key is absent.
        jobId = getArguments().getInt("jobId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mToolbar must already be bound when this runs, because back navigation is attached to it
        // here.
        RxUtils.setNavigationBack(getEventBus(), mToolbar);
    }

    @Override
    public SavedJobDetailPresenter createPresenter() {
        return BaseApplication.component.savedJobDetailPresenter();
    }

    @Override
    public void render(SavedJobDetailViewState viewState) {
        // The job is stored before the branch, so a loading or error state also replaces the job
        // that favoriteClicks emits, possibly with null.
        final Job localJob = viewState.job;
        job = localJob;

        // loading is checked first. A state that has loading true and also a job still shows only
        // progress. The error is shown only when there is neither loading nor a job.
        if (viewState.loading) {
            showProgress();
        } else if (localJob != null) {
            renderJob(localJob, viewState.favoriteChanged);
        } else if (viewState.error != null) {
            showError(viewState.error);
        }
    }

    private void renderJob(@NonNull Job job, boolean favoriteChanged) {
        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.INVISIBLE);
        ButterKnife.apply(mLoadedViews, ViewAnimationHelper.VISIBILITY, View.VISIBLE);

        // Without a company, both the toolbar title and the logo URL below are null.
        mToolbar.setTitle(job.company == null ? null : job.company.name);
        mTitle.setText(job.title);
        mByline.setText(job.byline());
        mFavorited.setVisibility(favoriteChanged ? View.INVISIBLE : View.VISIBLE);
        mFavorited.setSelected(job.favorited);

        DrawableTypeRequest logoRequest = Glide.with(getActivity()).load(job.company == null ? null : job.company.logoUrl);
        logoRequest.fitCenter();
        logoRequest.into(mLogo);

        mToggleProgress.setVisibility(favoriteChanged ? View.VISIBLE : View.INVISIBLE);

        // The container is cleared first so that repeated renders do not pile up duplicate rows.
        mExtras.removeAllViews();
        Job.Detail description = null;
        // A detail titled "Description Snippet" is held back and added last with its own layout.
        // If several details have that title, only the last one is kept. For example, details
        // [Salary, Description Snippet, Location] give rows Salary, Location, then the description
        // body.
        for (final Job.Detail detail : job.getDetails()) {
            if ("Description Snippet".equals(detail.title)) {
                description = detail;
                continue;
            }

            // Passing mExtras with attachToRoot false gives the row the container's layout params
            // without attaching it; addView attaches it below.
            final View child = getInflater().inflate(R.layout.view_job_detail, mExtras, false);
            final TextView title = (TextView) child.findViewById(R.id.title);
            final TextView body = (TextView) child.findViewById(R.id.body);

            title.setText(detail.title);
            body.setText(detail.body);

            mExtras.addView(child);
        }

        if (description != null) {
            final View child = getInflater().inflate(R.layout.view_job_detail_description, mExtras, false);
            final TextView body = (TextView) child.findViewById(R.id.body);

            body.setText(description.body);

            mExtras.addView(child);
        }


        // Here job is the parameter, so the listener opens the URL of the job that was just
        // rendered. Each render replaces the listener.
        mApply.setOnClickListener(v -> RxUtils.openCustomTab(getActivity(), job.applyUrl));
    }

}

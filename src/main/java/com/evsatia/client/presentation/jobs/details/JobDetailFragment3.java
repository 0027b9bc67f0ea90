/*
 * Shows one job's details and its list of cities, as the view side of an MVI loop run by
 * JobDetailPresenter. onCreate reads the job id from the arguments and creates the location
 * adapter, and onViewCreated binds the views and attaches that adapter. The presenter then pulls
 * jobIds and favoriteClicks as intents and pushes each resulting JobDetailViewState into render.
 * render keeps the last job in a field so that favorite clicks can emit it, and it chooses between
 * the loading screen, the bound job and the error view.
 */
package com.evsatia.client.presentation.jobs.details;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.profile.City;
import com.evsatia.client.core.model.match.Match;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.util.RxUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.List;

public class JobDetailFragment3 extends BaseFragment<JobDetailView, JobDetailPresenter>
        implements JobDetailView {
    /**
     * createArguments stores the id under this key and onCreate reads it back with getInt, which
     * returns 0 if the argument is absent.
     */
    public static final String BUNDLE_PARAM_JOB_ID = "jobId";
    /**
     * ButterKnife.bind assigns these fields in onViewCreated. They stay null until then, so no
     * show or bind method may run earlier.
     */
    ProgressBar mProgress;
    ErrorView mError;

    Toolbar mToolbar;

    ImageView mLogo;

    TextView mTitle;

    TextView mDescription;

    Button mFavorited;

    Button mApply;

    RecyclerView mRecyclerLocation;

    private LocationAdapter locationAdapter;

    /**
     * Holds the last job passed to render, which may be null; favoriteClicks reads it at the
     * moment of the click.
     */
    private Match job;
    private int jobId;

    public static Bundle createArguments(int jobId) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_PARAM_JOB_ID, jobId);
        return args;
    }

    private void showError(Throwable error) {
        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.VISIBLE);
        mLogo.setVisibility(View.INVISIBLE);
        mTitle.setVisibility(View.INVISIBLE);
        mDescription.setVisibility(View.INVISIBLE);
        mFavorited.setVisibility(View.INVISIBLE);
        mApply.setVisibility(View.INVISIBLE);
        mError.setError(error);
    }

    private void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
        mError.setVisibility(View.INVISIBLE);
        mLogo.setVisibility(View.INVISIBLE);
        mTitle.setVisibility(View.INVISIBLE);
        mDescription.setVisibility(View.INVISIBLE);
        mFavorited.setVisibility(View.INVISIBLE);
        mApply.setVisibility(View.INVISIBLE);
    }



    @Override
    public Observable<Integer> jobIds() {
        // Emits the id from the arguments once and completes, so the presenter makes a single load
        // request.
        return Observable.just(jobId);
    }

    @Override
    public Observable<Match> favoriteClicks() {
        // The filter drops clicks that come before any job has been rendered. Each remaining click
        // emits the current job, and the presenter uses it to pick the new favorite value.
        return RxView.clicks(mFavorited)
                .filter(v -> job != null)
                .map(v -> job);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null here, so the fragment needs arguments built by
        // createArguments. The adapter is created before any view exists so that render can fill
        // it.
        jobId = getArguments().getInt(BUNDLE_PARAM_JOB_ID);
        locationAdapter = new LocationAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job_details3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        RxUtils.setNavigationBack(getEventBus(), mToolbar);

        mRecyclerLocation.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerLocation.setAdapter(locationAdapter);
    }

    @Override
    public JobDetailPresenter createPresenter() {
        return BaseApplication.component.jobDetailPresenter();
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
    }

    /**
     * Loading takes priority, then a present job, then an error; a state with none of the three
     * changes nothing on screen. A favoriteChanged state from the reducer still carries the
     * earlier job, so it goes through bindJob again.
     */
    @Override
    public void render(JobDetailViewState viewState) {
        Match job = viewState.job;
        this.job = job;

        if (viewState.loading) {
            showLoading();
        } else if (job != null){
            bindJob(job, viewState.favoriteChanged);
        } else if (viewState.error != null){
            showError(viewState.error);
        }
    }

    /**
     * Makes the job views visible, then fills them from job.position; with no position, only the
     * fallback description is set. The logo is made visible first and switched to GONE when the
     * company has no logo URL. A null company leaves both the toolbar title and the logo
     * untouched.
     */
    private void bindJob(Match job, boolean favoriteChanged) {

        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.INVISIBLE);
        mLogo.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mDescription.setVisibility(View.VISIBLE);
        mRecyclerLocation.setVisibility(View.VISIBLE);
        mFavorited.setVisibility(View.VISIBLE);
        mApply.setVisibility(View.VISIBLE);


        if(job.position != null) {
            locationAdapter.setCities(job.position.cities);

            mTitle.setText(job.position.title);

            if(job.position.company != null) {
                mToolbar.setTitle(job.position.company.name);

                if(job.position.company.logoUrl != null) {
                    DrawableTypeRequest request = Glide.with(getActivity()).load(job.position.company.logoUrl);
                    request.fitCenter();
                    request.into(mLogo);
                }
                else {
                    mLogo.setVisibility(View.GONE);
                }
            }

            if(job.position.description != null) {
                mDescription.setText(job.position.description);
            }

            if(job.position.interest != null) {
                // An interest of "yes" gives the filled button and any other non-null value gives
                // the grey one. A null interest keeps whatever style the button already had.
                if (job.position.interest.equals("yes")) {
                    mFavorited.setBackgroundResource(R.drawable.button_rounded_corner);
                    mFavorited.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mFavorited.setBackgroundResource(R.drawable.button_rounded_corner_grey);
                    mFavorited.setTextColor(getResources().getColor(R.color.darkish_blue));
                }
            }
        }
        else {
            mDescription.setText("Sorry! No description available");
        }
        // Each bind replaces the previous listener. The listener checks position again because it
        // uses the job captured by this call.
        mApply.setOnClickListener(view -> {
            if (job.position != null) {
                RxUtils.openCustomTab(getActivity(), job.position.applyUrl);
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_job_details3;
    }


    /**
     * The constructor binds text through the holder's view binder, so the row layout must contain
     * that view.
     */
    public static class HolderLocation extends RecyclerView.ViewHolder {

        TextView text;

        public HolderLocation(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This is an inner class because onCreateViewHolder uses the fragment's getLayoutInflater.
     * setCities swaps the list reference and redraws every row, and a null list shows zero rows.
     */
    public class LocationAdapter extends RecyclerView.Adapter<HolderLocation> {

        private List<City> cities;

        public void setCities(List<City> cities) {
            this.cities = cities;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return cities == null ? 0 : cities.size();
        }

        @Override
        public HolderLocation onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_location, parent, false);
            return new HolderLocation(view);
        }

        @Override
        public void onBindViewHolder(HolderLocation holder, int position) {
            holder.text.setText(cities.get(position).getVerboseName());
        }
    }
}

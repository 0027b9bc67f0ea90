/*
 * Shows one job's details, including a company description and a vertical list of location names,
 * through the same presenter contract of jobIds, favoriteClicks and render. The locations list and
 * LocationAdapter are created in onCreate. The list is handed to the adapter once the RecyclerView
 * is bound, and again in onViewReady. Every loaded render builds a new list and hands that
 * reference to the adapter. render shows progress, an error or the job by setting each content
 * view's visibility individually.
 */
package com.evsatia.client.presentation.jobs.details;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.Job;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.util.RxUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import sdk.pendo.io.R;

public class JobDetailFragment2 extends BaseFragment<SavedJobDetailView, SavedJobDetailPresenter>
        implements SavedJobDetailView {
    /**
     * onCreate reads the "jobId" key written here, so the two must stay the same.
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
    TextView mDescription;
    RecyclerView mRecyclerLocation;

    View mFavorited;
    View mApply;

    private int jobId;
    private Job job;

    private LocationAdapter adapter;
    /**
     * The list the adapter currently shows. renderJob replaces this reference rather than clearing
     * it.
     */
    private List<String> locations;

    /**
     * Hides progress and the individual content views, then shows the error. mRecyclerLocation is
     * not listed here, so it keeps whatever visibility it had before.
     */
    private void showError(@NonNull Throwable error) {
        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.VISIBLE);

        mLogo.setVisibility(View.INVISIBLE);
        mTitle.setVisibility(View.INVISIBLE);
        mDescription.setVisibility(View.INVISIBLE);
        mFavorited.setVisibility(View.INVISIBLE);
        mApply.setVisibility(View.INVISIBLE);

        mError.setError(error);
    }

    private void showProgress() {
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
        return Observable.just(jobId);
    }

    @Override
    public Observable<Job> favoriteClicks() {
        // Taps are dropped while no job is held. Otherwise the stream emits the job held at the
        // moment of the tap.
        return RxView.clicks(mFavorited).filter(v -> job != null).map(v -> job);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getInt returns 0 if the key is absent.
        jobId = getArguments().getInt("jobId");

        // These are created before any view exists so that onViewCreated can attach them. They
        // stay on the fragment instance across view recreation.
        locations = new ArrayList<>();
        adapter = new LocationAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job_details2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RxUtils.setNavigationBack(getEventBus(), mToolbar);

        // With the default LinearLayoutManager, the rows are laid out as a vertical list.
        mRecyclerLocation.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerLocation.setAdapter(adapter);
        // setLocations calls notifyDataSetChanged. This way, a list built by an earlier render is
        // shown again when the view is recreated.
        adapter.setLocations(locations);

    }


    @Override
    public SavedJobDetailPresenter createPresenter() {
        return BaseApplication.component.savedJobDetailPresenter();
    }


    @Override
    protected void onViewReady(View v, Bundle savedInstanceState) {
        super.onViewReady(v, savedInstanceState);

        // Hands the current list to the adapter again at this base-class hook. This covers a
        // render that replaced the list between view creation and this call.
        adapter.setLocations(locations);
    }

    @Override
    public void render(SavedJobDetailViewState viewState) {
        final Job localJob = viewState.job;
        // The job is stored before the branch, so loading and error states also replace it,
        // possibly with null.
        job = localJob;

        // loading wins over a present job. The error is shown only when there is neither loading
        // nor a job.
        if (viewState.loading) {
            showProgress();
        } else if (localJob != null) {
            Log.d("JobDetailFragment2", "render: ");
            renderJob(viewState.job, viewState.favoriteChanged);
        } else if (viewState.error != null) {
            showError(viewState.error);
        }
    }

    private void renderJob(@NonNull Job job, boolean favoriteChanged) {
        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.INVISIBLE);
        mLogo.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mDescription.setVisibility(View.VISIBLE);
        mRecyclerLocation.setVisibility(View.VISIBLE);
        mFavorited.setVisibility(View.VISIBLE);
        mFavorited.setSelected(job.favorited);
        mApply.setVisibility(View.VISIBLE);

        //dummy list of locations
        locations = new ArrayList<>();
        // The city's verbose name is preferred, with toString as the fallback. Three fixed names
        // are then appended. For example, a city whose verbose name is "Austin" gives [Austin,
        // some city, sf, mumbai], and no city gives only the three fixed entries.
        if(job.city != null){
            if(job.city.getVerboseName() != null) {
                locations.add(job.city.getVerboseName());
            }else if(job.city.toString() != null){
                locations.add(job.city.toString());
            }

        }
        locations.add("some city");
        locations.add("sf");
        locations.add("mumbai");
        // A new list is passed on every render, and notifyDataSetChanged in setLocations redraws
        // every row.
        adapter.setLocations(locations);

        Log.d("JobDetailFragment2", "renderJob: job ------------> " + job.toString());

        mToolbar.setTitle(job.company == null ? null : job.company.name);
        mTitle.setText(job.title);
        // When there is no company or the company has no description, the fixed apology text is
        // shown instead.
        if(job.company != null && job.company.description != null) {
            mDescription.setText(job.company.description);
        }else{
            mDescription.setText("Sorry! No description available");
        }

        DrawableTypeRequest logoRequest = Glide.with(getActivity()).load(job.company == null ? null : job.company.logoUrl);
        logoRequest.fitCenter();
        logoRequest.into(mLogo);

        // job is the parameter, so the listener opens the URL of the job just rendered. Each
        // render replaces the listener.
        mApply.setOnClickListener(v -> RxUtils.openCustomTab(getActivity(), job.applyUrl));
    }

    @Override
    protected int getLayoutResId() {
        // Returns the same layout that onCreateView inflates.
        return R.layout.fragment_job_details2;
    }

    /**
     * This is an inner class so that onCreateViewHolder can call the fragment's getLayoutInflater.
     */
    public class LocationAdapter extends RecyclerView.Adapter<HolderLocation>{

        private List<String> locations;

        public void setLocations(@NonNull final List<String> locations) {
            this.locations = locations;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setLocations is first called, so the list starts out empty.
            return locations == null ? 0 : locations.size();
        }

        @Override
        public HolderLocation onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = getLayoutInflater().inflate(R.layout.item_location, parent, false);
            return new HolderLocation(view);
        }

        @Override
        public void onBindViewHolder(HolderLocation holder, int position) {
            Log.d("JobDetailFragment2", "onBindViewHolder: location ---> " + locations.get(position));
            // RecyclerView passes positions in the range 0 to getItemCount minus 1, so get stays
            // in range.
            holder.text.setText(locations.get(position).toString());
        }
    }

    public static class HolderLocation extends RecyclerView.ViewHolder{
        TextView text;

        public HolderLocation(View itemView){
            super(itemView);
            // Fills text from itemView through the HolderLocation binder.
            ButterKnife.bind(this, itemView);
        }
    }

}

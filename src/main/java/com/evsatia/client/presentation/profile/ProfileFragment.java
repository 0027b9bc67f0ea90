/*
 * Shows the user's profile screen, with a header, top traits, career suggestions, a current
 * position card and an education card. It follows a presenter/view-state pattern: the presenter
 * comes from the application component, loadIntent supplies the event stream that triggers
 * loading, and render receives each ProfileViewState. render passes every state to five section
 * binders. Each binder switches its section between progress, error and content by changing
 * visibility, then fills in the content. Tapping the position or education card opens its edit
 * screen with the last rendered data, and two header actions open the general edit screen and
 * settings.
 */
package com.evsatia.client.presentation.profile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.presentation.careers.list.CareerListAdapter;
import com.evsatia.client.presentation.profile.editEducation.EditEducationFragment;
import com.evsatia.client.presentation.profile.editPosition.EditPositionFragment;
import com.evsatia.client.presentation.profile.mvi.ProfilePresenter;
import com.evsatia.client.presentation.profile.mvi.ProfileView;
import com.evsatia.client.presentation.profile.mvi.ProfileViewState;
import com.evsatia.client.presentation.settings.SettingsActivity;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.presentation.shared.TopTraitAdapter;
import com.evsatia.client.ui.base.BaseFragment;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;

public class ProfileFragment extends BaseFragment<ProfileView, ProfilePresenter> implements ProfileView {

    /**
     * These fields are package-private so the view binder in the same package can assign them.
     * They are null until binding runs.
     */
    ViewGroup mProfileContainer;
    ProgressBar mProfileProgress;
    ImageView mProfileAvatar;
    TextView mProfileName;

    ProgressBar mTraitsProgress;
    RecyclerView mTraitsRecycler;
    ErrorView mTraitsError;

    ProgressBar mCareersProgress;
    RecyclerView mCareersRecycler;
    ErrorView mCareersError;

    View mPositionContainer;
    ProgressBar mPositionLoading;
    ErrorView mPositionError;
    TextView mPositionTitle;
    TextView mPositionCompany;

    View mEducationContainer;
    ProgressBar mEducationLoading;
    ErrorView mEducationError;
    TextView mEducationUniversity;
    TextView mEducationDegree;
    TextView mEducationGradDate;

    /**
     * Created in onViewReady. bindTraits and bindCareers dereference them on every render, so
     * render depends on onViewReady having run first.
     */
    private TopTraitAdapter        traitsAdapter;
    private CareerListAdapter careersAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    void showEditFragment() {
        // The destination key is a string literal here, while the card clicks use the edit
        // fragment's class simple name.
        navigateTo("ProfileEditFragment", null);
    }

    void showSettingsScreen() {
        SettingsActivity.start(getActivity());
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        traitsAdapter = new TopTraitAdapter();
        careersAdapter = new CareerListAdapter(R.layout.career_suggestion_content);

        mTraitsRecycler.setAdapter(traitsAdapter);
        // Traits scroll as a single horizontal, non-reversed row, while careers use the default
        // vertical list.
        mTraitsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        mCareersRecycler.setAdapter(careersAdapter);
        mCareersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public Observable<Object> loadIntent() {
        // startWith(1) emits one value as soon as the stream is subscribed, so an initial load is
        // triggered without any tap. After that, only the traits error view's action emits, so a
        // retry from the other sections' error views is not part of this stream.
        return mTraitsError.getActionIntent().startWith(1);
    }

    @Override
    public ProfilePresenter createPresenter() {
        return BaseApplication.component.profilePresenter();
    }

    private void bindTraits(final ProfileViewState viewState) {
        // The checks run in priority order: loading beats data, and data beats error. If none of
        // the three is set, the previous visibilities stay as they were.
        if (viewState.entriesLoading) {
            mTraitsError.setVisibility(View.GONE);
            mTraitsProgress.setVisibility(View.VISIBLE);
            mTraitsRecycler.setVisibility(View.GONE);
        } else if (viewState.entries != null) {
            mTraitsError.setVisibility(View.GONE);
            mTraitsProgress.setVisibility(View.GONE);
            mTraitsRecycler.setVisibility(View.VISIBLE);
        } else if (null != viewState.entriesError) {
            mTraitsError.setVisibility(View.VISIBLE);
            mTraitsError.setError(viewState.entriesError);

            mTraitsProgress.setVisibility(View.GONE);
            mTraitsRecycler.setVisibility(View.GONE);
        }

        // This runs after every branch, so during loading or error the adapter receives entries as
        // it is, which may be null.
        traitsAdapter.setTraits(viewState.entries);
    }

    private void bindCareers(final ProfileViewState viewState) {
        // Progress for this section follows summaryLoading, the same flag bindEducation checks,
        // while its content and error come from insights and insightsError.
        if (viewState.summaryLoading) {
            mCareersError.setVisibility(View.GONE);
            mCareersProgress.setVisibility(View.VISIBLE);
            mCareersRecycler.setVisibility(View.GONE);
        } else if (viewState.insights != null) {
            mCareersError.setVisibility(View.GONE);
            mCareersProgress.setVisibility(View.GONE);
            mCareersRecycler.setVisibility(View.VISIBLE);
        } else if (null != viewState.insightsError) {
            mCareersError.setVisibility(View.VISIBLE);
            mCareersError.setError(viewState.insightsError);

            mCareersProgress.setVisibility(View.GONE);
            mCareersRecycler.setVisibility(View.GONE);
        }

        careersAdapter.setJobs(viewState.insights);
    }

    private void bindPosition(final ProfileViewState viewState) {
        // INVISIBLE is used instead of GONE so the card keeps its size while switching between
        // states.
        if (viewState.matchLoading) {
            mPositionLoading.setVisibility(View.VISIBLE);
            mPositionError.setVisibility(View.INVISIBLE);

            mPositionTitle.setVisibility(View.INVISIBLE);
            mPositionCompany.setVisibility(View.INVISIBLE);
        } else if (viewState.matchError != null) {
            mPositionLoading.setVisibility(View.INVISIBLE);
            mPositionError.setVisibility(View.VISIBLE);
            mPositionError.setError(viewState.matchError);

            mPositionTitle.setVisibility(View.INVISIBLE);
            mPositionCompany.setVisibility(View.INVISIBLE);
        } else {
            mPositionLoading.setVisibility(View.INVISIBLE);
            mPositionError.setVisibility(View.INVISIBLE);

            mPositionTitle.setVisibility(View.VISIBLE);
            mPositionCompany.setVisibility(View.VISIBLE);

            if (viewState.match != null) {
                mPositionTitle.setText(viewState.match.title);
                // This dereferences match.company without a check, so a match that has no company
                // object would throw here.
                mPositionCompany.setText(viewState.match.company.name);
            }

            // The listener is replaced on each render in this branch, so a tap passes the most
            // recently rendered match, which may be null. The listener is only set here, so a
            // click during loading or error uses the listener from the last successful render, if
            // there was one.
            mPositionContainer.setOnClickListener(view -> navigateTo(EditPositionFragment.class.getSimpleName(), EditPositionFragment.createArguments(false, viewState.match)));
        }
    }

    private void bindEducation(final ProfileViewState viewState) {
        if (viewState.summaryLoading) {
            mEducationLoading.setVisibility(View.VISIBLE);
            mEducationError.setVisibility(View.INVISIBLE);

            mEducationUniversity.setVisibility(View.INVISIBLE);
            mEducationDegree.setVisibility(View.INVISIBLE);
            mEducationGradDate.setVisibility(View.INVISIBLE);
        } else if (viewState.summaryError != null) {
            mEducationLoading.setVisibility(View.INVISIBLE);
            mEducationError.setVisibility(View.VISIBLE);
            mEducationError.setError(viewState.summaryError);

            mEducationUniversity.setVisibility(View.INVISIBLE);
            mEducationDegree.setVisibility(View.INVISIBLE);
            mEducationGradDate.setVisibility(View.INVISIBLE);
        } else {
            mEducationLoading.setVisibility(View.INVISIBLE);
            mEducationError.setVisibility(View.INVISIBLE);

            mEducationUniversity.setVisibility(View.VISIBLE);
            mEducationDegree.setVisibility(View.VISIBLE);
            mEducationGradDate.setVisibility(View.VISIBLE);

            if (viewState.summary != null) {
                mEducationUniversity.setText(viewState.summary.school.name);
                mEducationDegree.setText(viewState.summary.getDegreeName());
                mEducationGradDate.setText(viewState.summary.getEndYear());
            }

            // Like the position card, the listener captures this viewState, so editing starts from
            // the summary rendered last.
            mEducationContainer.setOnClickListener(view -> navigateTo(EditEducationFragment.class.getSimpleName(), EditEducationFragment.createArguments(false, viewState.summary)));
        }
    }

    private void bindProfile(final ProfileViewState viewState) {
        if (viewState.profileLoading) {
            // While loading, every direct child of the header is hidden but the container itself
            // stays visible. The progress bar is shown after the loop, so it remains visible even
            // if it is one of those children.
            int count = mProfileContainer.getChildCount();
            for (int i=0; i<count; i++) {
                View child = mProfileContainer.getChildAt(i);
                child.setVisibility(View.INVISIBLE);
            }

            mProfileProgress.setVisibility(View.VISIBLE);
        } else if (viewState.profile != null) {
            int count = mProfileContainer.getChildCount();
            for (int i=0; i<count; i++) {
                View child = mProfileContainer.getChildAt(i);
                child.setVisibility(View.VISIBLE);
            }

            mProfileProgress.setVisibility(View.INVISIBLE);
            final UserProfile profile = viewState.profile;

            mProfileName.setText(profile.getName());
            // Glide shows the grey placeholder until the avatar URL loads, then center-crops the
            // image into the avatar view.
            DrawableTypeRequest requestBuilder = Glide.with(getActivity()).load(profile.getAvatarUrl());

            requestBuilder.placeholder(R.color.greyDark);
            requestBuilder.centerCrop();
            requestBuilder.into(mProfileAvatar);
        }
    }

    @Override
    public void render(ProfileViewState viewState) {
        // Each binder reads its own loading, data and error fields, so one section can show an
        // error while the others show content.
        bindProfile(viewState);
        bindTraits(viewState);
        bindCareers(viewState);
        bindPosition(viewState);
        bindEducation(viewState);
    }
}

/*
 * Wires the profile screen's layout to a ProfileFragment using the ButterKnife library. bind looks
 * up each required view by id in the source, stores it in the matching fragment field, and
 * attaches debounced click listeners to the settings and edit actions. Those handlers call back
 * into the fragment. It returns an unbinder object that keeps references to the two clickable
 * views.
 */
package com.evsatia.client.presentation.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

/**
 * ProfileFragment dereferences the fields assigned here without null checks, so bind has to run
 * before any of its methods touch them.
 */
public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each click view can be stored on it as soon as it is found.
    ProfileFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not in the layout,
    // so a missing view stops binding here.
    view = finder.findRequiredView(source, R.id.profile_header_view, "field 'mProfileContainer'");
    // castView checks the view's type so that a mismatch reports the field name. Its return value
    // is dropped, and the cast on the next line makes the assignment.
    finder.castView(view, R.id.profile_header_view, "field 'mProfileContainer'");
    target.mProfileContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.profile_progress, "field 'mProfileProgress'");
    finder.castView(view, R.id.profile_progress, "field 'mProfileProgress'");
    target.mProfileProgress = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.profile_item_avatar, "field 'mProfileAvatar'");
    finder.castView(view, R.id.profile_item_avatar, "field 'mProfileAvatar'");
    target.mProfileAvatar = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.profile_item_name, "field 'mProfileName'");
    finder.castView(view, R.id.profile_item_name, "field 'mProfileName'");
    target.mProfileName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.profile_traits_progress, "field 'mTraitsProgress'");
    finder.castView(view, R.id.profile_traits_progress, "field 'mTraitsProgress'");
    target.mTraitsProgress = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.profile_traits_recycler, "field 'mTraitsRecycler'");
    finder.castView(view, R.id.profile_traits_recycler, "field 'mTraitsRecycler'");
    target.mTraitsRecycler = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.profile_traits_error, "field 'mTraitsError'");
    finder.castView(view, R.id.profile_traits_error, "field 'mTraitsError'");
    target.mTraitsError = (com.evsatia.client.presentation.shared.ErrorView) view;
    view = finder.findRequiredView(source, R.id.profile_careers_progress, "field 'mCareersProgress'");
    finder.castView(view, R.id.profile_careers_progress, "field 'mCareersProgress'");
    target.mCareersProgress = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.profile_careers_recycler, "field 'mCareersRecycler'");
    finder.castView(view, R.id.profile_careers_recycler, "field 'mCareersRecycler'");
    target.mCareersRecycler = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.profile_careers_error, "field 'mCareersError'");
    finder.castView(view, R.id.profile_careers_error, "field 'mCareersError'");
    target.mCareersError = (com.evsatia.client.presentation.shared.ErrorView) view;
    // No castView check is made here because the field's type is plain View, which every found
    // view already is.
    target.mPositionContainer = (android.view.View) finder.findRequiredView(source, R.id.profile_match_position_layout, "field 'mPositionContainer'");
    view = finder.findRequiredView(source, R.id.profile_match_position_loading, "field 'mPositionLoading'");
    finder.castView(view, R.id.profile_match_position_loading, "field 'mPositionLoading'");
    target.mPositionLoading = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.profile_match_position_error, "field 'mPositionError'");
    finder.castView(view, R.id.profile_match_position_error, "field 'mPositionError'");
    target.mPositionError = (com.evsatia.client.presentation.shared.ErrorView) view;
    view = finder.findRequiredView(source, R.id.profile_match_position_title, "field 'mPositionTitle'");
    finder.castView(view, R.id.profile_match_position_title, "field 'mPositionTitle'");
    target.mPositionTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.profile_match_position_company, "field 'mPositionCompany'");
    finder.castView(view, R.id.profile_match_position_company, "field 'mPositionCompany'");
    target.mPositionCompany = (android.widget.TextView) view;
    // Like the position container, this needs no type check because the field is a plain View.
    target.mEducationContainer = (android.view.View) finder.findRequiredView(source, R.id.profile_match_education_layout, "field 'mEducationContainer'");
    view = finder.findRequiredView(source, R.id.profile_match_education_loading, "field 'mEducationLoading'");
    finder.castView(view, R.id.profile_match_education_loading, "field 'mEducationLoading'");
    target.mEducationLoading = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.profile_match_education_error, "field 'mEducationError'");
    finder.castView(view, R.id.profile_match_education_error, "field 'mEducationError'");
    target.mEducationError = (com.evsatia.client.presentation.shared.ErrorView) view;
    view = finder.findRequiredView(source, R.id.profile_match_education_university, "field 'mEducationUniversity'");
    finder.castView(view, R.id.profile_match_education_university, "field 'mEducationUniversity'");
    target.mEducationUniversity = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.profile_match_education_degree, "field 'mEducationDegree'");
    finder.castView(view, R.id.profile_match_education_degree, "field 'mEducationDegree'");
    target.mEducationDegree = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.profile_match_education_date, "field 'mEducationGradDate'");
    finder.castView(view, R.id.profile_match_education_date, "field 'mEducationGradDate'");
    target.mEducationGradDate = (android.widget.TextView) view;
    // The description says "method" because this view is bound only for its click handler, not to
    // a field.
    view = finder.findRequiredView(source, R.id.profile_settings_action, "method 'showSettingsScreen'");
    // The unbinder keeps the view that carries the listener.
    unbinder.settingsButton = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a fast
    // double tap opens settings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSettingsScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_edit_action, "method 'showEditFragment'");
    unbinder.editButton = view;
    // The same debouncing applies to the edit action, so repeated taps do not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEditFragment();
      }
    });
    // The caller gets the unbinder, which holds the two click views assigned above.
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder, so a subclass can return its own
   * ProfileFragmentUnbinder type.
   */
  protected ProfileFragmentUnbinder<T> createUnbinder(T target) {
    return new ProfileFragmentUnbinder<>(target);
  }

  /**
   * Holds the click views so they stay reachable through the returned Unbinder. The constructor
   * ignores the target, and unbind does nothing.
   */
  protected static class ProfileFragmentUnbinder<T extends ProfileFragment> implements Unbinder {
    View settingsButton;

    View editButton;

    protected ProfileFragmentUnbinder(final T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

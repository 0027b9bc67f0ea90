/*
 * Finds every view of the career details layout by resource id through a Finder and stores it in
 * the matching field of a CareerDetailsFragment. All lookups are required, and the Finder is given
 * the field's name to report when an id is absent. Views whose fields are typed as plain View are
 * assigned without a cast check; every other view is first checked with castView against its field
 * type. The returned unbinder holds nothing and does nothing, so the fields keep their views after
 * unbind. The fragment relies on all of these fields being set before onViewReady and render use
 * them.
 */
package com.evsatia.client.presentation.careers.details;

import com.evsatia.client.R;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.presentation.shared.ErrorView;

public class CareerDetailsFragment$$ViewBinder<T extends com.evsatia.client.presentation.careers.details.CareerDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once every lookup has
    // succeeded.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.error, "field 'mCareerError'");
    finder.castView(view, R.id.error, "field 'mCareerError'");
    target.mCareerError = (ErrorView) view;
    // careerLoading, content and jobsLoading back fields typed as View, so no cast check is
    // needed.
    view = (View) finder.findRequiredView(source, R.id.careerLoading, "field 'mCareerLoading'");
    target.mCareerLoading = view;
    view = (View) finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    // careerName here is looked up in the fragment's own layout; it is separate from the row id of
    // the same name.
    view = (View) finder.findRequiredView(source, R.id.careerName, "field 'mCareerName'");
    finder.castView(view, R.id.careerName, "field 'mCareerName'");
    target.mCareerName = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.background, "field 'mBackground'");
    finder.castView(view, R.id.background, "field 'mBackground'");
    target.mBackground = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.description, "field 'mDescription'");
    finder.castView(view, R.id.description, "field 'mDescription'");
    target.mDescription = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.traitsList, "field 'mTraitsList'");
    finder.castView(view, R.id.traitsList, "field 'mTraitsList'");
    target.mTraitsList = (RecyclerView) view;
    view = (View) finder.findRequiredView(source, R.id.interested, "field 'mInterested'");
    finder.castView(view, R.id.interested, "field 'mInterested'");
    target.mInterested = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, R.id.notInterested, "field 'mNotInterested'");
    finder.castView(view, R.id.notInterested, "field 'mNotInterested'");
    target.mNotInterested = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, R.id.jobsList, "field 'mJobList'");
    finder.castView(view, R.id.jobsList, "field 'mJobList'");
    target.mJobList = (RecyclerView) view;
    view = (View) finder.findRequiredView(source, R.id.jobsError, "field 'mJobError'");
    finder.castView(view, R.id.jobsError, "field 'mJobError'");
    target.mJobError = (ErrorView) view;
    view = (View) finder.findRequiredView(source, R.id.jobsLoading, "field 'mJobLoading'");
    target.mJobLoading = view;
    // mScroll must be a NestedScrollView because onViewReady attaches a NestedScrollView scroll
    // listener to it.
    view = (View) finder.findRequiredView(source, R.id.scroll, "field 'mScroll'");
    finder.castView(view, R.id.scroll, "field 'mScroll'");
    target.mScroll = (NestedScrollView) view;
    return unbinder;
  }

  /**
   * Overridable hook; bind returns whatever this method creates.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * The target is ignored, so unbinding leaves every bound field in place.
   */
  protected static class FragmentUnbinder<T extends CareerDetailsFragment> implements Unbinder {
    protected FragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

package com.evsatia.client.presentation.careers.details;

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
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, 2131296787, "field 'mCareerError'");
    finder.castView(view, 2131296787, "field 'mCareerError'");
    target.mCareerError = (ErrorView) view;
    // mCareerLoading, mContent and mJobLoading stay plain View fields, so they skip the finder.a
    // call the typed fields get.
    view = (View) finder.findRequiredView(source, 2131296485, "field 'mCareerLoading'");
    target.mCareerLoading = view;
    view = (View) finder.findRequiredView(source, 2131296602, "field 'mContent'");
    target.mContent = view;
    view = (View) finder.findRequiredView(source, 2131297714, "field 'mToolbar'");
    finder.castView(view, 2131297714, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    // Uses the same view id as the name field in CareerViewHolder.
    view = (View) finder.findRequiredView(source, 2131296486, "field 'mCareerName'");
    finder.castView(view, 2131296486, "field 'mCareerName'");
    target.mCareerName = (TextView) view;
    view = (View) finder.findRequiredView(source, 2131296377, "field 'mBackground'");
    finder.castView(view, 2131296377, "field 'mBackground'");
    target.mBackground = (ImageView) view;
    view = (View) finder.findRequiredView(source, 2131296678, "field 'mDescription'");
    finder.castView(view, 2131296678, "field 'mDescription'");
    target.mDescription = (TextView) view;
    view = (View) finder.findRequiredView(source, 2131297736, "field 'mTraitsList'");
    finder.castView(view, 2131297736, "field 'mTraitsList'");
    target.mTraitsList = (RecyclerView) view;
    view = (View) finder.findRequiredView(source, 2131297026, "field 'mInterested'");
    finder.castView(view, 2131297026, "field 'mInterested'");
    target.mInterested = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, 2131297234, "field 'mNotInterested'");
    finder.castView(view, 2131297234, "field 'mNotInterested'");
    target.mNotInterested = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, 2131297048, "field 'mJobList'");
    finder.castView(view, 2131297048, "field 'mJobList'");
    target.mJobList = (RecyclerView) view;
    view = (View) finder.findRequiredView(source, 2131297047, "field 'mJobError'");
    finder.castView(view, 2131297047, "field 'mJobError'");
    target.mJobError = (ErrorView) view;
    view = (View) finder.findRequiredView(source, 2131297049, "field 'mJobLoading'");
    target.mJobLoading = view;
    view = (View) finder.findRequiredView(source, 2131297509, "field 'mScroll'");
    finder.castView(view, 2131297509, "field 'mScroll'");
    target.mScroll = (NestedScrollView) view;
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * Keeps no reference to the target and unbind() is empty, so the bound fields are left in place
   * after unbinding.
   */
  protected static class FragmentUnbinder<T extends CareerDetailsFragment> implements Unbinder {
    protected FragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Looks up six views in the given source by resource id, casts each one and assigns it to the
 * matching view field of a single-application fragment. The fragment reaches this binder through
 * ButterKnife.bind in onViewCreated, after its layout has been inflated. Every lookup is required,
 * so a layout that lacks any of these ids fails binding instead of leaving a field null. The
 * unbinder comes from an overridable factory method.
 */
package com.evsatia.client.presentation.applications.singleApplication;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.presentation.applications.ApplicationView;
import com.evsatia.client.presentation.shared.ErrorView;

import sdk.pendo.io.R;

public class SingleApplicationFragment$$ViewBinder<T extends SingleApplicationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the target field, so a missing or mistyped view is reported
    // against that field.
    view = (View) finder.findRequiredView(source, R.id.companyLocation, "field 'mLocation'");
    finder.castView(view, R.id.companyLocation, "field 'mLocation'");
    target.mLocation = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = (View) finder.findRequiredView(source, R.id.constraintLayout, "field 'mConstraintLayout'");
    finder.castView(view, R.id.constraintLayout, "field 'mConstraintLayout'");
    target.mConstraintLayout = (ConstraintLayout) view;
    view = (View) finder.findRequiredView(source, R.id.progress, "field 'mLoading'");
    finder.castView(view, R.id.progress, "field 'mLoading'");
    target.mLoading = (ProgressBar) view;
    view = (View) finder.findRequiredView(source, R.id.error, "field 'mError'");
    finder.castView(view, R.id.error, "field 'mError'");
    target.mError = (ErrorView) view;
    view = (View) finder.findRequiredView(source, R.id.application, "field 'mApplication'");
    finder.castView(view, R.id.application, "field 'mApplication'");
    target.mApplication = (ApplicationView) view;
    return unbinder;
  }

  /**
   * Subclasses can override this to return a different unbinder for the same target.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends SingleApplicationFragment> implements Unbinder {
    protected FragmentUnbinder(T target) {
    }

    /**
     * The body is empty, so unbinding leaves the target's view fields pointing at their views.
     */
    @Override
    public void unbind() {
    }
  }
}

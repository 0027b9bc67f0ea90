/*
 * Looks up every view that JobDetailFragment2 reads and stores each one in the matching field:
 * progress, error, toolbar, logo, title, description, favorite, apply and the location
 * RecyclerView. Each id is required and is looked up once. Unlike a grouped binding, it fills no
 * array, so the fragment sets each view's visibility one by one. The returned unbinder keeps
 * nothing, and its unbind does nothing.
 */
package com.evsatia.client.presentation.jobs.details;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.presentation.shared.ErrorView;

import sdk.pendo.io.R;

public class JobDetailFragment2$$ViewBinder<T extends JobDetailFragment2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    JobDetailFragment2$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    finder.castView(view, R.id.progress, "field 'mProgress'");
    target.mProgress = (ProgressBar) view;
    view = (View) finder.findRequiredView(source, R.id.error, "field 'mError'");
    finder.castView(view, R.id.error, "field 'mError'");
    target.mError = (ErrorView) view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = (View) finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    finder.castView(view, R.id.logo, "field 'mLogo'");
    target.mLogo = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    finder.castView(view, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.description, "field 'mDescription'");
    finder.castView(view, R.id.description, "field 'mDescription'");
    target.mDescription = (TextView) view;
    // favorite and apply are stored as plain View, so there is no castView check for them.
    target.mFavorited = (View) finder.findRequiredView(source, R.id.favorite, "field 'mFavorited'");
    target.mApply = (View) finder.findRequiredView(source, R.id.apply, "field 'mApply'");
    // The fragment gives this RecyclerView its layout manager and adapter in onViewCreated, which
    // runs after this binding.
    view = (View) finder.findRequiredView(source, R.id.recycler_location, "field 'mRecyclerLocation'");
    finder.castView(view, R.id.recycler_location, "field 'mRecyclerLocation'");
    target.mRecyclerLocation = (RecyclerView) view;
    return unbinder;
  }

  /**
   * This is protected so a subclass binder can supply its own unbinder. This one ignores target.
   */
  protected JobDetailFragment2$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends JobDetailFragment2> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

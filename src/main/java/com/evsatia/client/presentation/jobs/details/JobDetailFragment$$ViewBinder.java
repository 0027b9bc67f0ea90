/*
 * Looks up every view that JobDetailFragment reads and stores each one in the matching
 * package-private field on the fragment. bind goes through a fixed list of resource ids.
 * findRequiredView fails if an id is missing from the layout. castView is called only for its type
 * check, and its result is ignored. The logo, title, byline, favorited, favorite, extras and apply
 * ids are then looked up a second time to build the mLoadedViews array, which the fragment shows
 * and hides as one group. The returned unbinder keeps no reference to the fragment, and its unbind
 * does nothing.
 */
package com.evsatia.client.presentation.jobs.details;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.evsatia.client.presentation.shared.ErrorView;

import sdk.pendo.io.R;

public class JobDetailFragment$$ViewBinder<T extends JobDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    JobDetailFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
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
    view = (View) finder.findRequiredView(source, R.id.byline, "field 'mByline'");
    finder.castView(view, R.id.byline, "field 'mByline'");
    target.mByline = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.extras, "field 'mExtras'");
    finder.castView(view, R.id.extras, "field 'mExtras'");
    target.mExtras = (ViewGroup) view;
    // These three are stored as plain View, so there is no castView check. mToggleProgress takes
    // R.id.favorited and mFavorited takes R.id.favorite, so the two names cross over their ids.
    target.mToggleProgress = (View) finder.findRequiredView(source, R.id.favorited, "field 'mToggleProgress'");
    target.mFavorited = (View) finder.findRequiredView(source, R.id.favorite, "field 'mFavorited'");
    target.mApply = (View) finder.findRequiredView(source, R.id.apply, "field 'mApply'");
    // The group holds seven views in this order: logo, title, byline, favorited, favorite, extras,
    // apply. Progress, error and toolbar are left out, so hiding the group never affects them.
    target.mLoadedViews = Utils.arrayOf(
        (View) finder.findRequiredView(source, R.id.logo, "field 'mLoadedViews'"), 
        (View) finder.findRequiredView(source, R.id.title, "field 'mLoadedViews'"), 
        (View) finder.findRequiredView(source, R.id.byline, "field 'mLoadedViews'"), 
        (View) finder.findRequiredView(source, R.id.favorited, "field 'mLoadedViews'"), 
        (View) finder.findRequiredView(source, R.id.favorite, "field 'mLoadedViews'"), 
        (View) finder.findRequiredView(source, R.id.extras, "field 'mLoadedViews'"), 
        (View) finder.findRequiredView(source, R.id.apply, "field 'mLoadedViews'"));
    return unbinder;
  }

  /**
   * This is protected so a subclass binder can return its own unbinder. This one only passes
   * target to the constructor, which drops it.
   */
  protected JobDetailFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends JobDetailFragment> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

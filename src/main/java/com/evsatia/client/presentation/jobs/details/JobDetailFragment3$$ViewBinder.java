/*
 * Binds the nine views of the job detail layout by id into the package-visible fields of
 * JobDetailFragment3, casting each to the field's widget type. bind must run after the layout is
 * inflated, because each lookup searches the given source. The unbinder it returns keeps no
 * references, and its unbind does nothing, so the fields keep their views afterwards.
 */
package com.evsatia.client.presentation.jobs.details;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.shared.ErrorView;

public class JobDetailFragment3$$ViewBinder<T extends JobDetailFragment3> implements ViewBinder<T> {
  /**
   * Every field takes the same three steps. findRequiredView looks the view up by id and names the
   * quoted field in its failure message. castView checks the view's type against the same
   * description, and the plain cast then stores it. A new field needs all three steps with a
   * matching id.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    JobDetailFragment3$$ViewBinder.FragmentUnbinder<T> unbinder = createUnbinder(target);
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
    view = (View) finder.findRequiredView(source, R.id.imgLogo, "field 'mLogo'");
    finder.castView(view, R.id.imgLogo, "field 'mLogo'");
    target.mLogo = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    finder.castView(view, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.description, "field 'mDescription'");
    finder.castView(view, R.id.description, "field 'mDescription'");
    target.mDescription = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.favorite_button, "field 'mFavorited'");
    finder.castView(view, R.id.favorite_button, "field 'mFavorited'");
    target.mFavorited = (Button) view;
    view = (View) finder.findRequiredView(source, R.id.apply_button, "field 'mApply'");
    finder.castView(view, R.id.apply_button, "field 'mApply'");
    target.mApply = (Button) view;
    view = (View) finder.findRequiredView(source, R.id.recycler_location, "field 'mRecyclerLocation'");
    finder.castView(view, R.id.recycler_location, "field 'mRecyclerLocation'");
    target.mRecyclerLocation = (RecyclerView) view;
    return unbinder;
  }

  /**
   * This is protected so a subclass can supply its own unbinder; bind returns whatever this method
   * creates.
   */
  protected JobDetailFragment3$$ViewBinder.FragmentUnbinder<T> createUnbinder(T target) {
    return new JobDetailFragment3$$ViewBinder.FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends JobDetailFragment3> implements Unbinder {
    protected FragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

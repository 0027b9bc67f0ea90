/*
 * Binds the single text view of a location list row into JobDetailFragment3.HolderLocation.text.
 * The holder's constructor triggers this through ButterKnife.bind. The returned unbinder keeps
 * nothing, and unbinding leaves the field set.
 */
package com.evsatia.client.presentation.jobs.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

/**
 * R.id.text resolves against the R class imported here, not com.evsatia.client.R. The
 * item_location layout must contain a view with that id.
 */
public class JobDetailFragment3$HolderLocation$$ViewBinder<T extends JobDetailFragment3.HolderLocation> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    JobDetailFragment3$HolderLocation$$ViewBinder.HolderLocationUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the lookup finds no view, the failure message reports the quoted field name. castView
    // then checks the same view against TextView before the cast.
    view = (View) finder.findRequiredView(source, R.id.text, "field 'text'");
    finder.castView(view, R.id.text, "field 'text'");
    target.text = (TextView) view;
    return unbinder;
  }

  protected JobDetailFragment3$HolderLocation$$ViewBinder.HolderLocationUnbinder<T> createUnbinder(
     T target) {
    return new JobDetailFragment3$HolderLocation$$ViewBinder.HolderLocationUnbinder<>(target);
  }

  protected static class HolderLocationUnbinder<T extends JobDetailFragment3.HolderLocation> implements Unbinder {
    protected HolderLocationUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

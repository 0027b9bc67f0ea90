/*
 * Stores the row's TextView with id text in HolderLocation.text. HolderLocation's constructor
 * calls ButterKnife.bind, so text is set before the adapter's onBindViewHolder writes a location
 * string into it. The unbinder holds no references, and its unbind does nothing.
 */
package com.evsatia.client.presentation.jobs.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class JobDetailFragment2$HolderLocation$$ViewBinder<T extends JobDetailFragment2.HolderLocation> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    JobDetailFragment2$HolderLocation$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.text, "field 'text'");
    finder.castView(view, R.id.text, "field 'text'");
    target.text = (TextView) view;
    return unbinder;
  }

  protected JobDetailFragment2$HolderLocation$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends JobDetailFragment2.HolderLocation> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

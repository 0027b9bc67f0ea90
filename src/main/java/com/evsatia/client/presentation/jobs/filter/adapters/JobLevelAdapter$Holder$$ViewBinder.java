/*
 * Attaches a JobLevelAdapter.Holder's text view, checked with castView, and its selected view,
 * kept as a plain View; both are found by id in source. The returned Unbinder holds no reference
 * and its unbind does nothing.
 */
package com.evsatia.client.presentation.jobs.filter.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class JobLevelAdapter$Holder$$ViewBinder<T extends JobLevelAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    JobLevelHolderBinding<T> binding = createBinding(target);

    View view;
    view = (View) finder.findRequiredView(source, R.id.text, "field 'text'");
    finder.castView(view, R.id.text, "field 'text'");
    target.text = (TextView)view;

    target.selected = (View) finder.findRequiredView(source, R.id.selected, "field 'selected'");

    return binding;
  }

  protected JobLevelHolderBinding<T> createBinding(T target) {
    return new JobLevelHolderBinding<>(target);
  }

  protected static class JobLevelHolderBinding<T extends JobLevelAdapter.Holder> implements Unbinder {

    protected JobLevelHolderBinding(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

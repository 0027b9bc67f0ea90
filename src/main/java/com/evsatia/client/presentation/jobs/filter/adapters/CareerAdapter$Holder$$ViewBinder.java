/*
 * Attaches the views of one career row to the fields of a CareerAdapter.Holder. Each of the five
 * views is found by id in source, checked with castView, then cast and assigned. The returned
 * Unbinder keeps no reference and its unbind does nothing, so the holder's fields stay set after
 * unbinding.
 */
package com.evsatia.client.presentation.jobs.filter.adapters;

import com.evsatia.client.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CareerAdapter$Holder$$ViewBinder<T extends CareerAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CareerHolderBinding<T> binding = createBinding(target);

    View view;
    // The quoted string names the holder field this view is bound to, and the same id is passed to
    // both lookups.
    view = (View) finder.findRequiredView(source, R.id.circle, "field 'circle'");
    finder.castView(view, R.id.circle, "field 'circle'");
    target.circle = (ImageView)view;

    view = (View) finder.findRequiredView(source, R.id.matchPercentage, "field 'percentage'");
    finder.castView(view, R.id.matchPercentage, "field 'percentage'");
    target.percentage = (TextView)view;

    view = (View) finder.findRequiredView(source, R.id.careerName, "field 'careerName'");
    finder.castView(view, R.id.careerName, "field 'careerName'");
    target.careerName = (TextView)view;

    view = (View) finder.findRequiredView(source, R.id.careerJobs, "field 'jobs'");
    finder.castView(view, R.id.careerJobs, "field 'jobs'");
    target.jobs = (TextView)view;

    view = (View) finder.findRequiredView(source, R.id.selected, "field 'selected'");
    finder.castView(view, R.id.selected, "field 'selected'");
    target.selected = (ImageView)view;

    return binding;
  }

  protected CareerHolderBinding<T> createBinding(T target) {
    return new CareerHolderBinding<>(target);
  }

  protected static class CareerHolderBinding<T extends CareerAdapter.Holder> implements Unbinder {

    protected CareerHolderBinding(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Binds a JobHolder2 to its layout by looking up seven required child views by resource id and
 * assigning them to the holder's fields, checking the typed ones with castView first. Any missing
 * id makes findRequiredView fail during binding, and the returned unbinder holds no references
 * while its unbind does nothing.
 */
package com.evsatia.client.presentation.jobs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class JobHolder2$$ViewBinder<T extends JobHolder2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;

    view = (View) finder.findRequiredView(source, R.id.logo, "field 'logo'");
    finder.castView(view, R.id.logo, "field 'logo'");
    target.logo = (android.widget.ImageView) view;

    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    finder.castView(view, R.id.title, "field 'title'");
    target.title = (android.widget.TextView) view;

    // The field is named description but its resource id is jobDescription, and the message string
    // names the field, so a failure report points at the field.
    view = (View) finder.findRequiredView(source, R.id.jobDescription, "field 'description'");
    finder.castView(view, R.id.jobDescription, "field 'description'");
    target.description = (android.widget.TextView) view;

    view = (View) finder.findRequiredView(source, R.id.recyclerLocation, "field 'recyclerView'");
    finder.castView(view, R.id.recyclerLocation, "field 'recyclerView'");
    // This inner RecyclerView is the one the JobHolder2 constructor gives a LocationAdapter and
    // layout manager right after ButterKnife.bind, so it must be assigned here first.
    target.recyclerView = (android.support.v7.widget.RecyclerView) view;

    view = (View) finder.findRequiredView(source, R.id.jobHolderConstraintLayout, "field 'constraintLayout'");
    finder.castView(view, R.id.jobHolderConstraintLayout, "field 'constraintLayout'");
    target.constraintLayout = (android.support.constraint.ConstraintLayout) view;

    target.apply = (android.view.View) finder.findRequiredView(source, R.id.apply, "field 'apply'");
    target.liked = (android.view.View) finder.findRequiredView(source, R.id.liked, "field 'liked'");

    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends JobHolder2> implements Unbinder {

    protected HolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

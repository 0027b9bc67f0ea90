/*
 * Looks up seven required child views of a JobHolder3 row by resource id, checks each with
 * castView and assigns them to the holder's fields. These include the inner RecyclerView and the
 * constraint layout whose background bind recolours. A missing id fails during binding, and the
 * returned unbinder holds no references while its unbind does nothing.
 */
package com.evsatia.client.presentation.jobs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class JobHolder3$$ViewBinder<T extends JobHolder3> implements ViewBinder<T> {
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

    view = (View) finder.findRequiredView(source, R.id.jobDescription, "field 'description'");
    finder.castView(view, R.id.jobDescription, "field 'description'");
    target.description = (android.widget.TextView) view;

    view = (View) finder.findRequiredView(source, R.id.recyclerLocation, "field 'recyclerView'");
    finder.castView(view, R.id.recyclerLocation, "field 'recyclerView'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) view;

    view = (View) finder.findRequiredView(source, R.id.jobHolderConstraintLayout, "field 'constraintLayout'");
    finder.castView(view, R.id.jobHolderConstraintLayout, "field 'constraintLayout'");
    target.constraintLayout = (android.support.constraint.ConstraintLayout) view;

    // Unlike JobHolder2's binder, this one casts apply and liked to Button, so the layout must
    // declare Buttons for these ids or the cast fails at binding time. JobHolder3 sets background
    // and text colour on liked through that Button type.
    view = (View) finder.findRequiredView(source, R.id.apply, "field 'apply'");
    finder.castView(view, R.id.apply, "field 'apply'");
    target.apply = (android.widget.Button) view;

    view = (View) finder.findRequiredView(source, R.id.liked, "field 'liked'");
    finder.castView(view, R.id.liked, "field 'liked'");
    target.liked = (android.widget.Button) view;

    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends JobHolder3> implements Unbinder {

    protected HolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

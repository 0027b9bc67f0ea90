/*
 * Looks up the job row's five child views by resource id and assigns them to the matching fields
 * of a JobHolder, then returns an unbinder that holds nothing. Every id goes through
 * findRequiredView, so a layout missing any of them fails during binding instead of leaving a
 * field null.
 */
package com.evsatia.client.presentation.jobs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class JobHolder$$ViewBinder<T extends JobHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and createUnbinder is the point where a subclass
    // can supply its own.
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;

    view = (View) finder.findRequiredView(source, R.id.logo, "field 'logo'");
    finder.castView(view, R.id.logo, "field 'logo'");
    target.logo = (android.widget.ImageView) view;

    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    finder.castView(view, R.id.title, "field 'title'");
    target.title = (android.widget.TextView) view;

    view = (View) finder.findRequiredView(source, R.id.byline, "field 'byline'");
    finder.castView(view, R.id.byline, "field 'byline'");
    target.byline = (android.widget.TextView) view;

    // apply and liked are typed as plain View, so they are assigned without a castView check.
    target.apply = (android.view.View) finder.findRequiredView(source, R.id.apply, "field 'apply'");
    target.liked = (android.view.View) finder.findRequiredView(source, R.id.liked, "field 'liked'");

    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends JobHolder> implements Unbinder {

    protected HolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Copies the nine views of a trait row into TraitViewHolder's package-private fields. It runs when
 * the holder's constructor calls ButterKnife.bind. Every lookup is required, so any absent id
 * fails the bind. View ids here come from the imported sdk.pendo.io R class rather than the app's
 * own R. The Unbinder it returns keeps no reference and does nothing, so the fields are never
 * cleared.
 */
package com.evsatia.client.presentation.results;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class TraitViewHolder$$ViewBinder<T extends TraitViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The Unbinder is created first but is returned unchanged after all fields are assigned.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    finder.castView(view, R.id.title, "field 'title'");
    target.title = (TextView) view;
    // No castView step here because the field is a plain View; TraitViewHolder later reads and
    // replaces its ConstraintLayout params.
    view = finder.findRequiredView(source, R.id.progressCircle, "field 'progressCircle'");
    target.progressCircle = view;
    view = finder.findRequiredView(source, R.id.leftText, "field 'left'");
    finder.castView(view, R.id.leftText, "field 'left'");
    target.left = (TextView) view;
    view = finder.findRequiredView(source, R.id.rightText, "field 'right'");
    finder.castView(view, R.id.rightText, "field 'right'");
    target.right = (TextView) view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    finder.castView(view, R.id.description, "field 'description'");
    target.description = (TextView) view;
    // This ViewGroup is where TraitViewHolder.bind appends career rows after its first four
    // children.
    view = finder.findRequiredView(source, R.id.expandedContent, "field 'content'");
    finder.castView(view, R.id.expandedContent, "field 'content'");
    target.content = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.careersProgress, "field 'progress'");
    finder.castView(view, R.id.careersProgress, "field 'progress'");
    target.progress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.viewCareers, "field 'viewText'");
    finder.castView(view, R.id.viewCareers, "field 'viewText'");
    target.viewText = (TextView) view;
    view = finder.findRequiredView(source, R.id.dropDown, "field 'dropDown'");
    finder.castView(view, R.id.dropDown, "field 'dropDown'");
    target.dropDown = (ImageView) view;
    return unbinder;
  }

  protected TraitViewHolderUnbinder<T> createUnbinder(T target) {
    return new TraitViewHolderUnbinder<T>(target);
  }

  /**
   * Holds no target reference, so unbind leaves every bound field in place.
   */
  protected static class TraitViewHolderUnbinder<T extends TraitViewHolder> implements Unbinder {
    protected TraitViewHolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Finds a child row's title view by id in the source and stores it as a TextView in a
 * FilterView.ChildHolder, returning an Unbinder made by the overridable createUnbinder.
 */
package com.evsatia.client.presentation.shared;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class FilterView$ChildHolder$$ViewBinder<T extends FilterView.ChildHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ChildHolderUnbinding<T> unbinding = createUnbinder(target);
    View view;
    // The id comes from the R class imported in this file, so the child row layout must contain a
    // view with that id or the lookup fails with the quoted field name.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    finder.castView(view, R.id.title, "field 'title'");
    target.title = (TextView) view;
    return unbinding;
  }
  protected ChildHolderUnbinding<T> createUnbinder(T target) {
    return new ChildHolderUnbinding<>(target);
  }
  protected static class ChildHolderUnbinding<T extends FilterView.ChildHolder> implements Unbinder {
    protected ChildHolderUnbinding(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

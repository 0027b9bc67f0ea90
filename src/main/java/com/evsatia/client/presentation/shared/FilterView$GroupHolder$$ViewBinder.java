/*
 * Finds a group row's title text and indicator views by id in the source and stores them into a
 * FilterView.GroupHolder, returning an Unbinder made by the overridable createUnbinder.
 */
package com.evsatia.client.presentation.shared;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class FilterView$GroupHolder$$ViewBinder<T extends FilterView.GroupHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    GroupHolderUnbinding<T> unbinding = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    finder.castView(view, R.id.title, "field 'title'");
    target.title = (TextView) view;
    // The indicator is kept as a plain View because the holder only changes its visibility and the
    // adapter only rotates it; a missing id fails with the quoted field name.
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = view;
    return unbinding;
  }
  protected GroupHolderUnbinding<T> createUnbinder(T target) {
    return new GroupHolderUnbinding<>(target);
  }
  protected static class GroupHolderUnbinding<T extends FilterView.GroupHolder> implements Unbinder {
    protected GroupHolderUnbinding(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Looks up the FilterView's recycler, tag text, indicator and header views by id in the given
 * source and stores them into the target's package-visible fields. It then routes clicks on the
 * header to target.handleHeaderClick. bind asks createUnbinder for the Unbinder before any lookup,
 * so a subclass can supply its own, and the header view is recorded in that Unbinder.
 */
package com.evsatia.client.presentation.shared;

import com.evsatia.client.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FilterView$$ViewBinder<T extends FilterView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    FilterViewUnbinding<T> unbinding = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is missing; castView
    // then checks that the view has the field's type before the plain cast.
    view = (View) finder.findRequiredView(source, R.id.filterRecycler, "field 'mRecycler'");
    finder.castView(view, R.id.filterRecycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) view;
    view = (View) finder.findRequiredView(source, R.id.filterTag, "field 'mTag'");
    finder.castView(view, R.id.filterTag, "field 'mTag'");
    target.mTag = (TextView) view;
    // mIndicator is declared as a plain View, so no type check is needed before assigning it.
    view = (View) finder.findRequiredView(source, R.id.filterIndicator, "field 'mIndicator'");
    target.mIndicator = view;
    view = (View) finder.findRequiredView(source, R.id.filterHeader, "method 'handleHeaderClick'");
    unbinding.headerView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so one tap toggles
    // the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.handleHeaderClick();
      }
    });
    return unbinding;
  }
  protected FilterViewUnbinding<T> createUnbinder(T target) {
    return new FilterViewUnbinding<>(target);
  }
  protected static class FilterViewUnbinding<T extends FilterView> implements Unbinder {
    View headerView;
    protected FilterViewUnbinding(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Looks up each of the fragment's views by resource id in the source and assigns it to the
 * fragment's package-visible field, then returns an unbinder made by an overridable factory. Every
 * lookup goes through findRequiredView, which fails when the view is absent, and the quoted
 * description names the field that message refers to.
 */
package com.evsatia.client.presentation.traits.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.presentation.shared.FilterView;

public class TraitListFragment$$ViewBinder<T extends TraitListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.trait_list, "field 'mTraitList'");
    // castView checks the view against the field's type, but its return value is dropped and a
    // plain cast does the assignment.
    finder.castView(view,R.id.trait_list,"field 'mTraitList'");
    target.mTraitList = (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mLoading'");
    finder.castView(view,R.id.progress,"field 'mLoading'");
    target.mLoading = (ProgressBar)view;
    view = finder.findRequiredView(source, R.id.results_filters, "field 'mFilterView'");
    finder.castView(view,R.id.results_filters,"field 'mFilterView'");
    target.mFilterView = (FilterView)view;
    view = finder.findRequiredView(source, R.id.error, "field 'mError'");
    finder.castView(view,R.id.error,"field 'mError'");
    target.mError = (ErrorView)view;
    // delayView is typed as a plain View, so it needs no type check or cast.
    view = finder.findRequiredView(source, R.id.delayed, "field 'delayView'");
    target.delayView = view;
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder for the same target.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends TraitListFragment>
      implements Unbinder {

    protected ViewUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}

/*
 * Looks up four required child views of the career list layout by id and assigns them to the
 * fragment's package-private fields. The returned unbinder holds nothing and resets nothing.
 */
package com.evsatia.client.presentation.careers.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.presentation.shared.FilterView;

public class CareerListFragment$$ViewBinder<T extends CareerListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source; the quoted field name is used only
    // in that error message.
    view = finder.findRequiredView(source, R.id.filter, "field 'mFilter'");
    // castView checks the view's type and names the field on mismatch; its return value is not
    // used, and the next line casts again.
    finder.castView(view, R.id.filter, "field 'mFilter'");
    target.mFilter = (FilterView) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    finder.castView(view, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mLoading'");
    finder.castView(view, R.id.progress, "field 'mLoading'");
    target.mLoading = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.error, "field 'mError'");
    finder.castView(view, R.id.error, "field 'mError'");
    target.mError = (ErrorView) view;
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }
  /**
   * unbind has an empty body, so after unbinding the target's fields still point to the old views.
   */
  protected static class FragmentUnbinder<T extends CareerListFragment> implements Unbinder {

    protected FragmentUnbinder(T target){
    }

    public void unbind() {
    }

  }
}

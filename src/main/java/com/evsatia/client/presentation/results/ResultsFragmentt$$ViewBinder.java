/*
 * Copies the tabs and pager views from a layout source into a ResultsFragmentt's mTabs and mPager
 * fields through a ButterKnife Finder. Each lookup is required, so a missing id fails the whole
 * bind. The returned Unbinder keeps no reference to the target and does nothing on unbind, so the
 * fields stay set.
 */
package com.evsatia.client.presentation.results;

import com.evsatia.client.R;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ResultsFragmentt$$ViewBinder<T extends ResultsFragmentt> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    // castView's result is discarded; the plain cast on the next line does the assignment.
    finder.castView(view, R.id.tabs, "field 'mTabs'");
    target.mTabs = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    finder.castView(view, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) view;
    return unbinder;
  }

  /**
   * Overridable hook for choosing the Unbinder that bind returns.
   */
  protected ResultsFragmenttUnbinder<T> createUnbinder(T target) {
    return new ResultsFragmenttUnbinder<T>(target);
  }

  protected static class ResultsFragmenttUnbinder<T extends ResultsFragmentt> implements
      Unbinder {
    protected ResultsFragmenttUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

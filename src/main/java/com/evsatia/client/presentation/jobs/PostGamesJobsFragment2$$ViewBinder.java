/*
 * Binds a PostGamesJobsFragment2 the same way PostGamesJobsFragment is bound: the required tabs
 * and pager views are looked up by id, type-checked with castView and stored in mTabs and mPager.
 * A missing id fails the whole bind, and the unbinder returned keeps no reference to the fragment.
 */
package com.evsatia.client.presentation.jobs;

import com.evsatia.client.R;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PostGamesJobsFragment2$$ViewBinder<T extends PostGamesJobsFragment2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;

    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    finder.castView(view, R.id.tabs, "field 'mTabs'");
    target.mTabs = (TabLayout) view;

    view = (View) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    finder.castView(view, R.id.pager, "field 'mPager'");
    // mPager is assigned last, so it is set only after the tabs lookup has succeeded.
    target.mPager = (ViewPager) view;

    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends PostGamesJobsFragment2> implements Unbinder {

    protected HolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Binds the single-choice search layout's toolbar, query field, loading bar, error view and result
 * list to the fragment's fields. Each view is found by id as required, checked against its field
 * type, and stored on the fragment. No listeners are attached, so the returned unbinder holds
 * nothing.
 */
package com.evsatia.client.presentation.profile.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.presentation.shared.ErrorView;

import sdk.pendo.io.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the failure raised when the id is missing from source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.query, "field 'mQuery'");
    finder.castView(view, R.id.query, "field 'mQuery'");
    target.mQuery = (EditText) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    finder.castView(view, R.id.loading, "field 'mLoading'");
    target.mLoading = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.error, "field 'mError'");
    finder.castView(view, R.id.error, "field 'mError'");
    target.mError = (ErrorView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    finder.castView(view, R.id.list, "field 'mList'");
    target.mList = (RecyclerView) view;
    return unbinder;
  }

  /**
   * Separate factory method so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchFragment> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Binds the multi-select search layout's views to the fragment's fields and wires its done button.
 * bind looks up each view by id as required, checks it can be cast to the field's type, and stores
 * it on the target. It then attaches a debounced click listener that calls onSelectDoneButton. The
 * returned unbinder keeps a reference to the done button.
 */
package com.evsatia.client.presentation.profile.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.presentation.shared.ErrorView;

import sdk.pendo.io.R;

public class MultipleSearchFragment$$ViewBinder<T extends MultipleSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so the done button view can be recorded on it further down.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // in that failure message.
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
    view = finder.findRequiredView(source, R.id.selectedListRecycler, "field 'mSelectedListRecycler'");
    finder.castView(view, R.id.selectedListRecycler, "field 'mSelectedListRecycler'");
    target.mSelectedListRecycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.searchListHeader, "field 'mSearchListHeader'");
    finder.castView(view, R.id.searchListHeader, "field 'mSearchListHeader'");
    target.mSearchListHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.selectedListHeader, "field 'mSelectedListHeader'");
    finder.castView(view, R.id.selectedListHeader, "field 'mSelectedListHeader'");
    target.mSelectedListHeader = (TextView) view;
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.searchDone, "field 'mButtonDone' and method 'onSelectDoneButton'");
    finder.castView(view, R.id.searchDone, "field 'mButtonDone'");
    target.mButtonDone = (Button) view;
    // Stores the bound button on the unbinder returned to the caller.
    unbinder.doneButton = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap calls onSelectDoneButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDoneButton();
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MultipleSearchFragment> implements Unbinder {
    View doneButton;

    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

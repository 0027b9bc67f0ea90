/*
 * Binds the single text view of a result row to a SearchFragment.Holder, failing when the row
 * layout lacks that id.
 */
package com.evsatia.client.presentation.profile.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class SearchFragment$Holder$$ViewBinder<T extends SearchFragment.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string identifies the field in the failure message.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    finder.castView(view, R.id.text, "field 'text'");
    target.text = (TextView) view;
    return unbinder;
  }

  /**
   * Kept separate so a subclass binder can return a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchFragment.Holder> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

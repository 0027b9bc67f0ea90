/*
 * Binds the text and icon views of one row in the multi-select lists to a Holder's fields. Binding
 * fails if the row layout lacks either id.
 */
package com.evsatia.client.presentation.profile.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class MultipleSearchFragment$Holder$$ViewBinder<T extends MultipleSearchFragment.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    finder.castView(view, R.id.text, "field 'text'");
    target.text = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    finder.castView(view, R.id.icon, "field 'icon'");
    target.icon = (ImageView) view;
    // No listeners are attached here, so the unbinder carries no view references.
    return unbinder;
  }

  /**
   * Separate factory method that a subclass binder can override to supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MultipleSearchFragment.Holder> implements Unbinder {
    protected InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

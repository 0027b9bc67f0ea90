/*
 * Wires a FilterHolder's icon and text fields to views looked up in the given source. Binding
 * fails if either view is absent or of the wrong type. The unbinder it hands back does nothing
 * when unbound.
 */
package com.evsatia.client.presentation.jobs.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class FilterHolder$$ViewBinder<T extends FilterHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    finder.castView(view, R.id.icon, "field 'icon'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    finder.castView(view, R.id.text, "field 'text'");
    target.text = (TextView) view;
    return unbinder;
  }

  /**
   * Subclasses can override this to supply another unbinder; bind returns whatever it produces.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  protected static class HolderUnbinder<T extends FilterHolder> implements Unbinder {
    protected HolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

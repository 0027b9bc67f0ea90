/*
 * Fills a list row holder's text and icon fields from its item view, using ids from the imported R
 * class; both views are required, so a row layout lacking either fails the lookup. The returned
 * unbinder releases nothing.
 */
package com.evsatia.client.presentation.exitScreen.search.multiSearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class MultiSelectFragment$Holder$$ViewBinder<T extends MultiSelectFragment.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Runs when ButterKnife.bind is called in the Holder constructor, once for each inflated row.
    HolderUnbinder<T> unbinder = createBinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.text, "field 'text'");
    finder.castView(view, R.id.text, "field 'text'");
    target.text = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    finder.castView(view, R.id.icon, "field 'icon'");
    target.icon = (ImageView) view;
    return unbinder;
  }

  protected HolderUnbinder<T> createBinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends MultiSelectFragment.Holder> implements Unbinder {
    protected HolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

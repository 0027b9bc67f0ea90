/*
 * Wires the image, text, toggle and arrow fields of a FilterJobsFragment option row, requiring
 * each view to be present, and returns an unbinder that does nothing. The toggle and arrow ids are
 * taken from com.evsatia.client.R, while image and text use the other imported R class.
 */
package com.evsatia.client.presentation.jobs.filter;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class FilterJobsFragment$FilterOptionHolder$$ViewBinder<T extends FilterJobsFragment.FilterOptionHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    OptionHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    finder.castView(view, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    finder.castView(view, R.id.text, "field 'text'");
    target.text = (TextView) view;
    view = finder.findRequiredView(source, com.evsatia.client.R.id.toggle, "field 'toggle'");
    finder.castView(view, com.evsatia.client.R.id.toggle, "field 'toggle'");
    target.toggle = (SwitchCompat) view;
    // arrow is a plain View, so no cast step is needed.
    target.arrow = finder.findRequiredView(source, com.evsatia.client.R.id.arrow, "field 'arrow'");
    return unbinder;
  }

  /**
   * bind returns this unbinder, so overriding it changes what callers receive.
   */
  protected OptionHolderUnbinder<T> createUnbinder(T target) {
    return new OptionHolderUnbinder<T>(target);
  }

  protected static class OptionHolderUnbinder<T extends FilterJobsFragment.FilterOptionHolder> implements Unbinder {
    protected OptionHolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Assigns the single required TextView with id text to a JobHolder2.HolderLocation, the row holder
 * for one location string. Binding fails if the row layout lacks that id, and the returned
 * unbinder keeps no reference to the target.
 */
package com.evsatia.client.presentation.jobs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class JobHolder2$HolderLocation$$ViewBinder<T extends JobHolder2.HolderLocation> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;

    view = (View) finder.findRequiredView(source, R.id.text, "field 'text'");
    finder.castView(view, R.id.text, "field 'text'");
    target.text = (android.widget.TextView) view;

    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends JobHolder2.HolderLocation> implements Unbinder {

    protected HolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Assigns the required TextView with id jobDescription to a JobLocationHolder's description field
 * after checking its type with castView. Binding fails if the layout lacks that id, and the
 * returned unbinder keeps no reference to the holder while its unbind does nothing.
 */
package com.evsatia.client.presentation.jobs;

import com.evsatia.client.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class JobLocationHolder$$ViewBinder<T extends JobLocationHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;

    view = (View) finder.findRequiredView(source, R.id.jobDescription, "field 'description'");
    finder.castView(view, R.id.jobDescription, "field 'description'");
    target.description = (android.widget.TextView) view;

    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends JobLocationHolder> implements Unbinder {

    protected HolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

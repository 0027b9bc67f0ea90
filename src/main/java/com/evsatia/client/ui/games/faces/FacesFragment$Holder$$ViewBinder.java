/*
 * Binds the single answer text view of an answer-grid cell into FacesFragment.Holder, using the
 * same lookup-then-cast steps, and returns a no-op unbinder.
 */
package com.evsatia.client.ui.games.faces;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

public class FacesFragment$Holder$$ViewBinder<T extends FacesFragment.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The Holder constructor calls ButterKnife.bind, so a cell layout without this id fails as
    // soon as a cell is created.
    view = finder.findRequiredView(source, R.id.answer, "field 'answer'");
    finder.castView(view, R.id.answer, "field 'answer'");
    target.answer = (TextView) view;
    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  /**
   * Holds nothing and unbinds nothing; the answer field stays set.
   */
  protected static class HolderUnbinder<T extends FacesFragment.Holder> implements Unbinder {
    protected HolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

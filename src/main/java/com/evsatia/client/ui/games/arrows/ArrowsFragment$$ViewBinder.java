/*
 * Binds ArrowsFragment to its inflated layout. bind looks up each view by id in source and stores
 * the arrows canvas in mArrowsView. It hooks the left and right buttons to onLeftClicked and
 * onRightClicked, and returns an ArrowsBindings that keeps both button views. Because bind writes
 * the field and calls the handlers directly, those members must stay visible within this package.
 */
package com.evsatia.client.ui.games.arrows;

import com.evsatia.client.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ArrowsFragment$$ViewBinder<T extends ArrowsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ArrowsBindings<T> unbinder = createBindings(target);
    View view;
    // findRequiredView and castView throw, quoting the description string, when the id is absent
    // or the view has the wrong type, so a layout change fails at bind time.
    view = finder.findRequiredView(source, R.id.arrowsView, "field 'mArrowsView'");
    view = finder.castView(view, R.id.arrowsView, "field 'mArrowsView'");
    target.mArrowsView = (ArrowsView) view;
    view = finder.findRequiredView(source, R.id.arrowsLeft, "method 'onLeftClicked'");
    unbinder.leftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLeftClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.arrowsRight, "method 'onRightClicked'");
    unbinder.rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRightClicked();
      }
    });
    return unbinder;
  }

  protected ArrowsBindings<T> createBindings(T target) {
    return new ArrowsBindings<T>(target);
  }

  protected static class ArrowsBindings<T extends ArrowsFragment> implements Unbinder {
    View leftButton, rightButton;

    protected ArrowsBindings(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

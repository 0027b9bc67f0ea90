/*
 * Connects the left and right views of the handedness layout to onLeftClicked and onRightClicked
 * through debouncing click listeners. Both views are kept on the returned Binding, whose unbind
 * does nothing.
 */
package com.evsatia.client.ui.games.keypresses;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class KeypressesHandednessFragment$$ViewBinder<T extends KeypressesHandednessFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.left, "method 'onLeftClicked'");
    binding.leftView = view;
    // Repeated fast clicks are filtered out, which limits how often the choice and screen advance
    // can fire from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onLeftClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.right, "method 'onRightClicked'");
    // The local view variable is reused, so the left view is saved on the Binding before this
    // lookup replaces it.
    binding.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRightClicked();
      }
    });
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  protected static class Binding<T extends KeypressesHandednessFragment> implements Unbinder {
    View leftView;
    View rightView;

    protected Binding(final T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

package com.evsatia.client.ui.games.keypresses;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.e_2;

import sdk.pendo.io.R;

/**
 * Has no fields to assign; it only wires the left and right views to their click handlers.
 */
public class KeypressesHandednessFragment$$ViewBinder<T extends KeypressesHandednessFragment> implements e_2<T> {
  @Override public Unbinder a(b_2 finder, T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    // These ids come from the imported R class, unlike the numeric ids used in the other binders.
    view = (View) finder.b(source, R.id.left, "method 'onLeftClicked'");
    binding.leftView = view;
    view.setOnClickListener(new a_2() {
      @Override public void a(View v) {
        target.onLeftClicked();
      }
    });
    view = (View) finder.b(source, R.id.right, "method 'onRightClicked'");
    binding.rightView = view;
    view.setOnClickListener(new a_2() {
      @Override public void a(View v) {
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
  }
}

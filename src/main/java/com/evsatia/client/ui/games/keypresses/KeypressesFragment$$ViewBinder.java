package com.evsatia.client.ui.games.keypresses;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.e_2;

/**
 * Assigns mGo and mNoInputTextView, which the fragment uses without null checks, and wires the
 * container click.
 */
public class KeypressesFragment$$ViewBinder<T extends KeypressesFragment> implements e_2<T> {
  @Override public Unbinder a(b_2 finder, T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    target.mGo = (View) finder.b(source, 2131296926, "field 'mGo'");
    view = (View) finder.b(source, 2131297051, "field 'mNoInputTextView'");
    finder.a(view, 2131297051, "field 'mNoInputTextView'");
    target.mNoInputTextView = (TextView) view;
    // Every click on this view goes to onContainerClicked, which records a tap and updates the
    // screen.
    view = (View) finder.b(source, 2131297050, "method 'onContainerClicked'");
    binding.containerView = view;
    view.setOnClickListener(new a_2() {
      @Override public void a(View v) {
        target.onContainerClicked();
      }
    });
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  protected static class Binding<T extends KeypressesFragment> implements Unbinder {
    View containerView;

    protected Binding(final T target) {
    }
  }
}

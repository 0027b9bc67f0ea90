/*
 * Connects a KeypressesFragment to its inflated layout. bind looks up the go view and the no-input
 * TextView and writes them into the fragment's fields. It then gives the container a click
 * listener that forwards to onContainerClicked. The returned Binding keeps the container view, and
 * its unbind does nothing.
 */
package com.evsatia.client.ui.games.keypresses;

import com.evsatia.client.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class KeypressesFragment$$ViewBinder<T extends KeypressesFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    target.mGo = (View) finder.findRequiredView(source, R.id.go, "field 'mGo'");
    view = (View) finder.findRequiredView(source, R.id.keypresses_no_input_text_view, "field 'mNoInputTextView'");
    finder.castView(view, R.id.keypresses_no_input_text_view, "field 'mNoInputTextView'");
    target.mNoInputTextView = (TextView) view;
    // The container is not stored on the fragment; only the Binding keeps a reference to it.
    view = (View) finder.findRequiredView(source, R.id.keypressesContainer, "method 'onContainerClicked'");
    binding.containerView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick burst of taps reaches
    // onContainerClicked fewer times than it was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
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

    @Override
    public void unbind() {
    }
  }
}

package com.evsatia.client.ui.games.lengths;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Assigns five fields and wires the short and long buttons; every field but mResults goes through
 * finder.a before its cast.
 */
public class LengthsFragment$$ViewBinder<T extends LengthsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    view = (View) finder.findRequiredView(source, 2131297076, "field 'mLengthsView'");
    finder.castView(view, 2131297076, "field 'mLengthsView'");
    // The layout view with this id must be a LengthsView, or this cast throws ClassCastException.
    target.mLengthsView = (LengthsView) view;
    view = (View) finder.findRequiredView(source, 2131297075, "field 'mTotal'");
    finder.castView(view, 2131297075, "field 'mTotal'");
    target.mTotal = (TextView) view;
    target.mResults = (View) finder.findRequiredView(source, 2131297072, "field 'mResults'");
    view = (View) finder.findRequiredView(source, 2131297073, "field 'mResultsText'");
    finder.castView(view, 2131297073, "field 'mResultsText'");
    target.mResultsText = (TextView) view;
    view = (View) finder.findRequiredView(source, 2131297693, "field 'mTimerIcon'");
    finder.castView(view, 2131297693, "field 'mTimerIcon'");
    target.mTimerIcon = (ImageView) view;
    // The short button leads to choose(true) and the long button to choose(false) through these
    // handlers.
    view = (View) finder.findRequiredView(source, 2131297074, "method 'onShortClicked'");
    binding.shortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShortClicked();
      }
    });
    view = (View) finder.findRequiredView(source, 2131297071, "method 'onLongClicked'");
    binding.longView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onLongClicked();
      }
    });
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  protected static class Binding<T extends LengthsFragment> implements Unbinder {
    View shortView;
    View longView;

    protected Binding(final T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Binds a LengthsFragment to its layout. It looks up five views (the LengthsView, the total text,
 * the results container, the results text and the timer icon) and stores them in the fragment's
 * fields. It also wires the short and long buttons through debouncing click listeners to
 * onShortClicked and onLongClicked. The returned Binding holds only those two button views, and
 * its unbind does nothing.
 */
package com.evsatia.client.ui.games.lengths;

import com.evsatia.client.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LengthsFragment$$ViewBinder<T extends LengthsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.lengthsView, "field 'mLengthsView'");
    finder.castView(view, R.id.lengthsView, "field 'mLengthsView'");
    target.mLengthsView = (LengthsView) view;
    view = (View) finder.findRequiredView(source, R.id.lengthsTotal, "field 'mTotal'");
    finder.castView(view, R.id.lengthsTotal, "field 'mTotal'");
    target.mTotal = (TextView) view;
    // mResults is a plain View field, so this lookup has no castView step, unlike the typed fields
    // around it.
    target.mResults = (View) finder.findRequiredView(source, R.id.lengthsResults, "field 'mResults'");
    view = (View) finder.findRequiredView(source, R.id.lengthsResultsText, "field 'mResultsText'");
    finder.castView(view, R.id.lengthsResultsText, "field 'mResultsText'");
    target.mResultsText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.timerIcon, "field 'mTimerIcon'");
    finder.castView(view, R.id.timerIcon, "field 'mTimerIcon'");
    target.mTimerIcon = (ImageView) view;
    // The short and long buttons never reach the fragment. They are used only as click sources,
    // and the Binding holds their references.
    view = (View) finder.findRequiredView(source, R.id.lengthsShort, "method 'onShortClicked'");
    binding.shortView = view;
    // Debouncing keeps a quick double tap from reaching onShortClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShortClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lengthsLong, "method 'onLongClicked'");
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

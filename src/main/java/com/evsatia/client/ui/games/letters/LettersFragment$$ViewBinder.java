/*
 * Wires a LettersFragment to its layout. bind looks up the letter text view and the letters
 * container by id as required views, stores them in the fragment's package-visible fields, and
 * returns the unbinder that createUnbinder builds, which subclasses can override.
 */
package com.evsatia.client.ui.games.letters;

import com.evsatia.client.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LettersFragment$$ViewBinder<T extends LettersFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source
  ) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description goes into the error Butter Knife raises when no view with this
    // id is found.
    view = finder.findRequiredView(source, R.id.letters_text, "field 'mTextViewLetter'");
    // castView checks the view against the field type and reports the same description on a
    // mismatch; the assignment below then does its own cast.
    finder.castView(view, R.id.letters_text, "field 'mTextViewLetter'");
    target.mTextViewLetter = (TextView) view;
    view = finder.findRequiredView(source, R.id.letters_view, "field 'mLettersView'");
    finder.castView(view, R.id.letters_view, "field 'mLettersView'");
    target.mLettersView = (RelativeLayout) view;
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends LettersFragment> implements Unbinder {

    protected ViewUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

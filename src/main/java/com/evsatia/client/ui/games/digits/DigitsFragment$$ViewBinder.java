/*
 * Connects the digit-span layout to DigitsFragment. Each view is looked up by id as required,
 * type-checked where the field is narrower than View, and assigned to the fragment. The submit
 * button is both stored as a field and given a debouncing click listener, and the finish view gets
 * a listener too. Both clicked views are kept on the returned Bindings.
 */
package com.evsatia.client.ui.games.digits;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

public class DigitsFragment$$ViewBinder<T extends DigitsFragment> implements ViewBinder<T> {
  /**
   * A missing id makes its required lookup fail and stops the binding; the quoted text names the
   * field or method in that failure.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    Bindings<T> unbinder = createBindings(target);
    View view;
    view = finder.findRequiredView(source, R.id.digits_show, "field 'mDigitsShowView'");
    target.mDigitsShowView = view;
    view = finder.findRequiredView(source, R.id.show_digits_text, "field 'mTextView'");
    finder.castView(view, R.id.show_digits_text, "field 'mTextView'");
    target.mTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.digits_end, "field 'mEndView'");
    target.mEndView = view;
    view = finder.findRequiredView(source, R.id.digit_lyt, "field 'mDigitsInputView'");
    target.mDigitsInputView = view;
    view = finder.findRequiredView(source, R.id.digit_input, "field 'mEditText'");
    finder.castView(view, R.id.digit_input, "field 'mEditText'");
    target.mEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.indicator_grp, "field 'mIndicators'");
    finder.castView(view, R.id.indicator_grp, "field 'mIndicators'");
    target.mIndicators = (ViewGroup) view;
    // One lookup serves both the mSubmit field and the submit click handler, so the failure
    // message names both.
    view = finder.findRequiredView(source, R.id.digit_submit, "field 'mSubmit' and method 'onSubmitButtonClicked'");
    finder.castView(view, R.id.digit_submit, "field 'mSubmit'");
    target.mSubmit = (Button) view;
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitButtonClicked();
      }
    });
    // mUnderline is declared as a plain View, so no cast check is needed.
    target.mUnderline = finder.findRequiredView(source, R.id.underline, "field 'mUnderline'");
    view = finder.findRequiredView(source, R.id.max_digits, "field 'mMaxDigits'");
    finder.castView(view, R.id.max_digits, "field 'mMaxDigits'");
    target.mMaxDigits = (TextView) view;
    // The finish view is not stored on the fragment; it is only given a click listener.
    view = finder.findRequiredView(source, R.id.finish, "method 'onFinishClicked'");
    unbinder.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    return unbinder;
  }

  protected Bindings<T> createBindings(T target) {
    return new Bindings<T>(target);
  }

  /**
   * Records the two views that received listeners. unbind has no body.
   */
  protected static class Bindings<T extends DigitsFragment> implements Unbinder {
    View submitView;
    View finishView;

    protected Bindings(final T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Binds QuestionFragment's views by id. The questionText view is cast to TextView, and the yes and
 * no buttons are kept as plain Views. A click on the no button calls noClicked. findRequiredView
 * throws when an id is missing from the layout, and the description string names the field in that
 * error.
 */
package com.evsatia.client.presentation.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

public class QuestionFragment$$ViewBinder<T extends QuestionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    QuestionFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.questionText, "field 'mQuestionText'");
    finder.castView(view, R.id.questionText, "field 'mQuestionText'");
    target.mQuestionText = (TextView) view;
    target.mYes = finder.findRequiredView(source, R.id.button_yes, "field 'mYes'");
    view = finder.findRequiredView(source, R.id.button_no, "field 'mNo' and method 'noClicked'");
    target.mNo = view;
    // The unbinder keeps the no button so it holds the view that carries the listener.
    unbinder.noView = view;
    // Debouncing drops further clicks until the listener re-enables itself, so a quick double tap
    // sends one answer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noClicked();
      }
    });
    return unbinder;
  }

  protected QuestionFragmentUnbinder<T> createUnbinder(T target) {
    return new QuestionFragmentUnbinder<>(target);
  }

  protected static class QuestionFragmentUnbinder<T extends QuestionFragment> implements Unbinder {
    View noView;

    protected QuestionFragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

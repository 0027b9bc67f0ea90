/*
 * Connects the continue button in the interview-complete layout to InterviewCompleteActivity. bind
 * looks the button up in the source, keeps it in a Binding and sends its debounced clicks to
 * onContinueClick.
 */
package com.evsatia.client.presentation.video.interviewComplete;

import com.evsatia.client.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsatia.client.presentation.EvsatiaActivity$$ViewBinder;

public class InterviewCompleteActivity$$ViewBinder<T extends InterviewCompleteActivity> extends EvsatiaActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    Binding<T> binding = createBinding(target);
    View view;
    // Throws if the layout has no continueBtn view. The description string names the handler, so
    // the error message identifies it.
    view = (View) finder.findRequiredView(source, R.id.continueBtn, "method 'onContinueClick'");
    binding.clickView = view;
    // The debouncing listener drops repeat taps that arrive before clicks are enabled again, so a
    // quick double tap starts the survey screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueClick();
      }
    });
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<T>(target);
  }

  protected static class Binding<T extends InterviewCompleteActivity> implements Unbinder {
    View clickView;
    protected Binding(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Binds SurveyActivity's two survey choices. For each one, bind finds the required view, stores it
 * in the activity's field and in a Binding, and sets a debounced listener that calls the matching
 * handler. The take-survey view is cast to Button and the skip view to TextView, so the layout
 * must declare compatible types.
 */
package com.evsatia.client.presentation.video.interviewComplete;

import com.evsatia.client.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsatia.client.presentation.EvsatiaActivity$$ViewBinder;

public class SurveyActivity$$ViewBinder<T extends SurveyActivity> extends EvsatiaActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    Binding<T> binding = createBinding(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.takeSurvey, "field 'mTakeSurvey' and method 'onTakeSurveyClick'");
    finder.castView(view, R.id.takeSurvey, "field 'mTakeSurvey'");
    // Throws ClassCastException if the view with the takeSurvey id is not a Button.
    target.mTakeSurvey = (Button) view;
    binding.takeSurveyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTakeSurveyClick();
      }
    });
    // The local view is reused here. The first listener is already attached to the take-survey
    // view, so reassigning the variable leaves that binding intact.
    view = (View) finder.findRequiredView(source, R.id.skipSurvey, "field 'mSkip' and method 'onSkipClick'");
    finder.castView(view, R.id.skipSurvey, "field 'mSkip'");
    // This is a plain TextView cast, so any TextView subclass, a Button included, passes.
    target.mSkip = (TextView) view;
    binding.skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSkipClick();
      }
    });
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<T>(target);
  }

  protected static class Binding<T extends SurveyActivity> implements Unbinder {
    View takeSurveyView;
    View skipView;
    protected Binding(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Binds EohFragment's view fields and click handlers from a layout root for ButterKnife. bind
 * looks up each required view by id through the Finder and assigns it to the target's
 * package-visible field. It then wires three click areas to the fragment's easyTaskChosen,
 * hardTaskChosen and performViewClicked methods. The returned unbinder keeps references to those
 * three clickable views.
 */
package com.evsatia.client.ui.games.eoh;

import com.evsatia.client.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * T is bounded by EohFragment so this code can write the fragment's package-visible fields and
 * call its handler methods directly, which is why it sits in the same package.
 */
public class EohFragment$$ViewBinder<T extends EohFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the click views found below can be stored on it as they are
    // wired.
    EohFragmentUnbinder<T> unbinder = createUnbinder(target);
    // Plain View fields need no cast, so they are assigned straight from the lookup; the three
    // panels mChooseView, mPerformView and mResultsView are bound this way.
    target.mChooseView = (android.view.View) finder.findRequiredView(source, R.id.eohChoose, "field 'mChooseView'");
    View view;
    view = (android.view.View) finder.findRequiredView(source, R.id.eohChooseEasyValue, "field 'mChooseEasy'");
    // The castView result is discarded; the explicit cast on the next line is what gives the field
    // its widget type.
    finder.castView(view, R.id.eohChooseEasyValue, "field 'mChooseEasy'");
    target.mChooseEasy = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, R.id.eohChooseHardValue, "field 'mChooseHard'");
    finder.castView(view, R.id.eohChooseHardValue, "field 'mChooseHard'");
    target.mChooseHard = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, R.id.eohChooseProbabilityActual, "field 'mChooseProbability'");
    finder.castView(view, R.id.eohChooseProbabilityActual, "field 'mChooseProbability'");
    target.mChooseProbability = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, R.id.eohChooseTimer, "field 'mChooseTimerText'");
    finder.castView(view, R.id.eohChooseTimer, "field 'mChooseTimerText'");
    target.mChooseTimerText = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, R.id.timerIcon, "field 'mMoneyIcon'");
    finder.castView(view, R.id.timerIcon, "field 'mMoneyIcon'");
    target.mMoneyIcon = (android.widget.ImageView) view;
    target.mPerformView = (android.view.View) finder.findRequiredView(source, R.id.eohPerform, "field 'mPerformView'");
    view = (android.view.View) finder.findRequiredView(source, R.id.eohPerformTitle, "field 'mPerformTitle'");
    finder.castView(view, R.id.eohPerformTitle, "field 'mPerformTitle'");
    target.mPerformTitle = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, R.id.eohPerformProbability, "field 'mPerformProbability'");
    finder.castView(view, R.id.eohPerformProbability, "field 'mPerformProbability'");
    target.mPerformProbability = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, R.id.eohProgress, "field 'mPerformProgress'");
    finder.castView(view, R.id.eohProgress, "field 'mPerformProgress'");
    // The progress field is typed as the custom EohProgressView, so the layout element with id
    // eohProgress must be that class or the cast fails.
    target.mPerformProgress = (com.evsatia.client.ui.games.eoh.EohProgressView) view;
    view = (android.view.View) finder.findRequiredView(source, R.id.eohPerformTotal, "field 'mPerformTotal'");
    finder.castView(view, R.id.eohPerformTotal, "field 'mPerformTotal'");
    target.mPerformTotal = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, R.id.eohPerformTimer, "field 'mPerformTimerText'");
    finder.castView(view, R.id.eohPerformTimer, "field 'mPerformTimerText'");
    target.mPerformTimerText = (android.widget.TextView) view;
    target.mResultsView = (android.view.View) finder.findRequiredView(source, R.id.eohResults, "field 'mResultsView'");
    target.mResultsSuccess = (android.view.View) finder.findRequiredView(source, R.id.eohResultsSuccess, "field 'mResultsSuccess'");
    view = (android.view.View) finder.findRequiredView(source, R.id.eohResultsFailure, "field 'mResultsFailure'");
    finder.castView(view, R.id.eohResultsFailure, "field 'mResultsFailure'");
    target.mResultsFailure = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, R.id.eohResultsEarnings, "field 'mResultsEarnings'");
    finder.castView(view, R.id.eohResultsEarnings, "field 'mResultsEarnings'");
    target.mResultsEarnings = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, R.id.eohResultsTotal, "field 'mResultsTotal'");
    finder.castView(view, R.id.eohResultsTotal, "field 'mResultsTotal'");
    target.mResultsTotal = (android.widget.TextView) view;
    // Method bindings use the clickable container ids eohChooseEasy, eohChooseHard and eohView,
    // which are separate from the text ids bound to fields above.
    view = (android.view.View) finder.findRequiredView(source, R.id.eohChooseEasy, "method 'easyTaskChosen'");
    unbinder.easyButton = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous click's
    // handling has finished, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.easyTaskChosen();
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.eohChooseHard, "method 'hardTaskChosen'");
    unbinder.hardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.hardTaskChosen();
      }
    });
    // Every tap on eohView goes to performViewClicked, which itself ignores taps outside the
    // perform state.
    view = (android.view.View) finder.findRequiredView(source, R.id.eohView, "method 'performViewClicked'");
    unbinder.performButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.performViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can supply its own unbinder type.
   */
  protected EohFragmentUnbinder<T> createUnbinder(T target) {
    return new EohFragmentUnbinder<>(target);
  }

  /**
   * Holds the three clickable views stored during bind; the target passed to the constructor is
   * not kept.
   */
  protected static class EohFragmentUnbinder<T extends EohFragment> implements Unbinder {
    View easyButton;

    View hardButton;

    View performButton;

    protected EohFragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

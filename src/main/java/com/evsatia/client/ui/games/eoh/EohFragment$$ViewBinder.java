package com.evsatia.client.ui.games.eoh;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds EohFragment's view fields and click handlers from the given source. findRequiredView fails
 * when a view is absent, and castView checks each view's type before the field is set.
 */
public class EohFragment$$ViewBinder<T extends EohFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    EohFragmentUnbinder<T> unbinder = createUnbinder(target);
    // Container views are stored as plain View, so they skip the castView type check.
    target.mChooseView = (android.view.View) finder.findRequiredView(source, 2131296765, "field 'mChooseView'");
    View view;
    view = (android.view.View) finder.findRequiredView(source, 2131296767, "field 'mChooseEasy'");
    finder.castView(view, 2131296767, "field 'mChooseEasy'");
    target.mChooseEasy = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, 2131296769, "field 'mChooseHard'");
    finder.castView(view, 2131296769, "field 'mChooseHard'");
    target.mChooseHard = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, 2131296771, "field 'mChooseProbability'");
    finder.castView(view, 2131296771, "field 'mChooseProbability'");
    target.mChooseProbability = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, 2131296772, "field 'mChooseTimerText'");
    finder.castView(view, 2131296772, "field 'mChooseTimerText'");
    target.mChooseTimerText = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, 2131297693, "field 'mMoneyIcon'");
    finder.castView(view, 2131297693, "field 'mMoneyIcon'");
    target.mMoneyIcon = (android.widget.ImageView) view;
    target.mPerformView = (android.view.View) finder.findRequiredView(source, 2131296775, "field 'mPerformView'");
    view = (android.view.View) finder.findRequiredView(source, 2131296778, "field 'mPerformTitle'");
    finder.castView(view, 2131296778, "field 'mPerformTitle'");
    target.mPerformTitle = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, 2131296776, "field 'mPerformProbability'");
    finder.castView(view, 2131296776, "field 'mPerformProbability'");
    target.mPerformProbability = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, 2131296780, "field 'mPerformProgress'");
    finder.castView(view, 2131296780, "field 'mPerformProgress'");
    target.mPerformProgress = (com.evsatia.client.ui.games.eoh.EohProgressView) view;
    view = (android.view.View) finder.findRequiredView(source, 2131296779, "field 'mPerformTotal'");
    finder.castView(view, 2131296779, "field 'mPerformTotal'");
    target.mPerformTotal = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, 2131296777, "field 'mPerformTimerText'");
    finder.castView(view, 2131296777, "field 'mPerformTimerText'");
    target.mPerformTimerText = (android.widget.TextView) view;
    target.mResultsView = (android.view.View) finder.findRequiredView(source, 2131296781, "field 'mResultsView'");
    target.mResultsSuccess = (android.view.View) finder.findRequiredView(source, 2131296784, "field 'mResultsSuccess'");
    view = (android.view.View) finder.findRequiredView(source, 2131296783, "field 'mResultsFailure'");
    finder.castView(view, 2131296783, "field 'mResultsFailure'");
    target.mResultsFailure = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, 2131296782, "field 'mResultsEarnings'");
    finder.castView(view, 2131296782, "field 'mResultsEarnings'");
    target.mResultsEarnings = (android.widget.TextView) view;
    view = (android.view.View) finder.findRequiredView(source, 2131296785, "field 'mResultsTotal'");
    finder.castView(view, 2131296785, "field 'mResultsTotal'");
    target.mResultsTotal = (android.widget.TextView) view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap cannot choose twice.
    view = (android.view.View) finder.findRequiredView(source, 2131296766, "method 'easyTaskChosen'");
    unbinder.easyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.easyTaskChosen();
      }
    });
    view = (android.view.View) finder.findRequiredView(source, 2131296768, "method 'hardTaskChosen'");
    unbinder.hardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.hardTaskChosen();
      }
    });
    // Each accepted tap calls performViewClicked once, which advances the task only in the perform
    // state.
    view = (android.view.View) finder.findRequiredView(source, 2131296786, "method 'performViewClicked'");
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
   * Subclasses can override this to return their own unbinder.
   */
  protected EohFragmentUnbinder<T> createUnbinder(T target) {
    return new EohFragmentUnbinder<>(target);
  }

  /**
   * Keeps the three click views for as long as the binding lasts.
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

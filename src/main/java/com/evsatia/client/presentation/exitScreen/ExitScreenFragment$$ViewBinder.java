/*
 * Wires ExitScreenFragment's fields to its layout with ButterKnife. bind looks up each view by id,
 * fails through findRequiredView when one is absent, checks its type with castView and assigns it
 * to the matching field. Seven of the views also get click listeners that forward to the
 * fragment's handler methods. Those clickable views are kept in the unbinder returned to the
 * caller, which comes from the overridable createUnbinder hook. Unlike the activity binder, no
 * parent binder runs first.
 */
package com.evsatia.client.presentation.exitScreen;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.shared.ErrorView;

public class ExitScreenFragment$$ViewBinder<T extends ExitScreenFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so each clickable view can be stored in it as soon
    // as it is bound.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only feeds the error raised when the id is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.spin_gender, "field 'mSpinGender'");
    finder.castView(view, R.id.spin_gender, "field 'mSpinGender'");
    target.mSpinGender = (Spinner) view;
    view = finder.findRequiredView(source, R.id.spin_race_ethnicity, "field 'mSpinRaceEthnicity'");
    finder.castView(view, R.id.spin_race_ethnicity, "field 'mSpinRaceEthnicity'");
    // This field is a TextView, not a Spinner: the choice is made in a separate picker opened from
    // the ethnicity tab, and the fragment writes the summary text here.
    target.mSpinRaceEthnicity = (TextView) view;
    view = finder.findRequiredView(source, R.id.spin_year_of_birth, "field 'mSpinYearOfBirth'");
    finder.castView(view, R.id.spin_year_of_birth, "field 'mSpinYearOfBirth'");
    target.mSpinYearOfBirth = (Spinner) view;
    view = finder.findRequiredView(source, R.id.spin_regional_ethnicity, "field 'mSpinRegionalEthnicity'");
    finder.castView(view, R.id.spin_regional_ethnicity, "field 'mSpinRegionalEthnicity'");
    target.mSpinRegionalEthnicity = (TextView) view;
    // For a view bound to both a field and a click method, the description names both, so a failed
    // lookup points at each use.
    view = finder.findRequiredView(source, R.id.regional_tab, "field 'mRegionalTab' and method 'onRegionalEthnicityClick'");
    finder.castView(view, R.id.regional_tab, "field 'mRegionalTab'");
    target.mRegionalTab = (ConstraintLayout) view;
    unbinder.regionalTabView = view;
    // DebouncingOnClickListener swallows a second click posted before the main thread has finished
    // the first, so a double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRegionalEthnicityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ethnicity_tab, "field 'mEthnicityTab' and method 'onEthnicityClick'");
    finder.castView(view, R.id.ethnicity_tab, "field 'mEthnicityTab'");
    target.mEthnicityTab = (ConstraintLayout) view;
    unbinder.ethnicityTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEthnicityClick();
      }
    });
    // The fragment disables this tab while no region is chosen, and a disabled view takes no
    // clicks, so onSelectAnyClick only runs once a region is set.
    view = finder.findRequiredView(source, R.id.select_any_tab, "field 'mSelectAnyTab' and method 'onSelectAnyClick'");
    finder.castView(view, R.id.select_any_tab, "field 'mSelectAnyTab'");
    target.mSelectAnyTab = (ConstraintLayout) view;
    unbinder.selectAnyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectAnyClick();
      }
    });
    // mSpinSelectAny is only a label; its clicks come through mSelectAnyTab above.
    view = finder.findRequiredView(source, R.id.select_any, "field 'mSpinSelectAny'");
    finder.castView(view, R.id.select_any, "field 'mSpinSelectAny'");
    target.mSpinSelectAny = (TextView) view;
    view = finder.findRequiredView(source, R.id.select_residence, "field 'mSelectResidence' and method 'onSelectResidenceClick'");
    finder.castView(view, R.id.select_residence, "field 'mSelectResidence'");
    target.mSelectResidence = (TextView) view;
    unbinder.residenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectResidenceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.select_school, "field 'mSelectSchool' and method 'onSelectSchoolClick'");
    finder.castView(view, R.id.select_school, "field 'mSelectSchool'");
    target.mSelectSchool = (TextView) view;
    unbinder.schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectSchoolClick();
      }
    });
    // Submit and skip both end on the feedback screen, but submit may first send the answers to
    // the presenter.
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onSubmitClick'");
    finder.castView(view, R.id.submit, "field 'mSubmit'");
    target.mSubmit = (Button) view;
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSubmitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onSkipClick'");
    finder.castView(view, R.id.skip, "field 'mSkip'");
    target.mSkip = (TextView) view;
    unbinder.skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSkipClick();
      }
    });
    // These last three views are the loading, error and form containers that the fragment toggles
    // between.
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    finder.castView(view, R.id.progress, "field 'mProgress'");
    target.mProgress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.error, "field 'mError'");
    finder.castView(view, R.id.error, "field 'mError'");
    target.mError = (ErrorView) view;
    view = finder.findRequiredView(source, R.id.exit_screen_layout, "field 'mExitScreenLayout'");
    finder.castView(view, R.id.exit_screen_layout, "field 'mExitScreenLayout'");
    target.mExitScreenLayout = (LinearLayout) view;
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own unbinder type.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends ExitScreenFragment> implements Unbinder {
    /**
     * Each of these fields holds a view that a click listener was set on.
     */
    View regionalTabView;

    View ethnicityTabView;

    View selectAnyTabView;

    View residenceView;

    View schoolView;

    View submitView;

    View skipView;

    protected FragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

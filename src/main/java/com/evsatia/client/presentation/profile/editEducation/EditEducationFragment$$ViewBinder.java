/*
 * Binds the education fragment's views to its fields and click handlers. bind looks up each view
 * by resource id in the given source, casts it and assigns it to the target fragment's
 * package-private field. It then attaches debouncing click listeners that call the fragment's
 * handlers. The toolbar and next button are looked up as optional, while the school, degree and
 * graduation-year views are required. Views that received a listener are also stored in the holder
 * that bind returns.
 */
package com.evsatia.client.presentation.profile.editEducation;

import com.evsatia.client.R;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class EditEducationFragment$$ViewBinder<T extends EditEducationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    EditEducationBindings<T> unbinder = createHolder(target);

    View view;
    // An optional lookup lets a layout without a toolbar still bind; mToolbar is then null, which
    // the fragment checks in onViewReady before using it.
    view = (View) finder.findOptionalView(source, R.id.toolbar, null);
    finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    // A required lookup means binding cannot go ahead without this view; the description string
    // names both the field and the click method it feeds.
    view = (View) finder.findRequiredView(source, R.id.school, "field 'mSchool' and method 'onSchoolClicked'");
    finder.castView(view, R.id.school, "field 'mSchool'");
    target.mSchool = (TextView) view;
    unbinder.schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSchoolClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.degree, "field 'mDegree' and method 'onDegreeClicked'");
    finder.castView(view, R.id.degree, "field 'mDegree'");
    target.mDegree = (TextView) view;
    unbinder.degreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDegreeClicked();
      }
    });
    // The graduation-year view is wired to onStartDateClicked, which opens the date picker whose
    // result becomes the end year.
    view = (View) finder.findRequiredView(source, R.id.gradYear, "field 'mGradYear' and method 'onStartDateClicked'");
    finder.castView(view, R.id.gradYear, "field 'mGradYear'");
    target.mGradYear = (TextView) view;
    unbinder.gradYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDateClicked();
      }
    });
    // findOptionalView may return null here, so the listener and the holder field are set only
    // when the layout has a next button.
    view = (View) finder.findOptionalView(source, R.id.next, null);
    if (view != null) {
      unbinder.nextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNextClicked();
        }
      });
    }

    return unbinder;
  }

  protected EditEducationBindings<T> createHolder(T target) {
    return new EditEducationBindings<T>(target);
  }

  /**
   * Keeps the views that received click listeners.
   */
  protected static class EditEducationBindings<T extends EditEducationFragment> implements Unbinder {
    View schoolView;

    View degreeView;

    View gradYearView;

    View nextView;

    protected EditEducationBindings(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

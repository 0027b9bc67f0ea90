/*
 * Binds the position fragment's views by resource id. The toolbar and next button are optional,
 * while the title, company name and years views are required and assigned to the fragment's
 * fields. Click listeners on the company name and next button call the fragment's handlers, and
 * those views are kept in the returned holder.
 */
package com.evsatia.client.presentation.profile.editPosition;

import com.evsatia.client.R;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class EditPositionFragment$$ViewBinder<T extends EditPositionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PositionBindings<T> unbinder = createHolder(target);

    View view;
    view = (View) finder.findOptionalView(source, R.id.toolbar, null);
    finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    // Title and years get only field bindings; the fragment observes their text through RxTextView
    // instead of clicks.
    view = (View) finder.findRequiredView(source, R.id.positionTitle, "field 'mTitle'");
    finder.castView(view, R.id.positionTitle, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.companyName, "field 'mCompanyName' and method 'onCompanyClicked'");
    finder.castView(view, R.id.companyName, "field 'mCompanyName'");
    target.mCompanyName = (TextView) view;
    unbinder.companyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.years, "field 'mYears'");
    finder.castView(view, R.id.years, "field 'mYears'");
    target.mYears = (TextView) view;
    // findOptionalView may return null, so the listener is attached only when the layout contains
    // a next button.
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

  protected PositionBindings<T> createHolder(T target) {
    return new PositionBindings<T>(target);
  }

  /**
   * Keeps the views that received click listeners.
   */
  protected static class PositionBindings<T extends EditPositionFragment> implements Unbinder {
    View companyNameView;

    View nextView;

    protected PositionBindings(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Binds the exit screen activity's views with ButterKnife. bind runs the parent activity binder
 * first, then finds the required root view, checks its type and stores it in mFrameLayout. It
 * returns an unbinder built by the overridable createUnbinder hook.
 */
package com.evsatia.client.presentation.exitScreen;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.EvsatiaActivity$$ViewBinder;

public class ExitScreenActivity$$ViewBinder<T extends ExitScreenActivity> extends EvsatiaActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Parent bindings run first, so the base activity's fields are set before this screen's own
    // field.
    super.bind(finder, target, source);
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'mFrameLayout'");
    finder.castView(view, R.id.root, "field 'mFrameLayout'");
    target.mFrameLayout = (FrameLayout) view;
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends ExitScreenActivity> implements Unbinder {
    protected ActivityUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

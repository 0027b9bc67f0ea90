/*
 * Extends the base activity binder. After the colours are resolved, it looks up the required
 * playGamesContainer view and stores it as the activity's mFrameLayout. The unbinder it returns
 * has an empty unbind, so the field stays set.
 */
package com.evsatia.client.presentation.applications;

import com.evsatia.client.R;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsatia.client.presentation.EvsatiaActivity$$ViewBinder;

public class ApplicationListActivity$$ViewBinder<T extends ApplicationListActivity>
  extends EvsatiaActivity$$ViewBinder<T>
{
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);
    ApplicationListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks this id, and castView checks the view's type
    // before the plain cast below.
    view = finder.findRequiredView(source, R.id.playGamesContainer, "field 'mFrameLayout'");
    finder.castView(view, R.id.playGamesContainer, "field 'mFrameLayout'");
    target.mFrameLayout = (FrameLayout) view;
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return its own unbinder.
   */
  protected ApplicationListUnbinder<T> createUnbinder(T target)
  {
    return new ApplicationListUnbinder<>(target);
  }

  protected static class ApplicationListUnbinder<T extends ApplicationListActivity> implements Unbinder
  {
    protected ApplicationListUnbinder(T target) {}

    @Override
    public void unbind() {
    }
  }
}

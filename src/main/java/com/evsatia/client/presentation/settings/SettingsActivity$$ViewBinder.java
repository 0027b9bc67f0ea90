/*
 * Binds the settings screen's toolbar and logout button into SettingsActivity fields, after the
 * base activity binder has bound its own views. Each lookup is required, so a missing id fails the
 * bind.
 */
package com.evsatia.client.presentation.settings;

import com.evsatia.client.R;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsatia.client.ui.activities.MvpEvsatiaActivity$$ViewBinder;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> extends MvpEvsatiaActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Runs first so the base activity's fields are set; its Unbinder is discarded and only this
    // class's one is returned.
    super.bind(finder, target, source);
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.logout, "field 'mLogout'");
    finder.castView(view, R.id.logout, "field 'mLogout'");
    target.mLogout = (Button) view;
    return unbinder;
  }

  protected SettingsActivityUnbinder<T> createUnbinder(T target) {
    return new SettingsActivityUnbinder<T>(target);
  }

  /**
   * unbind is a no-op, so mToolbar and mLogout keep their views after unbinding.
   */
  protected static class SettingsActivityUnbinder<T extends SettingsActivity> implements Unbinder {
    protected SettingsActivityUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

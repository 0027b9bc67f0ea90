/*
 * ButterKnife binder that resolves the colorSuccess and colorError resources through the context's
 * theme and stores them on the target activity.
 */
package com.evsatia.client.ui.activities;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

@SuppressWarnings("unchecked")
public class MvpEvsatiaActivity$$ViewBinder<T extends MvpEvsatiaActivity>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.colorSuccess = butterknife.internal.Utils.getColor(res, theme, R.color.colorSuccess);
    target.colorError = butterknife.internal.Utils.getColor(res, theme, R.color.colorError);
    // Only int fields were set and no views were bound, so the empty unbinder has nothing to
    // release.
    return Unbinder.EMPTY;
  }
}

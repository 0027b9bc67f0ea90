/*
 * Butter Knife binder that resolves colour resources and binds no views. It returns Unbinder.EMPTY
 * because there is nothing to clear.
 */
package com.evsatia.client.presentation;

import com.evsatia.client.R;
import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

/**
 * Fills colorSuccess and colorError of any EvsatiaActivity subclass, resolving them against the
 * activity's theme.
 */
public class EvsatiaActivity$$ViewBinder<T extends EvsatiaActivity> implements ViewBinder<T>
{
  @Override
  public Unbinder bind(final Finder finder, final T target, final Object source)
  {
    // The context comes from the binding source, so the colours are resolved against that source's
    // own theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.colorSuccess = Utils.getColor(res, theme, R.color.colorSuccess);
    target.colorError = Utils.getColor(res, theme, R.color.colorError);
    return Unbinder.EMPTY;
  }
}

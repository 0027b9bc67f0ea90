package com.evsatia.client.ui.activities;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.e_2;

import com.evsatia.client.R;

@SuppressWarnings("unchecked")
public class MvpEvsatiaActivity$$ViewBinder<T extends MvpEvsatiaActivity>
    implements e_2<T> {

  @Override
  public Unbinder a(final b_2 finder, final T target, Object source) {
    // Colors are resolved against the source context's theme at bind time.
    Context context = finder.a(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.colorSuccess = butterknife.a.d_2.a(res, theme, R.color.colorSuccess);
    target.colorError = butterknife.a.d_2.a(res, theme, R.color.colorError);
    // Only color ints are assigned, so there is nothing to release and an empty unbinder is
    // returned.
    return Unbinder.EMPTY;
  }
}

/*
 * Injectable wrapper that holds the Application as its context, so string lookups do not depend on
 * any activity.
 */
package com.evsatia.client.presentation;

import android.app.Application;
import android.content.Context;
import javax.inject.Inject;

/**
 * Looks up string resources through the application context.
 */
public class StringProvider
{
  private Context context;

  @Inject
  public StringProvider(Application app)
  {
    this.context = app;
  }

  public String getString(int resId)
  {
    return context.getString(resId);
  }

  public String getFormattedString(int resId, Object... args)
  {
    // args fill the resource's format specifiers, as with String.format.
    return context.getString(resId, args);
  }
}

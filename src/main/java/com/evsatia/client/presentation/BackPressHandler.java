/*
 * Declares a single back-press callback that reports its outcome as a boolean.
 */
package com.evsatia.client.presentation;

public interface BackPressHandler
{
  boolean handleBackPress();
}

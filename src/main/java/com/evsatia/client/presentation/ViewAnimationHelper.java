/*
 * Helpers for bulk visibility changes and for a staggered fade-in of a parent's direct children.
 */
package com.evsatia.client.presentation;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public class ViewAnimationHelper
{
  /**
   * Setter for ButterKnife.apply; the Integer must be a View visibility constant such as
   * View.GONE.
   */
  public static final ButterKnife.Setter<View, Integer> VISIBILITY = (view, value, i) -> {
    view.setVisibility(value);
  };

  public static void fadeInChildren(ViewGroup parent) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View view = parent.getChildAt(i);
      view.setAlpha(0);
      ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
      animation.alpha(1.0F);
      animation.setDuration(500L);
      // Each child starts 75 ms after the previous one, so with four children the last begins at
      // 225 ms and finishes at 725 ms.
      animation.setStartDelay(i * 75);
    }
  }
}

/*
 * Binds the instruction fragment's views by looking each one up by id in the source and assigning
 * it to the matching field on the target, failing with the quoted field name if a required view is
 * absent. Three views are cast to their pager, page indicator and switch types, while the start
 * button stays a plain View. The returned unbinder holds no state and clears nothing.
 */
package com.evsatia.client.presentation.onboarding.gameInstructions;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.games.RtlViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class PreGameInstructionsFragment$$ViewBinder<T extends PreGameInstructionsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, through a protected method that subclasses can
    // override to supply their own.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.container, "field 'mPager'");
    finder.castView(view, R.id.container, "field 'mPager'");
    target.mPager = (RtlViewPager) view;
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    finder.castView(view, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (CirclePageIndicator) view;
    view = (View) finder.findRequiredView(source, R.id.consent_check, "field 'mAccept'");
    finder.castView(view, R.id.consent_check, "field 'mAccept'");
    target.mAccept = (SwitchCompat) view;
    view = (View) finder.findRequiredView(source, R.id.start_playing, "field 'mStartPlaying'");
    target.mStartPlaying = view;
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends PreGameInstructionsFragment> implements Unbinder {
    protected FragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

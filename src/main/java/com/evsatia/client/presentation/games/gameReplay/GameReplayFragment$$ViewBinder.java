/*
 * Fills a GameReplayFragment's five widget fields from the replay layout and returns an unbinder
 * whose unbind does nothing.
 */
package com.evsatia.client.presentation.games.gameReplay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.presentation.shared.ErrorView;

import sdk.pendo.io.R;

/**
 * This implements ViewBinder directly, so unlike the activity binder there is no parent bind to
 * run first.
 */
public class GameReplayFragment$$ViewBinder<T extends GameReplayFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The resubmit-results id is bound to mUseExistingButton. Each lookup is required, so a
    // missing id fails with the quoted field text, and castView's return value is dropped in
    // favour of the plain cast.
    view = (View) finder.findRequiredView(source, R.id.button_resubmit_results, "field 'mUseExistingButton'");
    finder.castView(view, R.id.button_resubmit_results, "field 'mUseExistingButton'");
    target.mUseExistingButton = (Button) view;
    view = (View) finder.findRequiredView(source, R.id.button_replay, "field 'mReplayGamesButton'");
    finder.castView(view, R.id.button_replay, "field 'mReplayGamesButton'");
    target.mReplayGamesButton = (Button) view;
    view = (View) finder.findRequiredView(source, R.id.image, "field 'mLogo'");
    finder.castView(view, R.id.image, "field 'mLogo'");
    target.mLogo = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.error, "field 'mError'");
    finder.castView(view, R.id.error, "field 'mError'");
    target.mError = (ErrorView) view;
    view = (View) finder.findRequiredView(source, R.id.allContainer, "field 'mLinearLayout'");
    finder.castView(view, R.id.allContainer, "field 'mLinearLayout'");
    target.mLinearLayout = (LinearLayout) view;
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * The unbinder holds nothing and clears nothing, so fields keep their views after unbind.
   */
  protected static class FragmentUnbinder<T extends GameReplayFragment> implements Unbinder {
    protected FragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Binds the five widgets of the replay layout into a GameReplayActivity's fields after the parent
 * activity binder has bound its own views, and returns an unbinder whose unbind does nothing.
 */
package com.evsatia.client.presentation.games.gameReplay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsatia.client.presentation.EvsatiaActivity$$ViewBinder;
import com.evsatia.client.presentation.shared.ErrorView;

import sdk.pendo.io.R;

public class GameReplayActivity$$ViewBinder<T extends GameReplayActivity> extends EvsatiaActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The parent binder runs first, so the base activity's views are bound before this class's
    // fields are filled in.
    super.bind(finder, target, source);
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails here with the quoted
    // field text in the error. The castView result is dropped, and the plain cast in the
    // assignment gives the field its type.
    view = (View) finder.findRequiredView(source, R.id.button_resubmit_results, "field 'mResubmitResultsButton'");
    finder.castView(view, R.id.button_resubmit_results, "field 'mResubmitResultsButton'");
    target.mResubmitResultsButton = (Button) view;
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

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * unbind is empty, so the target's fields still point at their views after unbinding.
   */
  protected static class ActivityUnbinder<T extends GameReplayActivity> implements Unbinder {
    protected ActivityUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

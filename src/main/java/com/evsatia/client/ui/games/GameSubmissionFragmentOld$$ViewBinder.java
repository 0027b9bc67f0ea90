/*
 * Binds GameSubmissionFragmentOld's views and click handlers from a layout source. bind looks up
 * each required view by id and casts the ones whose field has a narrower type. It stores them in
 * the fragment's package-visible fields and attaches debouncing click listeners that call the
 * fragment's handler methods. The returned ViewHolder keeps the clickable views, but its
 * constructor and unbind do no work.
 */
package com.evsatia.client.ui.games;

import com.evsatia.client.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GameSubmissionFragmentOld$$ViewBinder<T extends GameSubmissionFragmentOld> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewHolder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, and
    // castView checks the type before the cast below.
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgress'");
    finder.castView(view, R.id.progress_bar, "field 'mProgress'");
    target.mProgress = (ProgressBar) view;
    view = (View) finder.findRequiredView(source, R.id.submission_success_layout, "field 'mSuccessLayout'");
    target.mSuccessLayout = view;
    view = (View) finder.findRequiredView(source, R.id.submission_error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = view;
    view = (View) finder.findRequiredView(source, R.id.game_submission_insight, "field 'mInsightText'");
    finder.castView(view, R.id.game_submission_insight, "field 'mInsightText'");
    target.mInsightText = (TextView) view;
    // This view is both a field and a click target, so it is stored on the fragment and in the
    // holder.
    view = (View) finder.findRequiredView(source, R.id.share, "field 'mShare' and method 'shareInsight'");
    target.mShare = view;
    unbinder.shareView = view;
    // The debouncing listener ignores clicks that come too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.shareInsight();
      }
    });
    // This button and the error layout's button both pass the tapped view to navigateToGames,
    // which tells them apart by id.
    view = (View) finder.findRequiredView(source, R.id.allGames, "method 'navigateToGames'");
    unbinder.allGamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.navigateToGames(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.allGamesError, "method 'navigateToGames'");
    unbinder.secondGamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.navigateToGames(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.nextGame, "method 'navigateToNextGame'");
    unbinder.nextGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.navigateToNextGame();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.viewResults, "method 'viewResults'");
    unbinder.resultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewResults();
      }
    });
    return unbinder;
  }

  protected ViewHolder<T> createUnbinder(T target) {
    return new ViewHolder<T>(target);
  }

  protected static class ViewHolder<T extends GameSubmissionFragmentOld> implements Unbinder {
    View shareView;

    View allGamesView;

    View secondGamesView;

    View nextGameView;

    View resultsView;

    protected ViewHolder(final T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

package com.evsatia.client.ui.games;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Assigns the fragment's view fields and wires their click listeners. Callers must pass a fragment
 * whose layout holds every ID used here.
 */
public class GameSubmissionFragmentOld$$ViewBinder<T extends GameSubmissionFragmentOld> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewHolder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, 2131297358, "field 'mProgress'");
    finder.castView(view, 2131297358, "field 'mProgress'");
    target.mProgress = (ProgressBar) view;
    view = (View) finder.findRequiredView(source, 2131297619, "field 'mSuccessLayout'");
    target.mSuccessLayout = view;
    view = (View) finder.findRequiredView(source, 2131297618, "field 'mErrorLayout'");
    target.mErrorLayout = view;
    view = (View) finder.findRequiredView(source, 2131296920, "field 'mInsightText'");
    finder.castView(view, 2131296920, "field 'mInsightText'");
    target.mInsightText = (TextView) view;
    // This one view fills mShare and also calls shareInsight when tapped.
    view = (View) finder.findRequiredView(source, 2131297569, "field 'mShare' and method 'shareInsight'");
    target.mShare = view;
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.shareInsight();
      }
    });
    // This view and the next both call navigateToGames with the tapped view, so the fragment can
    // tell them apart by ID.
    view = (View) finder.findRequiredView(source, 2131296324, "method 'navigateToGames'");
    unbinder.allGamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.navigateToGames(view);
      }
    });
    view = (View) finder.findRequiredView(source, 2131296325, "method 'navigateToGames'");
    unbinder.secondGamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.navigateToGames(view);
      }
    });
    view = (View) finder.findRequiredView(source, 2131297227, "method 'navigateToNextGame'");
    unbinder.nextGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.navigateToNextGame();
      }
    });
    view = (View) finder.findRequiredView(source, 2131297789, "method 'viewResults'");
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

  /**
   * Keeps a reference to each view that was given a listener. Nothing is taken from target.
   */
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

/*
 * Binds the submission fragment's views and click handlers. bind looks up each required view in
 * the source, checks its type and assigns it to the fragment's field. It then attaches debounced
 * listeners that call the fragment's next-game and all-games handlers. The two clickable views are
 * kept in a Bindings object, which is returned as the Unbinder.
 */
package com.evsatia.client.presentation.games.submission;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.shared.ErrorView;

public class GameSubmissionFragment$$ViewBinder<T extends GameSubmissionFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Bindings<T> bindings = createBindings(target);


    View view;
    // findRequiredView fails with the given description when the id is absent, so every view here
    // must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.error, "field 'mError'");
    // castView checks the found view against the field's type before the plain cast below assigns
    // it.
    finder.castView(view, R.id.error, "field 'mError'");
    target.mError = (ErrorView) view;
    // The progress bar's id comes from a library's R class rather than the app's own.
    view = (View) finder.findRequiredView(source, sdk.pendo.io.R.id.progress, "field 'mProgress'");
    finder.castView(view, sdk.pendo.io.R.id.progress, "field 'mProgress'");
    target.mProgress = (ProgressBar) view;
    view = (View) finder.findRequiredView(source, R.id.content, "field 'mContent'");
    finder.castView(view, R.id.content, "field 'mContent'");
    target.mContent = (ViewGroup) view;
    view = (View) finder.findRequiredView(source, R.id.text_insight, "field 'mInsightText'");
    finder.castView(view, R.id.text_insight, "field 'mInsightText'");
    target.mInsightText = (TextView) view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not trigger navigation twice.
    view = (View) finder.findRequiredView(source, R.id.button_next_game, "method 'nextGameClicked'");
    (bindings.nextGameButton = view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.nextGameClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.button_all_games, "method 'allGamesClicked'");
    (bindings.allGamesButton = view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // The clicked view is passed on because allGamesClicked checks its id before tracking the
        // tap.
        target.allGamesClicked(view);
      }
    });
    return bindings;
  }

  protected Bindings<T> createBindings(T target) {
    return new Bindings<T>(target);
  }

  /**
   * Keeps references to the views whose click listeners are bound in
   * {@link GameSubmissionFragment$$ViewBinder#a}. Subclass this and return it from
   * {@link #createBindings(GameSubmissionFragment)} to include more objects.
   */
  protected static class Bindings<T extends GameSubmissionFragment> implements Unbinder {
    View nextGameButton;

    View allGamesButton;
    protected Bindings(final T target) {

    }

    @Override
    public void unbind() {
    }
  }
}

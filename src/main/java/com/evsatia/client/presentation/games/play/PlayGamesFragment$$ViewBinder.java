/*
 * Binds seven required views of PlayGamesFragment by ID: toolbar, next-game button, progress text,
 * game pager, play-progress view, spinner and error view. Each lookup stops binding with the
 * quoted field name when the view is missing. All of them except mNextGame also pass through
 * castView to check the expected type. The unbind() of the returned unbinder is empty, so the
 * fields keep their views.
 */
package com.evsatia.client.presentation.games.play;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.games.GamePagerView;
import com.evsatia.client.presentation.shared.ErrorView;

public class PlayGamesFragment$$ViewBinder<T extends PlayGamesFragment> implements ViewBinder<T> {
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        PlayGamesFragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;

        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        // mNextGame is stored as a plain View, so the lookup alone is enough and no cast check
        // follows.
        target.mNextGame = (View) finder.findRequiredView(source, R.id.next_game, "field 'mNextGame'");
        view = (View) finder.findRequiredView(source, R.id.progress_text, "field 'mProgressText'");
        finder.castView(view, R.id.progress_text, "field 'mProgressText'");
        target.mProgressText = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.game_pager, "field 'mGamePager'");
        finder.castView(view, R.id.game_pager, "field 'mGamePager'");
        target.mGamePager = (GamePagerView) view;
        view = (View) finder.findRequiredView(source, R.id.game_play_progress, "field 'mGamePlayProgress'");
        finder.castView(view, R.id.game_play_progress, "field 'mGamePlayProgress'");
        target.mGamePlayProgress = (PlayGamesProgressView) view;
        // This ID comes from a library's R class rather than the app's, so the spinner in the
        // layout must carry that ID.
        view = (View) finder.findRequiredView(source, sdk.pendo.io.R.id.progress, "field 'mProgress'");
        finder.castView(view, sdk.pendo.io.R.id.progress, "field 'mProgress'");
        target.mProgress = (ProgressBar) view;
        view = (View) finder.findRequiredView(source, R.id.games_error, "field 'mError'");
        finder.castView(view, R.id.games_error, "field 'mError'");
        target.mError = (ErrorView) view;
        return unbinder;
    }

    protected PlayGamesFragmentUnbinder<T> createUnbinder(T target) {
        return new PlayGamesFragmentUnbinder<>(target);
    }

    protected static class PlayGamesFragmentUnbinder<T extends PlayGamesFragment> implements Unbinder {

        protected PlayGamesFragmentUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

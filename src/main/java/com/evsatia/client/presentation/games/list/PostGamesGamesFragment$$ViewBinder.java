/*
 * Binds four required views of PostGamesGamesFragment by ID: the game pager, a progress bar, the
 * error view and the toolbar. Each lookup uses findRequiredView and then castView, so a missing
 * view or one of the wrong type stops binding, with the quoted field name in the message. Unlike
 * the activity binders, it has no parent binder to call first. The unbind() of the returned
 * unbinder does nothing.
 */
package com.evsatia.client.presentation.games.list;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.games.GamePagerView;
import com.evsatia.client.presentation.shared.ErrorView;

public class PostGamesGamesFragment$$ViewBinder<T extends PostGamesGamesFragment> implements ViewBinder<T> {
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        PostGamesUnbinder<T> unbinder = createUnbinder(target);
        View view;

        view = (View) finder.findRequiredView(source, R.id.game_pager, "field 'mGamePager'");
        finder.castView(view, R.id.game_pager, "field 'mGamePager'");
        target.mGamePager = (GamePagerView) view;
        // The progress bar's ID comes from a library's R class rather than the app's, so the
        // layout must give the bar that ID.
        view = (View) finder.findRequiredView(source, sdk.pendo.io.R.id.progress, "field 'mProgressBar'");
        finder.castView(view, sdk.pendo.io.R.id.progress, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) view;
        view = (View) finder.findRequiredView(source, R.id.error, "field 'mError'");
        finder.castView(view, R.id.error, "field 'mError'");
        target.mError = (ErrorView) view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        return unbinder;
    }

    protected PostGamesUnbinder<T> createUnbinder(T target) {
        return new PostGamesUnbinder<>(target);
    }

    protected static class PostGamesUnbinder<T extends PostGamesGamesFragment> implements Unbinder {

        protected PostGamesUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

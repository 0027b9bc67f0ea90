/*
 * Shows the screen that follows a game submission and routes the user onward. When its view is
 * created, it hands the game slug and result to the presenter to save, adjusts the share button
 * for one theme, and records a screen view. Each navigation handler sends a "finish" request to
 * the host activity with a Bundle. The Bundle's OnSubmit code picks the destination: 0 all games,
 * 1 next game, 2 results. The handler then records the tap.
 */
package com.evsatia.client.ui.games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.TraitInsights;
import com.evsatia.client.game.GameData;
import com.evsatia.client.game.submission.TaskPresenter;
import com.evsatia.client.game.submission.TaskView;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.theming.ThemeManager;
import com.evsatia.client.util.RxUtils;

public class GameSubmissionFragmentOld extends BaseMvpFragment<TaskView, TaskPresenter> implements TaskView {

    /**
     * These are filled by the generated view binder, so they stay package-visible and are null
     * until binding runs.
     */
    ProgressBar mProgress;
    View mSuccessLayout;
    View mErrorLayout;
    TextView mInsightText;
    View mShare;

    private int gameId;
    private String gameSlug;
    private GameData gameResult;
    private TraitInsights insight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_submission, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().saveResult(gameSlug, gameResult);
        // For the theme whose settings slug equals this value, the share button is removed from
        // the layout and the insight text gets 16dp of bottom padding.
        if ("unilever".equals(ThemeManager.getSettings().settings.slug)) {
            mShare.setVisibility(View.GONE);
            mInsightText.setPadding(0, 0, 0, (int) RxUtils.dpToPixelsFloat(16));
        }
        Tracker.trackScreen("Game Done", "Games", "game_id", gameId);
    }

    void shareInsight() {
        getMvpActivity().createNavigator().shareInsight(insight, gameId);
    }

    public void navigateToGames(View view) {
        Bundle result = new Bundle();
        result.putBoolean("reload", true);
        result.putInt("OnSubmit", 0);
        getMvpActivity().navigateTo("finish", result);
        // Only the success layout's button is tracked; the error layout's button shares this
        // handler but has a different id.
        if (view.getId() == R.id.allGames) {
            Tracker.trackEvent("tap", "Games", "current_screen", "Completed Game", "game_id", gameId, "tap_item", "All Games");
        }
    }

    public void navigateToNextGame() {
        Bundle result = new Bundle();
        result.putBoolean("reload", true);
        result.putInt("OnSubmit", 1);
        // The guard lets a tap after the fragment is detached skip navigation while still
        // recording the tap below.
        if (getMvpActivity() != null) {
            getMvpActivity().navigateTo("finish", result);
        }
        Tracker.trackEvent("tap", "Games", "current_screen", "Completed Game", "game_id", gameId, "tap_item", "Next Game");
    }

    public void viewResults() {
        Bundle result = new Bundle();
        result.putBoolean("reload", true);
        result.putInt("OnSubmit", 2);
        getMvpActivity().navigateTo("finish", result);
        Tracker.trackEvent("tap", "Games", "current_screen", "Completed Game", "game_id", gameId, "tap_item", "Results");
    }

    @Override
    public TaskPresenter createPresenter() {
        return BaseApplication.component.taskPresenter();
    }
}

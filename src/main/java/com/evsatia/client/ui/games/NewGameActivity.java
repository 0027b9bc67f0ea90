/*
 * Hosts a game's sequence of screens in full-screen mode and moves between them with slide
 * animations. onCreate reads the Game from the intent. Each onResume checks the game against
 * GameFilter and finishes if it is no longer available. Otherwise it rebuilds a GameScreenPager
 * from GameFactory and shows the pager's current fragment. Taps step the pager through
 * gotoNextScreen or gotoPreviousScreen, and a GameResultEvent replaces the content with a
 * GameSubmissionFragment. onPause removes the content fragment and onSaveInstanceState drops the
 * pager, so screens are rebuilt on the next resume.
 */
package com.evsatia.client.ui.games;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.evsatia.client.R;
import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.game.Game;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.presentation.games.submission.GameSubmissionFragment;
import com.evsatia.client.util.NewRelicTracker;

import org.greenrobot.eventbus.Subscribe;

public class NewGameActivity extends EvsatiaActivity {
    private Game game;

    /**
     * Skips the transaction once the activity is finishing; commitAllowingStateLoss lets it run
     * even after state has been saved.
     */
    private void showCurrentScreen() {
        Fragment fragment = screenPager.currentFragment(null);
        if (!isFinishing()) {
            FragmentTransaction completedFragment = getSupportFragmentManager().beginTransaction();
            // The arguments are enter, exit, pop enter and pop exit, so moving forward slides the
            // new screen in from the right.
            completedFragment.setCustomAnimations(R.anim.fragment_slide_in_from_right, R.anim.fragment_slide_out_to_left, R.anim.fragment_slide_in_from_left, R.anim.fragment_slide_out_to_right);
            completedFragment.replace(R.id.content, fragment);
            completedFragment.commitAllowingStateLoss();
        }
    }

    private GameScreenPager screenPager;

    public void gotoNextScreen(View view) {
        // A null pager means state was saved or no pager was built, so the tap closes the activity
        // instead of navigating.
        if (screenPager == null) {
            finish();
            return;
        }
        // moveNext stops at the last position, so on the last screen this shows the same screen
        // again.
        screenPager.moveNext();
        showCurrentScreen();
        if (screenPager.isGameScreen() && game != null) {
            Tracker.trackEvent("tap", "Games", "game_id", game.id, "game_name", game.name, "current_screen", "Individual Game");
        }
    }

    public void gotoPreviousScreen(View view) {
        if (screenPager == null) {
            finish();
            return;
        }
        screenPager.moveBack();
        Fragment fragment = screenPager.currentFragment(null);
        FragmentTransaction completedFragment = getSupportFragmentManager().beginTransaction();
        // These animations are the reverse of showCurrentScreen's, so going back slides the screen
        // in from the left.
        completedFragment.setCustomAnimations(R.anim.fragment_slide_in_from_left, R.anim.fragment_slide_out_to_right, R.anim.fragment_slide_in_from_right, R.anim.fragment_slide_out_to_left);

        completedFragment.replace(R.id.content, fragment);
        completedFragment.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_game_activity);
        game = (Game) getIntent().getSerializableExtra("game");
        // Two games, matched by name, are locked to landscape.
        if (game != null && game.name != null  && (game.name.equals("Shapes") || game.name.equals("Magnitudes"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Subscribe
    public void onEventMainThread(GameResultEvent event) {
        // Reads the game field, so this relies on a non-null game having been set by onCreate and
        // onResume.
        GameSubmissionFragment gameSubmissionFragment = GameSubmissionFragment.newInstance(game.slug, game.id, event.getResult());
        FragmentTransaction completedFragment = getSupportFragmentManager().beginTransaction();
        completedFragment.setCustomAnimations(R.anim.fragment_slide_in_from_right, R.anim.fragment_slide_out_to_left, R.anim.fragment_slide_in_from_left, R.anim.fragment_slide_out_to_right);
        completedFragment.replace(R.id.content, gameSubmissionFragment);
        completedFragment.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the screen on pause means onResume always adds a fresh fragment instead of
        // restoring an old one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameService = BaseApplication.component.gameFilter();
        // Replaces the game with the version GameFilter reports as visible; a null result closes
        // the activity.
        game = gameService.getVisibleGame(game);
        if (game == null) {
            finish();
        } else {
            screenPager = GameFactory.createGame(game);
            if (screenPager != null) {
                showCurrentScreen();
                Tracker.trackScreen("Individual Game", "Games", "game_id", game.id);
            }
        }
        // Logs whenever the activity is finishing at this point, which the null-game branch above
        // causes.
        if (isFinishing()) {
            NewRelicTracker.INSTANCE.recordMessage("NewGameActivity: activity closed because game was null");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drop the screen pager; onResume builds a new one
        screenPager = null;
    }

    private GameFilter gameService;

    public GameScreenPager getScreenPager() {
        return screenPager;
    }

}

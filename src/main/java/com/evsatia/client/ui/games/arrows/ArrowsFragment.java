/*
 * Runs the arrows trial loop: a blank fixation cross, then the five-arrow stimulus, then a blank
 * gap, each timed by a delayed post on the arrows view. The StroopTask in game is the shared
 * state: clicks feed it answers, advancePhase reads its state to pick the next stage, and state 3
 * posts the result on the event bus. A finish signal from the game opens a dialog whose dismissal
 * closes the activity.
 */
package com.evsatia.client.ui.games.arrows;

import com.evsatia.client.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.game.model.StroopTask;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;

public class ArrowsFragment extends BaseMvpFragment {

    ArrowsView mArrowsView;

    private boolean colorBlind;

    private StroopTask game;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here; a missing colorBlind key falls back to normal
        // colours.
        colorBlind = getArguments().getBoolean("colorBlind", false);

        View v = inflater.inflate(R.layout.game_arrows, container, false);
        return v;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    /**
     * Answer 0 matches the left-pointing arrow type that ArrowsView draws unrotated;
     * onRightClicked's 1 is the same arrow turned 180 degrees.
     */
    void onLeftClicked() {
        game.answer(0);
    }

    void onRightClicked() {
        game.answer(1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The game must exist before the finish subscription and the first phase, since both
        // dereference it.
        game = new StroopTask();

        showResultDialog();

        advancePhase();
    }

    private void runFirstPhase() {
        mArrowsView.setTask(null, colorBlind);
        mArrowsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each callback moves the game on before calling advancePhase again, so the loop
                // is driven only by the game's state and this chain of posts.
                game.startTrial();
                advancePhase();
            }
        }, game.getStimulusTime());
    }

    private void runSecondPhase() {
        mArrowsView.setTask(game.currentTrial(), colorBlind);
        mArrowsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                game.pause();
                advancePhase();
            }
        }, game.getFeedbackTime());
    }

    private void runThirdPhase() {
        mArrowsView.setTask(null, colorBlind);
        mArrowsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                game.nextTrial();
                advancePhase();
            }
        }, game.getIntertrialTime());
    }

    @SuppressLint("CheckResult")
    private void showResultDialog() {
        Context context = getContext();
        if (context != null) {
            // If the context is already null when this runs, no subscription is made and the
            // finish signal is never shown.
            game.getFinishedSubject()
                    .subscribe(o -> {
                        // Re-read because the finish event may arrive after the fragment has
                        // detached; in that case no dialog is shown.
                        Context current = getContext();
                        if (current == null) {
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(current);
                        builder.setMessage(R.string.error_server);
                        builder.setPositiveButton(R.string.ok, null);
                        builder.setOnDismissListener(new ArrowsDismissListener(this));
                        builder.show();
                    });
        }
    }

    /**
     * States outside 0 to 3 match no case, so no further callback is posted and the loop stops.
     */
    private void advancePhase() {
        switch (game.getState()) {
            case 0:
                runFirstPhase();
                break;
            case 1:
                runSecondPhase();
                break;
            case 2:
                runThirdPhase();
                break;
            case 3:
                openNextGame();
                break;
        }
    }

    private void openNextGame() {
        // Skipped once detached, so no result is posted for a fragment that has left its activity.
        if (getActivity() == null) {
            return;
        }
        getEventBus().post(new GameResultEvent(game.buildResult()));
    }

    /**
     * Closes the host activity; called when the completion dialog is dismissed.
     */
    final void finishActivity() {
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager() != null) {
                getActivity().finish();
            }
        }
    }

}

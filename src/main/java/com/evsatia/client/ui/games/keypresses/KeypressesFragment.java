/*
 * Runs a tap game on one screen. When the view is created, it builds a fresh TapTimer, resets and
 * starts it, and renders from the timer's state. Each container tap is passed to the timer and
 * then re-rendered. While the timer is in state 1 with no taps, a seven-second countdown runs;
 * when it ends, the timer is armed unless it has already completed. State 2 shows the no-input
 * text, and state 3 posts the built result as a GameResultEvent on the event bus.
 */
package com.evsatia.client.ui.games.keypresses;

import com.evsatia.client.R;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.game.model.TapTimer;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;

public class KeypressesFragment extends BaseMvpFragment {

    private TapTimer game;
    View mGo;
    TextView mNoInputTextView;

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_keypresses, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The no-input text starts hidden, so it appears only after updateView sees state 2.
        hideNoInputText();
        initGame();
    }

    private void initGame() {
        // A new TapTimer is made each time the view is created, so a recreated view starts a new
        // game instead of resuming the old one.
        game = new TapTimer();
        game.reset();
        game.start();
        updateView();
    }

    private void updateView() {
        // Nothing is shown, started or posted while the fragment has no view.
        if (getView() == null) {
            return;
        }
        switch (game.getState()) {
            case 1:
                // Waiting for taps
                if (game.getTapCount() == 0) {
                    // Start countdown to 'no input'.
                    startCountdown();
                } else {
                    // After the first tap, any no-input text is hidden again.
                    hideNoInputText();
                    // INVISIBLE rather than GONE keeps the go view's space, so the layout does not
                    // shift.
                    mGo.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                // No input was received
                showNoInputText();
                break;
            case 3:
                // Completed
                showResults();
                break;
        }
    }

    public void onContainerClicked() {
        // The tap is recorded before updateView, so the render sees the updated tap count and
        // state.
        game.tap();
        updateView();
    }

    private void showNoInputText() {
        mNoInputTextView.setVisibility(View.VISIBLE);
    }

    private void hideNoInputText() {
        mNoInputTextView.setVisibility(View.GONE);
    }

    private void showResults() {
        getEventBus().post(new GameResultEvent(game.buildResult()));
    }

    private void startCountdown() {
        // The countdown is seven seconds. onTick is empty, so the one-second interval has no
        // visible effect.
        new CountDownTimer(7000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Do nothing
            }

            @Override
            public void onFinish() {
                // State 3 means the game is already completed
                if (game.getState() != 3) {
                    // updateView then renders whatever state arm leaves the timer in.
                    game.arm();
                    updateView();
                }
            }
        }.start();
    }
}

/*
 * Runs one round of a three-peg tower puzzle on a timer. onCreateView reads a colour-blind flag,
 * and onViewCreated creates the TowerTask, sets up both boards and starts a two-minute countdown.
 * Touches on the current board choose a peg, and each selection, undo or clear changes the task
 * and then redraws both boards through updateViews. The round ends when a selection leaves the
 * task solved or when the countdown finishes. Both paths go through finishGame, which stops the
 * timer and posts the built result on the event bus.
 */
package com.evsatia.client.ui.games.towers;

import com.evsatia.client.R;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evsatia.client.game.model.TowerTask;
import com.evsatia.client.game.GameData;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TowersFragment extends BaseMvpFragment implements View.OnTouchListener {

    TowersView mCurrent;
    TowersView mTarget;
    TextView mTimerView;

    private boolean colorBlind;
    private TowerTask game;
    private CountDownTimer timer;

    @Override public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    void undoClicked() {
        game.undo();
        updateViews();
    }

    void clearClicked() {
        game.clear();
        updateViews();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Read here rather than in onViewCreated. The flag is needed there by setColorBlind.
        // getArguments() must not be null.
        colorBlind = getArguments().getBoolean("colorBlind", false);
        return inflater.inflate(R.layout.game_towers, container, false);
    }

    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Maps the touch to a third of the view. With width 301, each third is 100 px: x=150
            // gives peg 1, and x=300.5 gives 3, which the min clamps to peg 2.
            selectColumn(Math.min((int)(motionEvent.getX() / (view.getWidth() / 3)), 2));
        }
        // Consumes every touch so the view keeps receiving the gesture, but only ACTION_DOWN
        // selects a peg.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        game = new TowerTask(0);

        getResources().getIntArray(R.array.towers_colors);

        // Must run before the first draw, because TowersView indexes its tile drawables, which are
        // created only by setColorBlind.
        mCurrent.setColorBlind(colorBlind);
        mTarget.setColorBlind(colorBlind);
        // Only the current board listens for touches; the target board is display-only.
        mCurrent.setOnTouchListener(this);

        // 120000 ms is two minutes, with ticks requested every 1000 ms.
        startTimer(120000L);
        updateViews();
    }

    private void updateViews() {
        mCurrent.update(game.getCurrentState(), game.getSelectedDisk(), game.getSelectedPeg());
        // A tile of -1 tells TowersView there is no held disk, so the peg argument 0 is not used.
        mTarget.update(game.getStartState(), -1, 0);
    }

    private void selectColumn(int column) {
        game.selectPeg(column);
        updateViews();
        // Checked after updateViews so the winning move is drawn before the result is posted.
        if (game.isSolved()) {
            finishGame();
        }
    }

    private void startTimer(long time) {
        final DateFormat formatter = new SimpleDateFormat("mm:ss");
        // Remaining time is a duration, so format it without any zone offset
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are treated as a UTC instant so mm:ss reads as a
                // duration: 90500 ms shows "01:30".
                mTimerView.setText(formatter.format(new Date(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                finishGame();
            }
        };

        timer.start();
    }

    private void finishGame() {
        // Cancelled first so that a solved round cannot later reach finishGame again from
        // onFinish. When the fragment is not visible, the timer still stops but no result is
        // posted.
        timer.cancel();
        if (!isVisible()) return;
        GameData result = game.buildResult();
        getEventBus().post(new GameResultEvent(result));
    }
}

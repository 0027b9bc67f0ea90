/*
 * Runs a timed letter display driven by the phase a VisualSearchTask reports. advanceState reads
 * the phase and picks a schedule method. Each schedule method redraws the letter view for that
 * phase, then posts a step that calls one game method and re-enters advanceState, so the game's
 * phase sequence alone decides what comes next. Phase 3 posts the result on the event bus and
 * schedules nothing, which ends the loop. Pausing removes the pending step, and resuming posts it
 * again from its full delay.
 */
package com.evsatia.client.ui.games.letters;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.R;
import com.evsatia.client.game.model.VisualSearchTask;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;

import java.io.IOException;

public class LettersFragment extends BaseMvpFragment {
    /**
     * Filled by LettersFragment$$ViewBinder.bind, which is why this field and the next are
     * package-visible.
     */
    TextView mTextViewLetter;
    RelativeLayout mLettersView;

    /**
     * Replaced by a new Handler on every scheduled step; onPause and onStop remove callbacks from
     * this latest instance.
     */
    private Handler handler;
    private Runnable timedActionRunnable;
    private Runnable secondTimerRunnable;
    private Runnable shortDelayRunnable;
    private VisualSearchTask game;
    private boolean paused;

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_letters, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        handler.removeCallbacks(timedActionRunnable);
        handler.removeCallbacks(secondTimerRunnable);
        handler.removeCallbacks(shortDelayRunnable);
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The step cancelled on pause is posted again for the current phase.
        if (paused && game != null && game.getPhase() != 3) {
            advanceState();
        }
        // Cleared after every resume. On the first resume paused is still false, so no second step
        // is posted beside the one onViewCreated posted.
        paused = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        handler.removeCallbacks(timedActionRunnable);
        handler.removeCallbacks(secondTimerRunnable);
        handler.removeCallbacks(shortDelayRunnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Building the task can throw IOException; game then stays null and no step is ever
            // posted.
            game = new VisualSearchTask(getActivity().getResources());
            advanceState();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Phase 0 shows a "+" mark, phase 1 the current letter in blue, and phase 2 hides the text;
     * any other phase leaves the view as it is.
     */
    private void updateLetterView() {
        switch (game.getPhase()) {
            case 0:
                mTextViewLetter.setText("+");
                mTextViewLetter.setVisibility(View.VISIBLE);
                break;

            case 1:
                String letter = game.getCurrentLetter();

                mTextViewLetter.setText(letter);
                mTextViewLetter.setTextColor(getResources().getColor(R.color.colorBlue));

                // A tap anywhere on the container turns the letter to the primary color and
                // reports a response to the game. Setting the listener again in each phase 1
                // replaces the previous one.
                mLettersView.setOnClickListener(v -> {
                    mTextViewLetter.setTextColor(getResources().getColor(R.color.colorPrimary));
                    game.respond();
                });
                mTextViewLetter.setVisibility(View.VISIBLE);
                break;

            case 2:
                mTextViewLetter.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * Used for phase 0: after 1000 ms the game moves to its next stimulus.
     */
    private void scheduleAdvance() {
        updateLetterView();

        timedActionRunnable = () -> {
            game.nextStimulus();
            advanceState();
        };

        handler = new Handler();
        handler.postDelayed(timedActionRunnable, 1000);
    }

    /**
     * Used for phase 2: after a short 200 ms gap the trial is completed.
     */
    private void scheduleQuickAdvance() {
        updateLetterView();

        shortDelayRunnable = () -> {
            game.completeTrial();
            advanceState();
        };

        handler = new Handler();
        handler.postDelayed(shortDelayRunnable, 200);
    }

    /**
     * Used for phase 1: the letter stays up for 1000 ms before the game marks it done.
     */
    private void scheduleLongAdvance() {
        updateLetterView();

        secondTimerRunnable = () -> {
            game.markDone();
            advanceState();
        };

        handler = new Handler();
        handler.postDelayed(secondTimerRunnable, 1000);
    }

    private void showResult() {
        getEventBus().post(new GameResultEvent(game.getResult()));
    }

    /**
     * A phase without a case here schedules nothing, so the loop stops there.
     */
    private void advanceState() {
        switch (game.getPhase()) {
            case 0:
                scheduleAdvance();
                break;

            case 1:
                scheduleLongAdvance();
                break;

            case 2:
                scheduleQuickAdvance();
                break;

            case 3:
                showResult();
                break;
        }
    }
}

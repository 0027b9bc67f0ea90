/*
 * Runs a trial-based tap game on a single circle. After the circle's first layout a GoNoGoTask is
 * started, and advanceState steps through its phases. Phase 1 waits two seconds and then starts a
 * trial. Phase 2 flashes the circle for 200 ms with an image chosen from computeTargetPresent and
 * the colour-blind flag. Phase 3 waits one second, records a false response and moves to the next
 * trial. Phase 4 posts the result on the event bus. Every delayed step calls advanceState again,
 * and the loop ends once the fragment is no longer visible. A tap on the container records a true
 * response whatever the phase.
 */
package com.evsatia.client.ui.games.stop1;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.R;
import com.evsatia.client.game.model.GoNoGoTask;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;

public class StopOneFragment extends BaseMvpFragment {

    /**
     * Read from the arguments in onCreateView, so the fragment must be created with arguments set.
     */
    private boolean colorBlind;

    // Game state
    private GoNoGoTask game;
    /**
     * Created in startGame, so no delayed step can be posted before the first layout.
     */
    private Handler handler;

    @BindView(R.id.circle)
    ImageView mCircleView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        colorBlind = getArguments().getBoolean("colorBlind", false);
        return inflater.inflate(R.layout.fragment_stop_one, container, false);
    }

    @Override
    public MvpPresenter createPresenter() {
        //Do not use MVP for this worker fragment, anyway just use MvpBasePresenter
        return new MvpBasePresenter();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Start the game once the circle has been laid out
        mCircleView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Removing itself after the first call stops later layout passes from starting a
            // second game.
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                startGame();
                mCircleView.removeOnLayoutChangeListener(this);
            }
        });
    }

    @OnClick(R.id.container)
    public void onContainerClicked() {
        // Passes true for any tap, in any phase. The cooldown runnable passes false.
        game.recordResponse(true);
    }

    /**
     * Set up a new game and start it
     */
    private void startGame() {

        handler = new Handler();
        game = new GoNoGoTask();
        game.start();

        // Hide the circle
        mCircleView.setVisibility(View.INVISIBLE);

        // showFixation runs before advanceState so that the first dispatch reads the phase it
        // sets.
        game.showFixation();
        advanceState();
    }

    /**
     * Wait two seconds before starting the next trial
     */
    private void runCountdown() {
        // Runs 2000 ms with 1000 ms ticks that do nothing; only onFinish does any work.
        CountDownTimer timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onFinish() {
                game.startTrial();
                advanceState();
            }

            @Override
            public void onTick(final long millisUntilFinished) {

            }
        };
        timer.start();
    }

    private void showFeedback() {
        // The image is picked from two pairs: the blue-yellow drawables when colorBlind is set,
        // otherwise the default correct and missed images.
        if (game.computeTargetPresent()) {
            mCircleView.setImageResource(colorBlind ?
                    R.drawable.ie1_play_cb_test_node_gonogo_correct_blueyellow : R.drawable.ie1_play_cb_test_node_correct
            );
        } else {
            mCircleView.setImageResource(colorBlind ?
                    R.drawable.ie1_play_cb_test_node_gonogo_incorrect_blueyellow : R.drawable.ie1_play_cb_test_node_missed);
        }

        // Show the circle briefly
        mCircleView.setVisibility(View.VISIBLE);
        // After 200 ms the response window opens and the circle hides, both before advanceState
        // reads the next phase.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                game.beginResponseWindow();
                mCircleView.setVisibility(View.INVISIBLE);
                advanceState();
            }
        }, 200);
    }

    private void openResults() {
        getEventBus().post(new GameResultEvent(game.buildResult()));
    }

    /**
     * Respond differently depending on the current state
     */
    private void advanceState() {
        // If the current fragment has been dismissed, don't bother continuing the game
        if (!isVisible()) {
            return;
        }
        // A phase outside 1 to 4 posts nothing further, so the loop stops.
        switch (game.getPhase()) {
            case 1: { // fixation
                runCountdown();
                break;
            }
            case 2: { // feedback
                showFeedback();
                break;
            }
            case 3: { // cooldown
                resolveAfterDelay();
                break;
            }
            case 4: { // complete
                openResults();
                break;
            }
        }
    }

    /**
     * Pause before moving on to the next state
     */
    private void resolveAfterDelay() {
        // After one second, recordResponse(false) runs for every trial, whether or not a tap was
        // recorded during the wait, and only then does nextTrial move on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Record null response
                game.recordResponse(false);
                game.nextTrial();
                advanceState();
            }
        }, 1000);
    }
}

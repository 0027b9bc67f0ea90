/*
 * Runs the hidden-figures game: a figure is drawn with five candidate shapes, and the player taps
 * one before a 45 second countdown ends. Every transition goes through updateScreen, which
 * dispatches on the ShapeTrialTask's integer state: 0 shows the result screen, 1 shows a trial and
 * starts the timer, 2 waits the task's delay and then starts the next trial, and 3 stops the timer
 * and posts a GameResultEvent. Taps, the timer's expiry, the Next button and the delayed handler
 * all change the task first and then call updateScreen. onDestroyView cancels the timer and
 * pending handler callbacks so none of them reach the views once they are gone.
 */
package com.evsatia.client.ui.games.hiddenFigures;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.R;
import com.evsatia.client.games.hiddenfigures.model.Shape;
import com.evsatia.client.game.model.ShapeTrialTask;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;

import java.util.List;

public class HiddenFiguresFragment extends BaseMvpFragment {

    private PercentRelativeLayout trialLayout;
    private PercentRelativeLayout resultLayout;
    private ShapesTrialView trialView;
    private ShapeView resultA;
    private ShapeView resultB;
    private ShapeView resultC;
    private ShapeView resultD;
    private ShapeView resultE;
    private ShapeView optionA;
    private ShapeView optionB;
    private ShapeView optionC;
    private ShapeView optionD;
    private ShapeView optionE;
    private ProgressBar progressBar;
    private Button nextButton;
    private TextView instructionText;
    private TextView resultText;
    private TextView progressText;

    /**
     * Owns the game state; every screen decision reads from it.
     */
    private ShapeTrialTask task;
    private CountDownTimer countDownTimer;
    private Handler handler;
    /**
     * Milliseconds left on the current trial's countdown, refreshed on every tick.
     */
    private long remainingMillis;
    /**
     * Length of each trial's countdown in milliseconds, also the divisor for the progress
     * percentage.
     */
    private long totalTime;

    /**
     * Swaps the trial views for the result views, then draws each shape of the current trial into
     * the result slot named by its letter.
     */
    private void showResultScreen() {
            progressBar.setVisibility(View.INVISIBLE);
            progressText.setVisibility(View.INVISIBLE);
            trialLayout.setVisibility(View.INVISIBLE);
            trialView.setVisibility(View.INVISIBLE);
            optionA.setVisibility(View.INVISIBLE);
            optionB.setVisibility(View.INVISIBLE);
            optionC.setVisibility(View.INVISIBLE);
            optionD.setVisibility(View.INVISIBLE);
            optionE.setVisibility(View.INVISIBLE);
            instructionText.setVisibility(View.INVISIBLE);
        resultText.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.VISIBLE);
            resultA.setVisibility(View.VISIBLE);
            resultB.setVisibility(View.VISIBLE);
            resultC.setVisibility(View.VISIBLE);
            resultD.setVisibility(View.VISIBLE);
            resultE.setVisibility(View.VISIBLE);
            for(Shape shape : task.getCurrentTrial().shapes) {
                // Set one and set two ids share slots by letter, so 1c and 2c both land in
                // resultC; an id outside these ten leaves its slot unchanged.
                switch(shape.id) {
                    case "2a":
                    case "1a": resultA.setPoints(shape.data); break;
                    case "2b":
                    case "1b": resultB.setPoints(shape.data); break;
                    case "2c":
                    case "1c": resultC.setPoints(shape.data); break;
                    case "2d":
                    case "1d": resultD.setPoints(shape.data); break;
                    case "2e":
                    case "1e": resultE.setPoints(shape.data); break;
                }
            }
        // Next tells the task a response is awaited and lets updateScreen pick the following
        // screen from the new state.
        nextButton.setOnClickListener(view -> {
            task.awaitResponse();
            updateScreen();
        });
    }

    /**
     * Resets the screen to trial mode: hides the result views, shows instructions, progress and
     * all five options, clears any highlight border left by a previous tap, and loads the trial
     * figure and the option shapes.
     */
    private void showTrial() {
        ShapeTrialTask.Trial currentTrial = task.getCurrentTrial();

        final List<Shape> answerShapes = currentTrial.shapes;
        List<Integer> trialPoints = currentTrial.item.data;
            nextButton.setVisibility(View.INVISIBLE);
            resultLayout.setVisibility(View.INVISIBLE);
            resultText.setVisibility(View.INVISIBLE);
            instructionText.setVisibility(View.VISIBLE);
        instructionText.setText(getString(R.string.hidden_shapes_instructions));
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
        // The progress text is one-based against six trials, so trial index 0 reads 1/6.
        String text = (task.getTrialIndex() + 1) + "/6";
        progressText.setText(text);
            trialLayout.setVisibility(View.VISIBLE);
            trialView.setVisibility(View.VISIBLE);
            optionA.setVisibility(View.VISIBLE);
            optionB.setVisibility(View.VISIBLE);
            optionC.setVisibility(View.VISIBLE);
            optionD.setVisibility(View.VISIBLE);
            optionE.setVisibility(View.VISIBLE);
            trialView.setBackgroundResource(0);
            optionA.setBackgroundResource(0);
            optionB.setBackgroundResource(0);
            optionC.setBackgroundResource(0);
            optionD.setBackgroundResource(0);
            optionE.setBackgroundResource(0);
            trialView.setPoints(trialPoints);

        // Tracks whether the last recognized shape belongs to set one
        boolean shapesSetOne = false;

            // Each option slot takes the shape whose id ends in its letter; the flag keeps only
            // the set of the last matched id, so shapes 2a to 2e leave it false.
            for(Shape shape : answerShapes) {
                switch(shape.id) {
                    case "1a": optionA.setPoints(shape.data); shapesSetOne = true; break;
                    case "2a": optionA.setPoints(shape.data); shapesSetOne = false; break;

                    case "1b": optionB.setPoints(shape.data); shapesSetOne = true; break;
                    case "2b": optionB.setPoints(shape.data); shapesSetOne = false; break;

                    case "1c": optionC.setPoints(shape.data); shapesSetOne = true; break;
                    case "2c": optionC.setPoints(shape.data); shapesSetOne = false; break;

                    case "1d": optionD.setPoints(shape.data); shapesSetOne = true; break;
                    case "2d": optionD.setPoints(shape.data); shapesSetOne = false; break;

                    case "1e": optionE.setPoints(shape.data); shapesSetOne = true; break;
                    case "2e": optionE.setPoints(shape.data); shapesSetOne = false; break;
                }
            }

            // Copied into a final local so the click lambdas can read it; all five options then
            // answer with the same set prefix, so tapping C in set one submits 1c.
            final boolean finalShapesSetOne = shapesSetOne;

            optionA.setOnClickListener(view -> {
                // The tapped option gets a border as feedback until the next showTrial clears it.
                optionA.setBackgroundResource(R.drawable.border);
                if (finalShapesSetOne) {
                    submitAnswer("1a");
                } else {
                    submitAnswer("2a");
                }
            });

            optionB.setOnClickListener(view -> {
                optionB.setBackgroundResource(R.drawable.border);
                if (finalShapesSetOne) {
                    submitAnswer("1b");
                } else {
                    submitAnswer("2b");
                }
            });

            optionC.setOnClickListener(view -> {
                optionC.setBackgroundResource(R.drawable.border);
                if (finalShapesSetOne) {
                    submitAnswer("1c");
                } else {
                    submitAnswer("2c");
                }
            });

            optionD.setOnClickListener(view -> {
                optionD.setBackgroundResource(R.drawable.border);
                if (finalShapesSetOne) {
                    submitAnswer("1d");
                } else {
                    submitAnswer("2d");
                }
            });

            optionE.setOnClickListener(view -> {
                optionE.setBackgroundResource(R.drawable.border);
                if (finalShapesSetOne) {
                    submitAnswer("1e");
                } else {
                    submitAnswer("2e");
                }
            });

    }

    /**
     * Runs the next trial after the task's delay; the handler is kept in a field so onDestroyView
     * can drop the pending callback.
     */
    private void scheduleNextTrial() {
        long delay = task.getDelayMillis();
        // A Handler made this way posts to the looper of the calling thread, so the delayed trial
        // runs on the same thread as the caller.
        handler = new Handler();
        handler.postDelayed(() -> {
            task.startTrial();
            updateScreen();
        }, delay);
    }

    private void startTimer() {

        task.getCompleted();
        task.getTotalTrials();

        remainingMillis = totalTime;
        progressBar.setProgress((int) remainingMillis);
        // Ticks every 200 ms; progress is the percentage of time left, so 22500 of 45000 ms gives
        // 50.
        countDownTimer = new CountDownTimer(totalTime, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                // Multiplying before dividing keeps the percentage from truncating to 0, and the
                // long arithmetic stays far from overflow at these sizes.
                int progress = (int) ((remainingMillis * 100) / totalTime);
                progressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // Expiry submits a null response, which goes to the task through the same path as
                // a tap.
                submitAnswer(null);
            }
        };
        countDownTimer.start();
    }

    /**
     * The countdown is cancelled so it cannot fire after a tap; the screen changes only when the
     * task accepts the response by returning true, otherwise the current screen stays as it is.
     */
    private void submitAnswer(String response) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (task.recordAnswer(response)) {
            updateScreen();
        }
    }

    private void openNextScreen() {
        getEventBus().post(new GameResultEvent(task.getResult()));
    }

    private void updateScreen() {
        // A state outside 0 to 3 leaves the screen unchanged.
        switch (task.getState()) {
            case 0:
                showResultScreen();
                break;
            case 1:
                showTrial();
                startTimer();
                break;
            case 2:
                scheduleNextTrial();
                break;
            case 3:
                // The timer is stopped before leaving so its expiry cannot submit to a finished
                // task.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                openNextScreen();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmentshape, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);

        task = new ShapeTrialTask(getActivity().getResources());

        // Each trial's countdown lasts 45 seconds.
        this.totalTime = 45000L;
        this.remainingMillis = 44000L;

        // The first updateScreen picks the opening screen from the task's initial state.
        updateScreen();
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer and dropping pending handler messages stops both from calling
        // updateScreen against destroyed views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            // Passing null removes every callback and message queued on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }


    /**
     * Views are looked up by id with unchecked casts, so each id must exist with the matching view
     * type; option and result slots pair by position: top left A, top right B, bottom left C,
     * bottom right D, bottom centre E.
     */
    private void findViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        progressText = (TextView) view.findViewById(R.id.progress_description);
        instructionText = (TextView) view.findViewById(R.id.instructions);
        resultText = (TextView) view.findViewById(R.id.results_title);
        nextButton = (Button) view.findViewById(R.id.results_next_button);
        trialLayout = (PercentRelativeLayout) view.findViewById(R.id.trial_layout);
        resultLayout = (PercentRelativeLayout) view.findViewById(R.id.result_layout);
        trialView = (ShapesTrialView) view.findViewById(R.id.trial);
        optionA = (ShapeView) view.findViewById(R.id.x_top_left);
        optionB = (ShapeView) view.findViewById(R.id.x_top_right);
        optionC = (ShapeView) view.findViewById(R.id.x_bottom_left);
        optionD = (ShapeView) view.findViewById(R.id.x_bottom_right);
        optionE = (ShapeView) view.findViewById(R.id.x_bottom_center);
        resultA = (ShapeView) view.findViewById(R.id.results_top_left);
        resultB = (ShapeView) view.findViewById(R.id.results_top_right);
        resultC = (ShapeView) view.findViewById(R.id.results_bottom_left);
        resultD = (ShapeView) view.findViewById(R.id.results_bottom_right);
        resultE = (ShapeView) view.findViewById(R.id.results_bottom_center);
    }
}

/*
 * Runs the magnitude comparison game as a state machine over the phase a ChoiceTask2 reports.
 * updateStage reads the phase and shows one stage: a blank wait, a pair of number cards, dot
 * circles with yes/no choices, feedback, a continue screen or a two-button menu. Other phases hand
 * off to the host activity or post the result. Taps, posted delays and the countdown call a game
 * method such as recordResponse, nextTrial or startTrial, then call updateStage again.
 * setStartMode must run before onViewCreated, which creates the game, applies the mode, binds the
 * views and dispatches the first stage, in that order.
 */
package com.evsatia.client.ui.games.magnitude;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.game.model.ChoiceTask2;
import com.evsatia.client.games.magnitudes.model.MagnitudeState;
import com.evsatia.client.presentation.shared.SharedPresenterScreen;
import com.evsatia.client.ui.games.GameResultEvent;
import com.evsatia.client.ui.games.NewGameActivity;

public class MagnitudeFragment extends SharedPresenterScreen {

    private boolean rightAnswered;
    private boolean leftAnswered;
    private boolean answerPending;
    /**
     * Replaced by a new Handler each time a delayed step or answer is posted; onPause and onStop
     * remove callbacks from this latest instance.
     */
    private Handler handler;
    private Runnable trueDelayRunnable;
    private Runnable falseDelayRunnable;
    private Runnable stepRunnable;
    private Runnable trueRunnable;
    private Runnable falseRunnable;
    /**
     * Holds the countdown started by startCountDown; stage changes cancel it through this field.
     */
    private CountDownTimer countDownTimer;
    private long remainingTime;

    private ChoiceTask2 game;
    private TextView statusView, promptView;
    /**
     * Read once in onViewCreated. 0, the default, resets results, 1 starts practice and 2 starts
     * the main trials.
     */
    private int startMode;
    private Button actionButton;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private ConstraintLayout contentLayout;
    private View noChoice;
    private View yesChoice;
    private View leftCard;
    private View rightCard;
    private TextView firstValueView;
    private TextView secondValueView;
    private TextView thirdValueView;
    private TextView fourthValueView;
    private View dotsContainer;
    private Button primaryButton;
    private Button secondaryButton;

    /**
     * Phase 0 blank interval: every stage view is hidden while the wait runs.
     */
    private void hideCircleStage() {
        promptView.setVisibility(View.INVISIBLE);
        statusView.setVisibility(View.INVISIBLE);
        rightCircle.setVisibility(View.INVISIBLE);
        leftCircle.setVisibility(View.INVISIBLE);
        dotsContainer.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Phase 4: shows the trial's dots again together with the answer and highlights the chosen
     * option.
     */
    private void showResponseFeedback() {
        MagnitudeState trial = game.trialByIndex();

        contentLayout.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
        dotsContainer.setVisibility(View.VISIBLE);
        leftCircle.setVisibility(View.VISIBLE);
        rightCircle.setVisibility(View.VISIBLE);
        promptView.setVisibility(View.VISIBLE);

        yesChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_unselected);
        noChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_unselected);

        // When leftIsAnswer is set and the response is "false" or "noResponse", the prompt names
        // truth as the correct answer; the mirror case names false. A matching response shows "you
        // choose" instead: leftIsAnswer with "true" gives "you choose" truth. The final else also
        // covers any other response string.
        if (trial.leftIsAnswer && (game.getResponse().equals("noResponse") || game.getResponse().equals("false"))) {
            promptView.setText(getString(R.string.correct_answer, getString(R.string.truth)));
        } else if (!trial.leftIsAnswer && (game.getResponse().equals("noResponse") || game.getResponse().equals("true"))) {
            promptView.setText(getString(R.string.correct_answer, getString(R.string.false_)));
        } else if (trial.leftIsAnswer && game.getResponse().equals("true")) {
            promptView.setText(getString(R.string.you_choose, getString(R.string.truth)));
        } else {
            promptView.setText(getString(R.string.you_choose, getString(R.string.false_)));
        }


        // Only "true" or "false" selects a choice; "noResponse" leaves both unselected.
        if (game.getResponse().equals("true")) {
            yesChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_selected);
            noChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_unselected);

        } else if (game.getResponse().equals("false")) {
            noChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_selected);
            yesChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_unselected);
        } else {
            noChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_unselected);
            yesChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_unselected);
        }
        // Continue moves the game to its next trial and redraws from the new phase.
        actionButton.setOnClickListener(view -> {
            game.nextTrial();
            updateStage();
        });
    }

    /**
     * Phase 3: both circles get their target plus filler dots, and each choice submits at once.
     * This countdown is filled, so a timeout submits "noResponse".
     */
    private void showCircleChoice() {
        contentLayout.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        statusView.setVisibility(View.VISIBLE);
        dotsContainer.setVisibility(View.VISIBLE);
        promptView.setVisibility(View.VISIBLE);
        promptView.setText(getString(R.string.simultaneous_selection_prompt));
        leftCircle.setVisibility(View.VISIBLE);
        rightCircle.setVisibility(View.VISIBLE);

        yesChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_unselected);
        noChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_unselected);

        MagnitudeState currentTrial = game.trialByIndex();

        // setState takes the full dot count, and CircleView highlights only the target share of
        // it.
        leftCircle.setState(currentTrial.data, currentTrial.data.leftTarget + currentTrial.data.leftFiller, true);
        rightCircle.setState(currentTrial.data, currentTrial.data.rightTarget + currentTrial.data.rightFiller, false);

        yesChoice.setOnClickListener(v -> {
            yesChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_selected);
            submitAnswer("true");
        });

        noChoice.setOnClickListener(v -> {
            noChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_selected);
            submitAnswer("false");
        });
        // Over 5 seconds: once fewer than 3500 ms remain, the circles hide and the choices appear.
        startCountDown(5, false, true);
    }


    /**
     * The cast needs the host activity to be a NewGameActivity; any other host throws
     * ClassCastException.
     */
    private void advanceFromActivity() {
        ((NewGameActivity) getActivity()).gotoNextScreen(null);
    }

    /**
     * Opens phase 9. The two buttons are not in this list, so they keep their layout visibility.
     */
    private void hideAllStageViews() {
        statusView.setVisibility(View.INVISIBLE);
        promptView.setVisibility(View.INVISIBLE);
        leftCircle.setVisibility(View.INVISIBLE);
        rightCircle.setVisibility(View.INVISIBLE);
        dotsContainer.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Phase 8: the continue button asks the game to show feedback.
     */
    private void showContinueScreen() {
        actionButton.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
        dotsContainer.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);

        actionButton.setOnClickListener(v -> {
            game.showFeedback();
            updateStage();
        });
    }

    /**
     * Phase 1 shows the same circles and choices as phase 3, but a tap cancels the countdown at
     * once and submits after 150 ms, so the selected background shows first. A timeout here
     * submits null.
     */
    private void showTimedCircleChoice() {
        statusView.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        promptView.setVisibility(View.VISIBLE);
        promptView.setText(getString(R.string.simultaneous_selection_prompt));
        dotsContainer.setVisibility(View.VISIBLE);
        leftCircle.setVisibility(View.VISIBLE);
        rightCircle.setVisibility(View.VISIBLE);

        yesChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_unselected);
        noChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_unselected);

        MagnitudeState currentTrial = game.currentTrial();

        leftCircle.setState(currentTrial.data, currentTrial.data.leftTarget + currentTrial.data.leftFiller, true);
        rightCircle.setState(currentTrial.data, currentTrial.data.rightTarget + currentTrial.data.rightFiller, false);

        yesChoice.setOnClickListener(v -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            trueRunnable = () -> submitAnswer("true");
            // This new handler becomes the one that onPause and onStop clean up.
            handler = new Handler();
            handler.postDelayed(trueRunnable, 150);

            yesChoice.setVisibility(View.VISIBLE);
            yesChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_selected);
        });

        noChoice.setOnClickListener(v -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            noChoice.setVisibility(View.VISIBLE);
            noChoice.setBackgroundResource(R.drawable.circle_shape_true_minted_selected);

            falseRunnable = () -> submitAnswer("false");
            handler = new Handler();
            handler.postDelayed(falseRunnable, 150);

        });
        startCountDown(5, false, false);
    }

    /**
     * The primary button leads to the fixation step and the secondary one advances the phase; each
     * is followed by a redraw.
     */
    private void showButtonChoice() {
        hideAllStageViews();

        primaryButton.setOnClickListener(v -> {
            game.showFixation();
            updateStage();
        });

        secondaryButton.setOnClickListener(v -> {
            game.advancePhase();
            updateStage();
        });
    }

    private void advanceToNextScreen() {
        ((NewGameActivity) getActivity()).gotoNextScreen(null);
    }

    /**
     * Phases without a case do nothing. Every stage ends in a tap, a posted step or a countdown
     * finish that re-enters here.
     */
    private void updateStage() {
        switch (game.getPhase()) {
            case 0:
                hideCircleStage();

                stepRunnable = () -> {
                    game.startTrial();
                    updateStage();
                };
                handler = new Handler();
                // The wait length is the game's response limit; after it the trial starts.
                handler.postDelayed(stepRunnable, game.getResponseLimitMs());
                break;

            case 2:
                // 5.5 s countdown with show set: the values stay visible for 5000 ms and are
                // hidden for the last 500 ms, and then the timeout submits null.
                startCountDown(5.5, true, false);
                showValues();
                break;

            case 5:
                advanceToNextScreen();
                break;

            case 4:
                showResponseFeedback();
                break;

            case 3:
                showCircleChoice();
                break;

            case 1:
                showTimedCircleChoice();
                break;

            case 7:
                advanceFromActivity();
                break;

            case 8:
                showContinueScreen();
                break;

            case 6:
                // Cancels the countdown, resets the phase and dispatches again. This recursion
                // ends only if resetPhase moves the phase off 6.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                game.resetPhase();
                updateStage();
                break;

            case 9:
                showButtonChoice();
                break;

            case 10:
                // Cancelling first keeps a late countdown finish from submitting an answer after
                // the result is posted.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                showResult();
                break;
        }
    }

    /**
     * Must run before updateStage, because every stage method uses these fields.
     */
    private void bindViews(View view) {
        statusView = view.findViewById(R.id.tv_status);
        promptView = view.findViewById(R.id.tv_prompt);
        leftCircle = view.findViewById(R.id.left_circle);
        rightCircle = view.findViewById(R.id.right_circle);
        contentLayout = view.findViewById(R.id.cl_cards_content);
        dotsContainer = view.findViewById(R.id.cl_dots_content);
        actionButton = view.findViewById(R.id.bt_continue);
        firstValueView = view.findViewById(R.id.tv_left_top);
        secondValueView = view.findViewById(R.id.tv_left_bottom);
        fourthValueView = view.findViewById(R.id.tv_right_bottom);
        thirdValueView = view.findViewById(R.id.tv_right_top);
        leftCard = view.findViewById(R.id.v_left_card);
        rightCard = view.findViewById(R.id.v_right_card);
        primaryButton = view.findViewById(R.id.button_1);
        secondaryButton = view.findViewById(R.id.button_2);
        yesChoice = view.findViewById(R.id.vw_yes_choice);
        noChoice = view.findViewById(R.id.vw_no_choice);
        leftLayout = view.findViewById(R.id.ll_left_side);
        rightLayout = view.findViewById(R.id.ll_right_side);

    }

    /**
     * Assigned in bindViews along with the other views.
     */
    private CircleView rightCircle;
    private CircleView leftCircle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_magnitude, container, false);
    }

    @Override
    public void onPause() {
        // Stops the countdown and every pending delayed step so that none fires while the fragment
        // is paused.
        super.onPause();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        handler.removeCallbacks(stepRunnable);
        handler.removeCallbacks(trueRunnable);
        handler.removeCallbacks(falseRunnable);
        handler.removeCallbacks(trueDelayRunnable);
        handler.removeCallbacks(falseDelayRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        handler.removeCallbacks(stepRunnable);
        handler.removeCallbacks(trueRunnable);
        handler.removeCallbacks(falseRunnable);
        handler.removeCallbacks(trueDelayRunnable);
        handler.removeCallbacks(falseDelayRunnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new game is built each time the view is created.
        game = new ChoiceTask2(getActivity().getResources());

        switch (startMode) {
            case 0:
                game.resetResults();
                break;
            case 1:
                game.beginPractice();
                break;
            case 2:
                game.beginMainTrials();
                break;
        }

        bindViews(view);
        updateStage();
    }

    /**
     * Phase 2: the left card shows the left target above the left filler, the right card shows the
     * right pair, and both cards start in the disabled style. A left tap submits "true" and a
     * right tap "false", each after 150 ms.
     */
    public void showValues() {

        statusView.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        dotsContainer.setVisibility(View.INVISIBLE);
        leftCircle.setVisibility(View.INVISIBLE);
        rightCircle.setVisibility(View.INVISIBLE);

        leftCard.setBackgroundResource(R.drawable.circle_shape_true_minted_disabled);
        rightCard.setBackgroundResource(R.drawable.circle_shape_true_minted_disabled);

        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        promptView.setVisibility(View.VISIBLE);
        promptView.setText(getString(R.string.simultaneous_choice_prompt));
        leftCard.setVisibility(View.VISIBLE);
        rightCard.setVisibility(View.VISIBLE);
        firstValueView.setVisibility(View.VISIBLE);
        secondValueView.setVisibility(View.VISIBLE);
        thirdValueView.setVisibility(View.VISIBLE);
        fourthValueView.setVisibility(View.VISIBLE);

        MagnitudeState currentTrial = game.currentTrial();

        firstValueView.setText(String.valueOf(currentTrial.data.leftTarget));
        secondValueView.setText(String.valueOf(currentTrial.data.leftFiller));
        thirdValueView.setText(String.valueOf(currentTrial.data.rightTarget));
        fourthValueView.setText(String.valueOf(currentTrial.data.rightFiller));

        leftCard.setOnClickListener(v -> {
            leftCard.setBackgroundResource(R.drawable.circle_shape_true_minted_selected);
            trueDelayRunnable = () -> submitAnswer("true");
            handler = new Handler();
            handler.postDelayed(trueDelayRunnable, 150);
        });

        rightCard.setOnClickListener(v -> {
            rightCard.setBackgroundResource(R.drawable.circle_shape_true_minted_selected);
            falseDelayRunnable = () -> submitAnswer("false");
            handler = new Handler();
            handler.postDelayed(falseDelayRunnable, 150);
        });
    }


    public void showResult() {
        // The game builds the result, which goes out on the event bus.
        getEventBus().post(new GameResultEvent(game.buildResult()));
    }

    public void submitAnswer(String answer) {
        // Only when recordResponse accepts the answer does the countdown stop and the stage
        // advance. A rejected answer leaves the current stage and its timer running.
        if (game.recordResponse(answer)) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            updateStage();
        }
    }

    public void startCountDown(double duration, final boolean show, final boolean isFilled) {

        // The duration in seconds becomes milliseconds, with a tick every 200 ms; 5 gives 5000 ms.
        countDownTimer = new CountDownTimer((long) (1000 * duration), 200) {
            @Override
            public void onTick(long millisLeft) {
                if (show && millisLeft <= 500) {
                    rightAnswered = false;
                    answerPending = false;
                    leftLayout.setVisibility(View.INVISIBLE);
                    rightLayout.setVisibility(View.INVISIBLE);
                } else if (!show && millisLeft < 3500) {
                    remainingTime = millisLeft;
                    leftAnswered = false;
                    yesChoice.setVisibility(View.VISIBLE);
                    noChoice.setVisibility(View.VISIBLE);
                    leftCircle.setVisibility(View.INVISIBLE);
                    rightCircle.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // isFilled picks "noResponse" instead of null as the timeout answer.
                if (isFilled) {
                    submitAnswer("noResponse");
                } else {
                    submitAnswer(null);
                }
            }
        };

        countDownTimer.start();
    }

    /**
     * Takes effect only if called before onViewCreated.
     */
    public void setStartMode(int mode) {
        startMode = mode;
    }
}

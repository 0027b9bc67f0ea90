/*
 * Runs a timed chance task game in one fragment with three panels: choose, perform and results. A
 * ChanceTask holds the game state, and every user action or timer expiry changes that state and
 * then calls refreshScreen. refreshScreen shows the panel for the current state number (1 choose,
 * 2 perform, 3 results, 4 end) and updates the running total. The choose timer limits the time to
 * pick easy or hard, the perform timer bounds how long taps can advance progress, and the results
 * panel restarts the game after three seconds. Reaching state 4 posts the game's result to the
 * event bus.
 */
package com.evsatia.client.ui.games.eoh;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evsatia.client.R;
import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.game.GameData;
import com.evsatia.client.game.model.ChanceOption;
import com.evsatia.client.game.model.ChanceTask;
import com.evsatia.client.game.model.Money;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;

import java.text.NumberFormat;

/**
 * Fields without modifiers are package-visible so the binder in this package can assign them; they
 * stay null until binding has run.
 */
public class EohFragment extends BaseMvpFragment {

    TextView mChooseEasy;
    TextView mChooseHard;
    TextView mChooseProbability;
    TextView mChooseTimerText;

    TextView mPerformProbability;
    TextView mPerformTimerText;
    ImageView mMoneyIcon;

    TextView mPerformTitle;
    TextView mPerformTotal;
    EohProgressView mPerformProgress;

    TextView mResultsFailure;
    View mResultsSuccess;
    TextView mResultsTotal;
    TextView mResultsEarnings;

    View mChooseView;
    View mPerformView;
    View mResultsView;

    /**
     * Created in onViewCreated; every handler below dereferences it, so none of them may run
     * before the view is created.
     */
    private ChanceTask game;
    /**
     * Each timer is replaced whenever its panel is shown, and only the latest instance can be
     * cancelled through these fields.
     */
    private CountDownTimer chooseTimer;
    private CountDownTimer performTimer;

    /**
     * Read from the fragment arguments; when true the choose timer runs twice as long.
     */
    private boolean dyslexia;

    /**
     * Cancelling chooseTimer keeps its onFinish from calling timeOut after a choice has been made;
     * refreshScreen then shows whatever state chooseDifficulty moved to.
     */
    void easyTaskChosen() {
        game.chooseDifficulty(true);
        chooseTimer.cancel();
        refreshScreen();
    }

    /**
     * Same steps as easyTaskChosen, passing false for the hard option.
     */
    void hardTaskChosen() {
        game.chooseDifficulty(false);
        chooseTimer.cancel();
        refreshScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here, so the fragment has to be created with an arguments
        // Bundle; a missing key defaults to false.
        dyslexia = getArguments().getBoolean("dyslexia", false);
        return inflater.inflate(R.layout.fragment_eoh, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are read right after super.onViewCreated, so view binding must be done by then.
        mMoneyIcon.setImageResource(Money.getMediumIconRes());

        // A new ChanceTask is created each time the view is created, so a recreated view starts a
        // fresh game.
        game = new ChanceTask();
        refreshScreen();
    }

    /**
     * On tap, advance the task progress if currently in the perform state.
     */
    void performViewClicked() {
        // state 2: perform
        if (game.getState() == 2) {
            // Each tap steps the game once and copies its progress straight to the bar;
            // refreshScreen then switches panels if the step changed the state.
            game.step();
            mPerformProgress.setProgress(game.getProgress());
            refreshScreen();
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    private void showChoose(ChanceOption option) {

        mChooseView.setVisibility(View.VISIBLE);
        mPerformView.setVisibility(View.INVISIBLE);
        mResultsView.setVisibility(View.INVISIBLE);

        // Rewards are wrapped in Money and formatted with format2 before being placed in the
        // string.
        mChooseEasy.setText(getString(R.string.eoh_choose_a_task_easy, new Money(option.easyReward).format2()));
        mChooseHard.setText(getString(R.string.eoh_choose_a_task_difficult, new Money(option.hardReward).format2()));

        int percent;
        // Only 12, 50 and 88 are accepted; any other probability throws, so ChanceTask must supply
        // one of these values.
        switch (option.probability) {
            case 12:
                percent = 12;
                break;
            case 50:
                percent = 50;
                break;
            case 88:
                percent = 88;
                break;
            default:
                throw new RuntimeException("fail");
        }

        mChooseProbability.setText(getString(
                R.string.eoh_choose_a_task_probability,
                percent));

        // 5 second timer, doubled for dyslexia
        chooseTimer = new CountDownTimer(5000 * (dyslexia ? 2 : 1), 200) {
            // Ticks every 200 ms, so the seconds shown refresh about five times a second; with
            // dyslexia the 10000 ms run counts down from 10.
            @Override public void onTick(long millisUntilFinished) {
                showTimer(mChooseTimerText, millisUntilFinished);
            }

            // On expiry the game is told of the timeout and the screen is redrawn from the state
            // that results.
            @Override public void onFinish() {
                showTimer(mChooseTimerText, 0);
                game.timeOut();
                refreshScreen();
            }
        };
        chooseTimer.start();
    }

    private void showPerform() {
        if (!isVisible()){
            return;
        }

        // Taps call refreshScreen while still in state 2; this early return keeps those calls from
        // resetting the progress and restarting performTimer.
        if (mPerformView.getVisibility() == View.VISIBLE) {
            return;
        }

        mChooseView.setVisibility(View.INVISIBLE);
        mPerformView.setVisibility(View.VISIBLE);
        mResultsView.setVisibility(View.INVISIBLE);

        ChanceOption option = game.getCurrentOption();

        boolean easy = game.isEasy();
        // The title and the reward shown follow the difficulty chosen in the choose panel.
        mPerformTitle.setText(easy ? R.string.eoh_perform_a_task_easy : R.string.eoh_perform_a_task_difficult);

        int percent;
        switch (option.probability) {
            case 12:
                percent = 12;
                break;
            case 50:
                percent = 50;
                break;
            case 88:
                percent = 88;
                break;
            default:
                throw new RuntimeException("fail");
        }

        mPerformProbability.setText(getString(
                R.string.eoh_perform_a_task_probability,
                percent,
                new Money(easy ? option.easyReward : option.hardReward).format2()));

        // Progress starts at zero for each new trial.
        mPerformProgress.setProgress(0);

        // easy task gives 3 seconds, hard task 12 seconds
        performTimer = new CountDownTimer(easy ? 3000 : 12000, 200) {
            @Override public void onTick(long millisUntilFinished) {
                showTimer(mPerformTimerText, millisUntilFinished);
            }

            // When time runs out the trial is closed in the game and the screen is redrawn from
            // the state that results.
            @Override public void onFinish() {
                game.finishTrial();
                refreshScreen();
            }
        };
        performTimer.start();
    }

    private void showTimer(TextView timerTextView, long millisUntilFinished) {
        // Rounds up to whole seconds by integer division plus one: 4800 ms gives 4 + 1 = 5, and
        // 999 ms gives 0 + 1 = 1.
        int seconds = (int) (millisUntilFinished / 1000 + 1);
        // Uses the default locale's integer format.
        timerTextView.setText(NumberFormat.getIntegerInstance().format(seconds));
    }

    private void showResults() {
        if (!isVisible()){
            return;
        }

        // cancel perform timer once user reaches results screen
        performTimer.cancel();

        mChooseView.setVisibility(View.INVISIBLE);
        mPerformView.setVisibility(View.INVISIBLE);
        mResultsView.setVisibility(View.VISIBLE);

        // Success and failure views are toggled opposite each other; the earnings text is only set
        // on success, so after a failure the earnings and total views keep their previous text.
        boolean success = game.isSuccess();
        mResultsSuccess.setVisibility(success ? View.VISIBLE : View.INVISIBLE);
        mResultsFailure.setVisibility(!success ? View.VISIBLE : View.INVISIBLE);

        if (success) {
            Money earned = game.getEarned();
            // A zero reward on success shows a plain success message and clears the total line.
            if (earned.getAmount() == 0) {
                mResultsEarnings.setText(R.string.eoh_success);
                mResultsTotal.setText(null);
            } else {
                mResultsEarnings.setText(getString(R.string.eoh_you_earned, earned.format2()));
                mResultsTotal.setText(getString(R.string.eoh_your_total_is, game.getEarnings().format2()));
            }
        }

        // After three seconds the game restarts and refreshScreen shows its new state; the
        // callback is posted on the failure view whether or not the trial succeeded.
        mResultsFailure.postDelayed(() -> {
            game.start();
            refreshScreen();
        }, 3000);
    }

    private void openNextScreen() {
        // When no activity is attached the result is not posted and only a message is logged.
        GameData result = game.getResult();

        if (getActivity() == null) {
            Tracker.logMessage("activity was null");
        } else {
            getEventBus().post(new GameResultEvent(result));
        }
    }

    private void refreshScreen() {
        if (!isVisible()) {
            return;
        }

        // State numbers other than 1 to 4 match no case, so only the total below is updated.
        switch (game.getState()) {
            case 1: // choose
                showChoose(game.getCurrentOption());
                break;
            case 2: // perform
                showPerform();
                break;
            case 3: // results
                showResults();
                break;
            case 4: // end
                openNextScreen();
                break;
        }

        if (isVisible()){
            // The running total is refreshed on every call, whatever the state.
            mPerformTotal.setText(game.getEarnings().format2());
        }
    }
}

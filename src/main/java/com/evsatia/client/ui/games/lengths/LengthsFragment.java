/*
 * Drives a short-versus-long choice game. A ChoiceTask created in onViewCreated owns all game
 * state, and updateState maps that state to a screen: 0 shows the face, 1 shows the trial outcome,
 * 2 shows a pause and 3 ends the game. Button clicks pass the choice to the task and re-render
 * only when choose returns true. The pause and outcome screens each post a delayed runnable on the
 * LengthsView that advances the task, with start or prepareTrial, and re-renders. This loop runs
 * on the main thread until state 3 posts the GameResultEvent.
 */
package com.evsatia.client.ui.games.lengths;

import com.evsatia.client.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.game.model.ChoiceTask;
import com.evsatia.client.game.model.Money;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;

public class LengthsFragment extends BaseMvpFragment {

    LengthsView mLengthsView;
    TextView mTotal;
    View mResults;
    TextView mResultsText;
    ImageView mTimerIcon;

    private ChoiceTask game;

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_lengths, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mTimerIcon.setImageResource(Money.getMediumIconRes());
        game = new ChoiceTask();
        updateState();
    }

    private void updateState() {
        // Delayed runnables can still fire after the fragment is detached. This guard keeps them
        // from touching views then, although the task has already been advanced by that point.
        if (!isAdded()) {
            // We are no longer active.  Don't update.
            return;
        }
        switch (game.getState()) {
            case 0:
                showStimulus();
                break;

            case 1:
                showResults();
                break;

            case 2:
                showPause();
                break;

            case 3:
                showNextScreen();
                break;
        }
    }

    private void showStimulus() {
        mTotal.setText(game.getBalance().format2());
        mResults.setVisibility(View.INVISIBLE);
        mLengthsView.setVisibility(View.VISIBLE);
        mLengthsView.setFace(game.getCurrentTrial());
        mTotal.setText(game.getBalance().format2());
    }

    private void showPause() {
        mTotal.setText(game.getBalance().format2());
        mResults.setVisibility(View.INVISIBLE);
        mLengthsView.setVisibility(View.VISIBLE);
        // A null face makes LengthsView draw the plus sign instead of a face during the pause.
        mLengthsView.setFace(null);

        // After getDelayMillis, the task is started and updateState renders whatever state start
        // leaves it in.
        mLengthsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                game.start();
                updateState();
            }
        }, game.getDelayMillis());

        mTotal.setText(game.getBalance().format2());
    }

    void onShortClicked() {
       // The short button passes true and the long button passes false. When choose returns false,
       // the screen is left unchanged.
       if (game.choose(true)) {
           updateState();
       }
    }

    void onLongClicked() {
        if (game.choose(false)) {
            updateState();
        }
    }

    private void showNextScreen() {
        // Go to results screen
        getEventBus().post(new GameResultEvent(game.getResult()));
    }

    private void showResults() {
        mLengthsView.setVisibility(View.INVISIBLE);
        mResults.setVisibility(View.VISIBLE);
        mTotal.setText(game.getBalance().format2());

        // The earned amount is shown only for a rewarded trial. Otherwise the text is hidden and
        // cleared, so an earlier amount cannot show through.
        if (game.isLastRewarded()) {
            mResultsText.setVisibility(View.VISIBLE);
            mResultsText.setText(getString(R.string.lengthsEarned, game.getLastReward().format2()));
        } else {
            mResultsText.setVisibility(View.GONE);
            mResultsText.setText(null);
        }

        // After getResultDelay, the next trial is prepared and the screen is rendered again from
        // the resulting state.
        mLengthsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                game.prepareTrial();
                updateState();
            }
        }, game.getResultDelay());
    }
}

/*
 * Runs the balloons game screen, with the ColorBanditTask in game holding all state. Each pump or
 * collect click updates it, then refreshView redraws the counters, balloon and buttons from it.
 * State 1 fades the balloon in and out with both buttons disabled, then finishes the trial and
 * refreshes again. State 2 posts the game's result on the event bus.
 */
package com.evsatia.client.ui.games.balloons;

import com.evsatia.client.R;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.game.model.ColorBanditTask;
import com.evsatia.client.game.model.Money;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;

public class BalloonsFragment extends BaseMvpFragment {

    private ColorBanditTask game;

    TextView mProgress;
    TextView mTotal;
    TextView mCurrent;
    TextView mLast;

    BalloonView mBalloonView;

    ImageView mMoneyIcon;

    View mPump;
    View mCollect;

    private void refreshView() {
        // While isVisible() is false nothing is updated, not even the result post in state 2; the
        // game keeps its state for the next refresh.
        if (!isVisible()) {
            return;
        }

        int state = game.getState();

        if (state == 2) {
            openNextGame();
            return;
        }

        // Adding 1 to getTrialIndex() makes the displayed count 1-based, so index 0 shows as 1.
        mProgress.setText(getString(R.string.balloonsProgress,
                game.getTrialIndex() + 1, game.getTrialCount()));

        mTotal.setText(game.getTotalWinnings().format2());
        mCurrent.setText(game.getStreakReward().format2());
        mLast.setText(game.getRoundWinnings().format2());

        int color;
        // Cues other than 0 to 2 throw, failing the refresh instead of drawing an unknown colour.
        switch (game.getCurrentCue()) {
            case 0:
                color = getResources().getColor(R.color.balloon_blue);
                break;
            case 1:
                color = getResources().getColor(R.color.balloon_green);
                break;
            case 2:
                color = getResources().getColor(R.color.balloon_orange);
                break;
            default:
                throw new RuntimeException("JUST NO");
        }

        boolean animating = state == 1;

        // The streak is passed as the level, so the balloon grows 10% per streak step.
        mBalloonView.setBalloonData(color, game.getStreak(), animating);

        if (animating) {
            mBalloonView.setAlpha(0);

            ViewPropertyAnimatorCompat animator = ViewCompat.animate(mBalloonView);
            animator.alpha(1f);
            animator.withEndAction(new Runnable() {
                @Override
                public void run() {
                    ViewPropertyAnimatorCompat animator = ViewCompat.animate(mBalloonView);
                    animator.alpha(0f);
                    animator.withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // finishTrial runs after the fade-out even if the fragment is no
                            // longer visible; refreshView then returns early.
                            game.finishTrial();
                            refreshView();
                        }
                    });
                }
            });
        } else {
            mBalloonView.setAlpha(1);
        }

        // Disabling both buttons during the animation keeps clicks from changing the game
        // mid-trial.
        mPump.setEnabled(!animating);
        mCollect.setEnabled(!animating);
    }

    private void openNextGame() {
        getEventBus().post(new GameResultEvent(game.buildResult()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.game_balloons, container, false);
        return v;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    void onCollectClicked() {
        game.selectDecision();
        refreshView();
    }

    void onPumpClicked() {
        game.recordClick();
        refreshView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMoneyIcon.setImageResource(Money.getMediumIconRes());

        // The game must exist before refreshView, which reads it on its first call.
        game = new ColorBanditTask();

        refreshView();
    }

}

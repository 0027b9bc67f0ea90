/*
 * Runs one play of a four-deck card gambling task on screen, backed by a DeckGamblingTask created
 * fresh in onViewCreated. Each deck tap is translated through a shuffled position-to-deck mapping,
 * passed to the task, and followed by updateView. updateView either redraws the last drawn card
 * with balance, last gain and gain and loss bars, or, once the task reports finished, slides in a
 * summary of balance and totals. The summary's continue button posts the task's result on the
 * event bus.
 */
package com.evsatia.client.ui.games.cards;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.R;
import com.evsatia.client.game.model.DeckGamblingTask;
import com.evsatia.client.game.model.Money;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;
import com.evsatia.client.ui.views.EvsatiaProgressBar;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardsFragment extends BaseMvpFragment {
    List<CardView> mCardViews;
    TextView mCurrent;
    ImageView mCurrentCard;
    View mCurrentContainer;
    View mGameContainer;
    ImageView mMoneyIcon;

    TextView mLastGain;
    EvsatiaProgressBar mGainsProgress;
    EvsatiaProgressBar mLossesProgress;

    View mSummary;
    TextView mFinalBalance;
    TextView mTotalGains;
    TextView mTotalLosses;

    private DeckGamblingTask cardGame;
    private List<Integer> deckOrder;

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMoneyIcon.setImageResource(Money.getMediumIconRes());
        mGainsProgress.setForegroundColor(getResources().getColor(R.color.cards_gains));
        mLossesProgress.setForegroundColor(getResources().getColor(R.color.colorError));
        cardGame = new DeckGamblingTask();
        // deckOrder maps screen position to task deck index. Shuffling the permutation 0..3 to,
        // say, [2, 0, 3, 1] makes the first deck view select deck 2, so a deck's position on
        // screen says nothing about which task deck it is.
        deckOrder = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            deckOrder.add(i);
        }
        Collections.shuffle(deckOrder);
        // This first updateView runs before any selection, so the card view shows the task's
        // starting state.
        updateView();
    }

    private void showCurrentCard() {
        mCurrent.setText(cardGame.getBalance().formatTrimmed());
        mCurrentContainer.setVisibility(View.INVISIBLE);

        // The asset path comes from the last selected deck index; for example, deck 2 loads
        // cards/card2.jpg. Skipping the memory cache makes every draw read the asset again.
        DrawableRequestBuilder<String> cardRequest = Glide
          .with(getActivity())
          .load("file:///android_asset/cards/card" + cardGame.getLastDeck() + ".jpg");
        cardRequest.dontAnimate();
        cardRequest.skipMemoryCache(true);
        // The card container is shown once its image has been loaded
        cardRequest.into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(mCurrentCard) {
            @Override
            public void onResourceReady(final com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                          final GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                mCurrentContainer.setVisibility(View.VISIBLE);
            }
        });

        Money netGain = cardGame.getNetGain();
        float value = netGain.getAmount();
        // The sign is kept in value and the amount is made non-negative so formatTrimmed prints
        // the magnitude. A net gain of -50 selects cardsLastNeg with "-" plus the formatted 50,
        // while +50 selects cardsLastPos with the plain text.
        netGain.setAmount(Math.abs(value));
        // A last deck of -1 hides the last-gain label.
        mLastGain.setVisibility(cardGame.getLastDeck() == -1 ? View.GONE : View.VISIBLE);
        mLastGain.setText(getString(value < 0 ? R.string.cardsLastNeg : R.string.cardsLastPos,
                                    value < 0 ? "-" + netGain.formatTrimmed() : netGain.formatTrimmed()));
        // Progress bars are scaled to 25000
        mGainsProgress.setProgress(cardGame.getTotalGains().getAmount() / 25000);
        // getAmount is a float, so the division is in floats: total gains of 12500 give a progress
        // of 0.5.
        mLossesProgress.setProgress(cardGame.getTotalLosses().getAmount() / 25000);
    }

    private void showSummary() {
        mFinalBalance.setText(cardGame.getBalance().formatTrimmed());
        mTotalGains.setText(cardGame.getTotalGains().formatTrimmed());
        mTotalLosses.setText(cardGame.getTotalLosses().formatTrimmed());

        mSummary.setVisibility(View.VISIBLE);
        // The summary starts one container width to the right. The game container then slides left
        // by its width while the summary slides to zero, so the two swap places side by side.
        mSummary.setTranslationX(mGameContainer.getWidth());

        ViewCompat.animate(mGameContainer).translationX(-mGameContainer.getWidth());

        ViewPropertyAnimatorCompat summaryAnimator = ViewCompat.animate(mSummary);
        summaryAnimator.translationX(0.0F);
        summaryAnimator.withEndAction(new Runnable() {
            @Override
            public void run() {
                // Nothing needs to be done here
            }
        });
    }

    private void navigateToNextGame() {
        // Wraps the task's built result in a GameResultEvent and posts it on the base fragment's
        // event bus.
        getEventBus().post(new GameResultEvent(cardGame.buildResult()));
    }

    private void updateView() {
        if (cardGame.isFinished()) {
            showSummary();
        } else {
            showCurrentCard();
        }
    }

    /**
     * Any view id other than the four decks throws. After the selection, updateView shows either
     * the next card or, once the task is finished, the summary.
     */
    void onDeckClicked(final View clickedView) {
        final int clickedDeck;
        switch (clickedView.getId()) {
            case R.id.deck1:
                clickedDeck = deckOrder.get(0);
                break;
            case R.id.deck2:
                clickedDeck = deckOrder.get(1);
                break;
            case R.id.deck3:
                clickedDeck = deckOrder.get(2);
                break;
            case R.id.deck4:
                clickedDeck = deckOrder.get(3);
                break;
            default:
                throw new RuntimeException("WHYYYY?");
        }
        cardGame.selectDeck(clickedDeck);
        updateView();
    }

    void onSummaryContinueClicked() {
        navigateToNextGame();
    }

    @Override
    public MvpPresenter createPresenter() {
        // A bare Mosby presenter with no behavior of its own; the game logic stays in this
        // fragment.
        return new com.hannesdorfmann.mosby.mvp.MvpBasePresenter<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.game_cards, container, false);
    }
}

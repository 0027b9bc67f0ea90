/*
 * Runs a money exchange as a series of screens, choosing each from the phase held by a
 * TransferTask. showCurrentStep maps the phase to a step method; each step swaps in its layout
 * through transitionToLayout and, once the layout is in place, rebinds the view fields with
 * bindViews, fills in texts and wires the continue button to a presenter call followed by another
 * showCurrentStep. The presenter call is what advances the phase, so the next showCurrentStep
 * shows the next screen. The transfer screen chains animations and delayed posts before offering
 * continue, and the last phase posts the game result to the event bus.
 */
package com.evsatia.client.ui.games.me;

import com.evsatia.client.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.game.GameData;
import com.evsatia.client.game.model.Money;
import com.evsatia.client.game.model.TransferTask;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;
import com.evsatia.client.ui.views.InstrumentedTextView;
import com.evsatia.client.ui.views.MoneySeekBar;

import java.text.NumberFormat;

public class MoneyExchangeOneFragment extends BaseMvpFragment {

  /**
   * Holds the phase, totals and label used by every step; it is created in onViewCreated, so no
   * step method may run before that.
   */
  TransferTask presenter;

  /**
   * These fields point into whichever layout was last bound and are replaced on each bindViews; a
   * field is null when the current layout has no such view.
   */
  View mUser;
  TextView mUserValue;
  View mOther;
  TextView mOtherValue;
  TextView mOtherName;
  TextView mTitle;
  TextView mValue;
  TransferView mTransfer;
  TextView mTransferText;
  Button mContinue;

  EditText mTransferBox;
  TextView mTransferError;

  TextView mText;
  MoneySeekBar mRatingSeek;
  TextView mRatingText;

  InstrumentedTextView mCurrencySymbolLeft;
  InstrumentedTextView mCurrencySymbolRight;

  /**
   * Assigned only after the first showCurrentStep call, so a step callback that runs before that
   * sees null and skips its rootView lookups.
   */
  private View rootView;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    return inflater.inflate(R.layout.game_me_one, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenter = new TransferTask(getActivity());
    showCurrentStep();
    rootView = view;
  }

  @Override public MvpPresenter createPresenter() {
    // The base presenter is not used by the flow; all step logic goes through the separate
    // TransferTask field.
    return new MvpBasePresenter<>();
  }

  final void showCurrentStep() {
    // A phase with no case here falls to default and leaves the current screen unchanged.
    switch (presenter.getPhase()) {
      case 0:
        showWelcome();
        break;
      case 1:
        showLoadingAnimation();
        break;
      case 3:
        showIntroduction();
        break;
      case 4:
        showConfirmation();
        break;
      case 5:
        showAmountInput();
        break;
      case 6:
        showTransferStep();
        break;
      case 7:
        showOfferStep();
        break;
      case 8:
        showRatingStep();
        break;
      case 9:
        launchGame();
        break;
      default:
        // Unhandled phase!
        break;
    }
  }

  /**
   * Binds the views of the current layout and refreshes the player totals.
   *
   * @return false if the fragment has no view any more
   */
  private boolean bindViews() {
    View view = getView();
    if (view == null) {
      return false;
    }
    // Rebinding is needed after every layout change because the fields still point at views of the
    // previous layout.
    ButterKnife.bind(this, view);
    // The value and name fields are only touched when the layout has the matching player
    // container.
    if (mUser != null) {
      mUserValue.setText(presenter.getUserTotal().format2());
    }
    if (mOther != null) {
      mOtherValue.setText(presenter.getOtherTotal().format2());
      mOtherName.setText(presenter.getLabel());
    }
    return true;
  }

  private void launchGame() {
    GameData gameData = presenter.getGameData();
    // Ends the flow without changing the layout; the event carries the presenter's game data to
    // its subscribers.
    getEventBus().post(new GameResultEvent(gameData));
  }

  /**
   * Show the welcome screen with the user's total.
   */
  private void showWelcome() {
    transitionToLayout(R.layout.game_me_one_welcome, () -> {
      bindViews();
      mText.setText(Html.fromHtml(getString(R.string.me_congrats,
          presenter.getUserTotal().formatTrimmed())));
      mContinue.setOnClickListener(v -> {
        presenter.setReady();
        showCurrentStep();
      });
    });
  }

  private void showLoadingAnimation() {
    transitionToLayout(R.layout.game_me_one_partner, () -> {
      bindViews();
      // ObjectAnimator drives the progress property by reflection, so TransferView must have a
      // float progress setter; it waits one second, then runs 2700 ms at constant speed.
      ObjectAnimator animation = ObjectAnimator.ofFloat(mTransfer, "progress", 0, 1f);
      animation.setStartDelay(1000L);
      animation.setDuration(getTransitionDuration());
      animation.setInterpolator(new LinearInterpolator());
      animation.addListener(new MoneyExchangeEndListener(this));
      animation.start();
    });
  }

  private void showIntroduction() {
    transitionToLayout(R.layout.game_me_one_intro, () -> {
      bindViews();
      if (rootView != null) {
        InstrumentedTextView text = (InstrumentedTextView) rootView.findViewById(R.id.meOne_3_1);
        text.setInstrumentedText(getString(R.string.meOne_intro,
            presenter.getLabel(), presenter.getLabel(), presenter.getLabel()));
      }
      mContinue.setOnClickListener(v -> {
        presenter.confirmChoice();
        showCurrentStep();
      });
    });
  }

  private void showConfirmation() {
    transitionToLayout(R.layout.game_me_one_confirm, () -> {
      if (rootView != null) {
        // Set the updated texts with the other player's handle
        TextView mConfirmText = (TextView) rootView.findViewById(R.id.meOne_4_1);
        mConfirmText.setText(getString(R.string.meOne_intro2_1,
            presenter.getLabel(), presenter.getLabel(), presenter.getLabel()));
        TextView mSentText = (TextView) rootView.findViewById(R.id.intro2);
        mSentText.setText(getString(R.string.meOne_intro2_2, presenter.getLabel()));
      }
      bindViews();
      mContinue.setOnClickListener(v -> {
        presenter.startTransfer();
        showCurrentStep();
      });
    });
  }

  private void showRatingStep() {
    transitionToLayout(R.layout.game_me_one_rating, () -> {
      bindViews();

      // On each selection continue becomes visible, so the score cannot be submitted before the
      // seek bar has been moved; recordFairnessStart is called on every change, not only the
      // first.
      mValue.setText(getString(R.string.me_rating, presenter.getLabel()));
      mRatingSeek.setListener(new MoneySeekBar.OnSeekListener() {
        @Override public void onSelectionChanged(int selection) {
          mContinue.setVisibility(View.VISIBLE);
          // The integer selection is formatted in the default locale, with grouping separators
          // where it has them.
          mRatingText.setText(NumberFormat.getIntegerInstance().format(selection));

          presenter.recordFairnessStart();
        }
      });

      mContinue.setOnClickListener(v -> {
        presenter.setFairnessScore(mRatingSeek.getSelection());
        showCurrentStep();
      });
    });
  }

  private void showOfferStep() {
    transitionToLayout(R.layout.game_me_one_result, () -> {
      bindViews();
      mText.setText(
          getString(R.string.me1_results, presenter.getUserTotal().format2(),
              presenter.getLabel()));

      mContinue.setOnClickListener(v -> {
        presenter.finishTransfer();
        showCurrentStep();
      });
    });
  }

  private void showTransferStep() {
    transitionToLayout(R.layout.game_me_one_transfer, () -> {
      bindViews();

      if (rootView != null) {
        // Update the text with the other player's handle
        TextView updatedSendText = (TextView) rootView.findViewById(R.id.me_title);
        updatedSendText.setText(
            getString(R.string.meOne_transferringText, presenter.getLabel()));
      }

      animateTransfer();
    });
  }

  private void animateTransfer() {
    // Same timing as the loading step: one second of delay, then 2700 ms at constant speed.
    ObjectAnimator animation = ObjectAnimator.ofFloat(mTransfer, "progress", 0, 1f);
    animation.setStartDelay(1000L);
    animation.setDuration(getTransitionDuration());
    animation.setInterpolator(new LinearInterpolator());
    animation.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {

        // Called before the fragment check, so it runs even if the fragment has already lost its
        // view.
        presenter.enableMirroring();

        // Rebinds so the fields below refer to live views, and stops if the fragment has no view
        // any more.
        if (!bindViews()) {
          // User has critically left the fragment.
          return;
        }

        mTransferText.setText(R.string.me_transferred);
        mTransferText.setTextColor(getResources().getColor(R.color.money_exchange_transfer_active));
        // Once the text has flashed, it waits 300 ms, switches to the waiting text, then waits
        // another second before the return animation; mContinue only supplies the handler for
        // these posts.
        fadeIn(mTransferText, () ->
            mContinue.postDelayed(() -> {
              mTransferText.setText(R.string.me_waiting);
              mContinue.postDelayed(() -> {
                if (!isAdded()) {
                  // User has critically left the fragment.
                  return;
                }
                animateTransferComplete();
              }, 1000);
            }, 300));
        }
    });
    animation.start();
  }

  private void animateTransferComplete() {
    mTransferText.setText(R.string.me1_transferring);
    mTransferText.setTextColor(getResources().getColor(R.color.money_exchange_transfer_done));

    // With the pivot at the centre, a scale of -1 mirrors the transfer view in place, so the
    // restarted progress from 0 to 1 runs in the opposite direction.
    mTransfer.setPivotX(mTransfer.getWidth() / 2);
    mTransfer.setScaleX(-1f);
    mTransfer.setProgress(0);
    ObjectAnimator animation = ObjectAnimator.ofFloat(mTransfer, "progress", 0, 1f);
    animation.setStartDelay(500L);
    animation.setDuration(getTransitionDuration());
    animation.setInterpolator(new LinearInterpolator());
    animation.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {

        if (!isAdded()) {
          // User has critically left the fragment.
          return;
        }

        mTransferText.setText(R.string.me_received);
        mTransferText.setTextColor(getResources().getColor(R.color.money_exchange_transfer_active));
        fadeInView(mTransferText);
        mContinue.setVisibility(View.VISIBLE);
        mContinue.setOnClickListener(v -> {
          presenter.applyReturn();
          showCurrentStep();
        });
      }
    });
    animation.start();
  }

  private long getTransitionDuration() {
    // Shared by all three progress animators; changing it changes the length of each transfer
    // stage.
    return 2700L;
  }

  private void showAmountInput() {
    transitionToLayout(R.layout.game_me_one_amount, () -> {
      bindViews();

      // Exactly one of the two symbol views stays visible: the left one when the symbol is
      // prefixed, the right one otherwise.
      mCurrencySymbolLeft.setText(Money.getSymbol2());
      mCurrencySymbolRight.setText(Money.getSymbol2());

      mCurrencySymbolLeft.setVisibility(
          Money.isSymbolPrefixed() ? View.VISIBLE : View.GONE);
      mCurrencySymbolRight.setVisibility(
          Money.isSymbolPrefixed() ? View.GONE : View.VISIBLE);

      if (rootView != null) {
        // Set the updated text with the other player's handle
        InstrumentedTextView mTransferText = (InstrumentedTextView) rootView.findViewById(R.id.meOne_5_1);
        mTransferText.setInstrumentedText(getString(R.string.meOne_transferPrompt,
            presenter.getLabel()));
      }

      mTransferBox.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          // Do nothing.
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Do nothing.
        }
        @Override
        public void afterTextChanged(Editable s) {
          // Called on every edit, including each typed character.
          presenter.recordTransferSelect();
        }
      });
      mContinue.setOnClickListener(v -> {
        String textResult = mTransferBox.getText().toString();
        Float amount = null;
        try {
          // For example, "12.5" gives 12.5 and is passed to trySend, while "abc" throws and leaves
          // amount null.
          amount = Float.valueOf(textResult);
        } catch (NumberFormatException e) {
          // Leaves amount null, so the error below is shown.
        }
        // Empty or unparseable text shows the error without calling trySend, as does trySend
        // returning false. The error is never hidden again in this class.
        if (!TextUtils.isEmpty(textResult) && amount != null
            && presenter.trySend(amount)) {
          // INVISIBLE keeps the button's space in the layout while stopping further taps before
          // the next screen appears.
          mContinue.setVisibility(View.INVISIBLE);
          showCurrentStep();
        } else {
          mTransferError.setVisibility(View.VISIBLE);
        }
      });
    });
  }

  final void fadeInView(View v) {
    fadeIn(v, null);
  }

  private void fadeIn(View v, Runnable endAction) {
    // Each pass lasts 200 ms; ten reverse repeats make eleven passes, 2200 ms in all, and since
    // the count is odd the last pass runs forward and leaves the view fully opaque.
    ObjectAnimator anim = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
    anim.setDuration(200);
    anim.setRepeatCount(10);
    anim.setRepeatMode(ObjectAnimator.REVERSE);
    anim.setInterpolator(new LinearInterpolator());
    anim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // endAction may be null, as from fadeInView; it runs once, after the last pass.
        if (endAction != null) {
          endAction.run();
        }
      }
    });
    anim.start();
  }

  /**
   * Transition to new layout. Will use the new autotransition on API 19 and above.
   *
   * @param layout New layout to be applied
   * @param afterLayout Runnable operation to run after layout is set.
   */
  private void transitionToLayout(final int layout, final Runnable afterLayout) {
    // The fragment's root view must be a ViewGroup, because both branches cast it to one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Scene nextScene = Scene.getSceneForLayout((ViewGroup) getView(), layout, getActivity());
      // The enter action runs when the scene's layout has been placed in the root, so the views it
      // binds exist by then.
      nextScene.setEnterAction(afterLayout::run);
      TransitionManager.go(nextScene, new AutoTransition());
    } else {
      // Just change the layout.
      View newContent = LayoutInflater.from(getActivity()).inflate(layout, (ViewGroup) getView(),
          false);
      ((ViewGroup)getView()).removeAllViews();
      ((ViewGroup) getView()).addView(newContent);
      // Here the callback runs at once, before this method returns, unlike the scene path where it
      // runs on entering the scene.
      afterLayout.run();
    }
  }

}

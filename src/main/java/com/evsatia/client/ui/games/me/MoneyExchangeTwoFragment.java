/*
 * Runs a two-round fairness game on screen, with the current phase and all amounts held by a
 * FairnessTask. showCurrentStep reads the phase and picks a screen; each screen calls transitionTo
 * with a new layout and an action that rebinds views through updateLabels, fills the texts and
 * arms the Continue button. Each Continue click tells the FairnessTask to advance or record a
 * choice, then calls showCurrentStep again, so the fragment keeps no step state of its own. Phase
 * 73 ends the game by posting the built result on the event bus.
 */
package com.evsatia.client.ui.games.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import com.evsatia.client.R;
import com.evsatia.client.game.model.FairnessTask;
import com.evsatia.client.game.model.Money;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;
import com.evsatia.client.ui.views.InstrumentedTextView;
import com.evsatia.client.ui.views.MoneySeekBar;

import java.text.NumberFormat;

/**
 * Game logic lives in the FairnessTask field, not in the Mosby presenter that createPresenter
 * returns.
 */
public class MoneyExchangeTwoFragment  extends BaseMvpFragment {

  /**
   * Package-private so the generated binder in this package can assign them; each is refilled
   * after every layout change and is null whenever the current layout lacks its id.
   */
  View mUser;
  TextView mUserValue;
  TextView mUserName;
  View mOther;
  TextView mOtherValue;
  TextView mOtherName;

  TextView mTitle;
  TransferView mTransfer;
  TextView mTransferText;
  Button mContinue;

  EditText mTransferBox;
  TextView mTransferError;

  TextView mText;
  TextView mText2;
  MoneySeekBar mSeek;
  TextView mLeft;
  TextView mRight;
  TextView mValue;
  TextView mRating;
  /**
   * Created in onViewCreated, so it is null until the view exists; every show method and
   * updateLabels read it.
   */
  FairnessTask presenter;
  // Phases in which the user's name label is hidden and the other name is cleared.
  private int[] userStates = new int[]{0, 8, 1, 9};

  /**
   * Fills the transfer bar; first picks the round, which decides the presenter step the Continue
   * click takes.
   */
  private void showTransferProgress(final boolean first) {
    transitionTo(R.layout.fairness_progress, new Runnable() {
      @Override public void run() {
        updateLabels();
        ObjectAnimator transferAnimation =
                ObjectAnimator.ofFloat(mTransfer, "progress", 0F, 1F);
        // The bar waits 1000 ms and then fills over getTransferDuration, 2700 ms, so Continue is
        // revealed about 3.7 s after the scene enters.
        transferAnimation.setStartDelay(1000);
        transferAnimation.setDuration(getTransferDuration());
        transferAnimation.setInterpolator(new LinearInterpolator());
        transferAnimation.addListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            mTitle.setText(R.string.continue_);
            fadeIn(mTitle);
            mContinue.setVisibility(View.VISIBLE);
            mContinue.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                if (first) presenter.enterPhaseTwo();
                else presenter.enterPhaseTen();
                // Redraws from whatever phase the presenter now reports rather than assuming which
                // screen comes next.
                showCurrentStep();
              }
            });
          }
        });
        transferAnimation.start();
      }
    });
  }

  final long getTransferDuration() {
    return 2700L;
  }

  private void showPrompt(final boolean first) {
    transitionTo(R.layout.fairness_prompt, new Runnable() {
      @Override public void run() {
        updateLabels();
        // The me_text view of each layout that is cast to InstrumentedTextView in this class must
        // really be that type, or the cast throws.
        mText.setText(getString(R.string.fairness_prompt, presenter.getActiveLabel()));
        mContinue.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (first) presenter.enterPhaseThree();
            else presenter.enterPhaseThirty();
            showCurrentStep();
          }
        });
      }
    });
  }

  private void showResult(final boolean first) {
    transitionTo(R.layout.fairness_result, new Runnable() {
      @Override public void run() {
        updateLabels();
        // Only the main text differs between rounds; the second line uses the same string in both.
        if (first) {
          ((InstrumentedTextView)mText).setInstrumentedText(Html.fromHtml(
                  getString(R.string.fairness_result_one, presenter.getActiveLabel())
          ));
          mText2.setText(getString(R.string.fairness_result_two, presenter.getActiveLabel()));
        } else {
          ((InstrumentedTextView)mText).setInstrumentedText(Html.fromHtml(
                  getString(R.string.fairness_result, presenter.getActiveLabel())
          ));
          mText2.setText(getString(R.string.fairness_result_two, presenter.getActiveLabel()));
        }
        mContinue.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (first) presenter.beginFirstSelection();
            else presenter.beginSecondSelection();
            showCurrentStep();
          }
        });
      }
    });
  }

  private void showIntro(final boolean first) {
    transitionTo(R.layout.fairness_intro, new Runnable() {
      @Override public void run() {
        updateLabels();
        ((InstrumentedTextView)mText).setInstrumentedText(Html.fromHtml(
                getString(R.string.fairness_intro, presenter.getActiveRemaining().formatTrimmed())
        ));
        mContinue.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (first) presenter.enterPhaseOne();
            else presenter.enterPhaseNine();
            showCurrentStep();
          }
        });
      }
    });
  }

  private void showSeekBar(final boolean first) {
    transitionTo(R.layout.fairness_seek_bar, new Runnable() {
      @Override public void run() {
        updateLabels();
        mValue.setText(getString(R.string.fairness_value, presenter.getActiveLabel()));
        mSeek.setListener(new MoneySeekBar.OnSeekListener() {
          @Override public void onSelectionChanged(int position) {
            mContinue.setVisibility(View.VISIBLE);
            // Shows the raw seek position as a whole number in the default locale's format, e.g.
            // position 1500 becomes "1,500" in an English locale.
            mRating.setText(NumberFormat.getIntegerInstance().format(position));
          }
        });
        // The second round's rating is the last input before the result, so the button reads
        // Submit there.
        if (!first) {
          mContinue.setText(R.string.submit);
        }
        mContinue.setOnClickListener(view -> {
          if (first) presenter.setFirstScore(mSeek.getSelection());
          else presenter.setSecondScore(mSeek.getSelection());
          showCurrentStep();
        });
      }
    });
  }

  private void showSummary(final boolean first) {
    transitionTo(R.layout.fairness_summary, new Runnable() {
      @Override public void run() {
        updateLabels();
        if (first) {
          mText.setText(getString(R.string.fairness_summary,
                  presenter.getActiveLabel(),
                  presenter.getFirstAmountSent().format2(), presenter.getActiveFairnessValue().format2(),
                  presenter.getActiveRemaining().format2()));
          mContinue.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              presenter.recordFairnessFirstEnd();
              showCurrentStep();
            }
          });
        } else {
          // The second amount may be negative; its sign picks the string and only its absolute
          // value is shown, e.g. -2.5 selects the extortion text with an amount of 2.5.
          Money amount = presenter.getSecondAmountSent();
          float val = amount.getAmount();
          // This writes back into the Money object the presenter returned, before its text is
          // formatted.
          amount.setAmount(Math.abs(val));
          mText.setText(getString(val < 0 ? R.string.fairness_summary_extortion :
                          R.string.fairness_summary,
                  presenter.getActiveLabel(),
                  amount.format2(), presenter.getActiveFairnessValue().format2(),
                  presenter.getActiveRemaining().format2()));
          mContinue.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              presenter.recordFairnessSecondEnd();
              showCurrentStep();
            }
          });
        }
      }
    });
  }

  private void showConfirm() {
    transitionTo(R.layout.fairness_confirm, new Runnable() {
      @Override public void run() {
        updateLabels();
        mContinue.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            presenter.enterPhaseEight();
            showCurrentStep();
          }
        });
      }
    });
  }

  /**
   * Lets the player give or take up to 5 in steps of 0.5, with the middle of the bar meaning zero.
   */
  private void showRatingSeek() {
    transitionTo(R.layout.fairness_seek_bar_rating, new Runnable() {
      @Override public void run() {
        updateLabels();
        ((InstrumentedTextView)mText).setInstrumentedText(Html.fromHtml(getString(R.string.fairness_seek_rating,
                presenter.getActiveLabel(),
                presenter.getActiveLabel())));
        // 21 circles give positions 0 to 20, with 10 in the centre as zero.
        mSeek.setCircleCount(21);
        mContinue.setVisibility(View.INVISIBLE);
        mValue.setTextSize(48);
        mValue.setText(new Money(0).format2());
        mLeft.setText(R.string.none);
        mRight.setText(R.string.more);
        mSeek.setListener(new MoneySeekBar.OnSeekListener() {
          @Override public void onSelectionChanged(int position) {
            mContinue.setVisibility(View.VISIBLE);
            // Position 4 gives (4 - 10) * 0.5 = -3, shown with the negative string and an amount
            // of 3; position 20 gives +5.
            float value = (position - 10) * .5f;
            int stringId = value >= 0 ? R.string.fairness_seek_value : R.string.fairness_seek_value_negative;
            mValue.setText(getString(stringId, new Money(Math.abs(value)).format2()));
          }
        });
        mContinue.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Recomputes with the same formula as the listener, so the stored amount matches the
            // value last shown.
            float value = (mSeek.getSelection() - 10) * .5f;
            presenter.setSecondAmount(value);
            showCurrentStep();
          }
        });
      }
    });
  }

  /**
   * Reuses the rating layout but leaves the circle count as the layout sets it and keeps amounts
   * non-negative.
   */
  private void showMoneySeek() {
    transitionTo(R.layout.fairness_seek_bar_rating, new Runnable() {
      @Override public void run() {
        updateLabels();
        mContinue.setVisibility(View.INVISIBLE);
        mValue.setText(new Money(0).format2());
        ((InstrumentedTextView)mText).setInstrumentedText(Html.fromHtml(getString(R.string.fairness_seek_value_intro,
                presenter.getActiveLabel())));
        mSeek.setListener(new MoneySeekBar.OnSeekListener() {
          @Override public void onSelectionChanged(int position) {
            mContinue.setVisibility(View.VISIBLE);
            // Each step is worth 0.5, e.g. position 7 gives 3.5.
            float val = position * .5f;
            Money amount = new Money(val);
            mValue.setText(amount.format2());
          }
        });
        mContinue.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            float val = mSeek.getSelection() * .5f;
            presenter.setFirstAmount(val);
            showCurrentStep();
          }
        });
      }
    });
  }

  /**
   * The action must run only after the new layout is attached, because updateLabels binds views
   * from getView().
   */
  private void transitionTo(int layout, final Runnable action) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // On KitKat and later the scene's enter action runs the caller's action once the new layout
      // is in place, and AutoTransition animates the change.
      final Scene nextScene = Scene.getSceneForLayout((ViewGroup)getView(),
              layout, getActivity());
      nextScene.setEnterAction(new Runnable() {
        @SuppressLint("NewApi")
        @Override public void run() {
          action.run();
        }
      });
      TransitionManager.go(nextScene, new AutoTransition());
    } else {
      // Older devices get no animation: the root is emptied, the new layout is added by hand and
      // the action runs straight away.
      LayoutInflater li = LayoutInflater.from(getActivity());
      View v = li.inflate(layout, (ViewGroup)getView(), false);
      ((ViewGroup)getView()).removeAllViews();
      ((ViewGroup)getView()).addView(v);
      action.run();
    }
  }

  final void updateLabels() {
    // Rebinding on every screen is needed because each transition replaces the views the fields
    // held.
    ButterKnife.bind(this, getView());

    boolean user = false;
    // Linear scan of the four listed phases; a phase not in the list shows both names.
    for (int s : userStates) {
      if (s == presenter.getPhase()) {
        user = true;
        break;
      }
    }

    // Only layouts that contain the player panels get these labels; the value labels are not
    // checked separately and must exist whenever the panel does.
    if (mUser != null) {
      mUserValue.setText(presenter.getActiveRemaining().format2());
      // INVISIBLE rather than GONE keeps the name's space so the panel layout does not shift.
      mUserName.setVisibility(user ? View.INVISIBLE : View.VISIBLE);
    }
    if (mOther != null) {
      mOtherValue.setText(presenter.getActiveFairnessValue().format2());
      mOtherName.setText(user ? null : presenter.getActiveLabel());
    }
  }

  private void navigateNext() {
    getEventBus().post(new GameResultEvent(presenter.buildResult()));
  }

  final void showCurrentStep() {
    // Phases 0 to 7 drive the first round and 8, 9, 10, 30, 40, 51 and 62 the second; the same
    // screen methods serve both rounds, with the boolean picking the round.
    switch (presenter.getPhase()) {
      case 0:
        showIntro(true);
        break;

      case 1:
        showTransferProgress(true);
        break;

      case 2:
        showPrompt(true);
        break;

      case 3:
        showResult(true);
        break;

      case 4:
        showMoneySeek();
        break;

      case 5:
        showSummary(true);
        break;

      case 6:
        showSeekBar(true);
        break;

      case 7:
        showConfirm();
        break;

      case 8:
        showIntro(false);
        break;

      case 9:
        showTransferProgress(false);
        break;

      case 10:
        showPrompt(false);
        break;

      case 30:
        showResult(false);
        break;

      case 40:
        showRatingSeek();
        break;

      case 51:
        showSummary(false);
        break;

      case 62:
        showSeekBar(false);
        break;

      // The end of the game: no new screen, only the result event.
      case 73:
        navigateNext();
        break;

      // Any other phase leaves the current screen as it is.
      default:
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Only the starting container; every step replaces its contents through transitionTo.
    return inflater.inflate(R.layout.game_fairness0, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A new FairnessTask is built each time the view is created, and the first screen is drawn
    // from its starting phase.
    presenter = new FairnessTask(getActivity());
    showCurrentStep();
  }

  @Override
  public MvpPresenter createPresenter() {
    // A plain Mosby presenter satisfies the base class; it holds no game state.
    return new MvpBasePresenter<>();
  }

  final void fadeIn(View fadeView) {
    // Passes no follow-up action, so nothing runs when the fade ends.
    fadeInThen(fadeView, null);
  }

  private void fadeInThen(final View v, final Runnable next) {
    final ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(
            v, View.ALPHA, 0F, 1F);
    // With 10 repeats in REVERSE mode the animation plays 11 runs of 200 ms, about 2.2 s of
    // blinking; the 11th run goes forward, so the view ends fully opaque.
    fadeInAnimation.setDuration(200);
    fadeInAnimation.setRepeatCount(10);
    fadeInAnimation.setRepeatMode(ValueAnimator.REVERSE);
    fadeInAnimation.setInterpolator(new LinearInterpolator());
    fadeInAnimation.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        if (next != null) next.run();
      }
    });
    fadeInAnimation.start();
  }
}

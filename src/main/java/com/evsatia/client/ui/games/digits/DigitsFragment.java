/*
 * Runs a digit-span memory test. A DigitSpanTask supplies a digit sequence; the screen flashes its
 * digits one at a time, asks the user to type them back, shows right-or-wrong feedback, and moves
 * to the next span until the task reaches its end state. updateState is the single dispatcher: it
 * asks the task for its state and shows the matching screen. Timed steps run through one Handler
 * that calls back into updateState. The game starts only after the input area's first layout, and
 * the finish button posts the task's result on the event bus.
 */
package com.evsatia.client.ui.games.digits;

import com.evsatia.client.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.game.model.DigitSpanTask;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;

import java.text.NumberFormat;

/**
 * Simple view with a random number needing to be memorized, then recalled after
 * some period.
 */
public class DigitsFragment extends BaseMvpFragment {

    View mDigitsShowView;
    View mEndView;
    View mUnderline;
    TextView mMaxDigits;
    ViewGroup mIndicators;

    TextView mTextView;
    View mDigitsInputView;
    EditText mEditText;
    Button mSubmit;
    private DigitSpanTask game;
    private Handler handler;
    private TextWatcher inputWatcher;

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The game waits for the first layout pass of the input area, then the listener removes
        // itself, so later relayouts of that view do not start a new game.
        mDigitsInputView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom,
                                       final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                startGame();
                mDigitsInputView.removeOnLayoutChangeListener(this);
            }
        });
    }

    private void startGame() {
        handler = new Handler();
        game = new DigitSpanTask();
        // start and startNextSequence both run before the first updateState, which then reads the
        // task's state to choose the first screen.
        game.start();

        mDigitsShowView.setVisibility(View.INVISIBLE);
        mDigitsInputView.setVisibility(View.INVISIBLE);

        game.startNextSequence();
        updateState();
    }

    private void showDigits() {
        mDigitsInputView.setVisibility(View.INVISIBLE);
        mDigitsShowView.setVisibility(View.VISIBLE);
        mEndView.setVisibility(View.GONE);

        // After a 1000 ms start, each tick flips visible. On becoming visible it shows the digit
        // at index and waits 200 ms; on becoming hidden it clears the text, advances index and
        // waits 1000 ms. For "12" the ticks show 1, clear, show 2, clear; the fifth tick finds
        // index 2 at the end, calls beginRecall and stops rescheduling.
        handler.postDelayed(new Runnable() {
            private int index = 0;
            private boolean visible = false;

            @Override
            public void run() {
                visible = !visible;
                String sequence = game.getSequence();
                if (index >= sequence.length()) {
                    game.beginRecall();
                    updateState();
                    return;
                }
                if (!visible) {
                    mTextView.setText(null);
                    index++;
                } else {
                    String out = game.getSequence().substring(index, index + 1);
                    mTextView.setText(out);
                }
                handler.postDelayed(this, visible ? 200 : 1000);
            }
        }, 1000);
    }

    private void showResults() {
        mDigitsInputView.setVisibility(View.GONE);
        mDigitsShowView.setVisibility(View.GONE);
        mEndView.setVisibility(View.VISIBLE);
        // The best span uses the default locale's integer format, so 1234 reads 1,234 in a US
        // locale.
        mMaxDigits.setText(NumberFormat.getIntegerInstance().format(game.getBestSpan()));
    }

    private void showInput() {
        mDigitsInputView.setVisibility(View.VISIBLE);
        mDigitsInputView.requestFocus();
        mDigitsShowView.setVisibility(View.INVISIBLE);
        mEndView.setVisibility(View.GONE);
        mSubmit.setVisibility(View.VISIBLE);
        mIndicators.setVisibility(View.GONE);
        mUnderline.setBackgroundResource(R.color.digits_entry);
        // The old watcher is removed before the field is cleared, so the cleared text is not
        // recorded as input.
        mEditText.removeTextChangedListener(inputWatcher);
        mEditText.setText(null);
        mEditText.setEnabled(true);
        mEditText.setTextColor(getResources().getColor(R.color.digits_entry));

        final InputMethodManager inputMethodManager =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        mEditText.addTextChangedListener(inputWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The whole current text, not just the changed part, is passed on every edit.
                game.recordInput(String.valueOf(s));
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });

        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }

    private void showFeedback() {
        mSubmit.setVisibility(View.GONE);
        mIndicators.setVisibility(View.VISIBLE);
        // The same color is used for the text and the underline; a wrong answer uses the error
        // color.
        int feedbackColor = getResources().getColor(game.isCorrect() ? 2131099785 : R.color.colorError);
        mEditText.setTextColor(feedbackColor);
        mEditText.setEnabled(false);
        mUnderline.setBackgroundColor(feedbackColor);
        // A correct answer shows only the middle indicator, with the success icon.
        if (game.isCorrect()) {
            mIndicators.getChildAt(0).setVisibility(View.GONE);
            mIndicators.getChildAt(1).setVisibility(View.VISIBLE);
            mIndicators.getChildAt(2).setVisibility(View.GONE);
            ((ImageView) mIndicators.getChildAt(1)).setImageResource(R.drawable.ic_game_success);
        } else {
            // A wrong answer shows one indicator per failure, capped at the three children. For
            // example, two failures show children 0 and 1 and hide child 2. Only the middle child
            // gets the strike icon here.
            for (int i = 0; i < 3; i++) {
                mIndicators.getChildAt(i).setVisibility(i < game.getFailureCount() ? View.VISIBLE : View.GONE);
            }
            ((ImageView) mIndicators.getChildAt(1)).setImageResource(R.drawable.ic_digits_strike);
        }
        // After one second the task advances to the next span, and updateState picks the next
        // screen from its new state.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                game.advanceSpan();
                updateState();
            }
        }, 1000);
    }

    private void navigateToNext() {
        // Posts the task's result, wrapped in a GameResultEvent, on the event bus.
        getEventBus().post(new GameResultEvent(game.buildResult()));
    }

    private void updateState() {
        // When the fragment is not visible no screen changes, though delayed callbacks still move
        // the task forward before calling here.
        if (!isVisible()) return;
        // States 1 to 4 select digits, input, feedback and results. Any other value leaves the
        // screen as it is.
        switch (game.getState()) {
            case 1:
                showDigits();
                break;
            case 2:
                showInput();
                break;
            case 3:
                showFeedback();
                break;
            case 4:
                showResults();
                break;
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.game_digits, container, false);
    }

    void onSubmitButtonClicked() {
        String input = mEditText.getText().toString();
        // Empty or non-digit input is ignored, and the field stays enabled for another try.
        if (TextUtils.isEmpty(input)) return;
        if (!TextUtils.isDigitsOnly(input)) return;
        // The field is locked and the keyboard hidden before submitting, so no later edit reaches
        // recordInput. updateState then shows whatever state the task moved to.
        mEditText.setEnabled(false);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        game.submitResponse(input);
        updateState();
    }

    void onFinishClicked() {
        navigateToNext();
    }
}

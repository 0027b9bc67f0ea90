/*
 * Screen for a timed number-sequence game. A horizontal list of five cells shows the current
 * sequence: filled entries are read-only and a null entry is a numeric input whose text is copied
 * into input. dispatchState reads the SurveyTask state. State 0 shows the item and starts a
 * countdown, state 1 waits the task's timeout and then calls beginItem, and state 2 posts the
 * result on the event bus. Pressing submit, or the countdown running out, calls checkAnswer, which
 * dispatches again only when recordAnswer returns true. onStop cancels the timer and any pending
 * advance, and onStart reposts that advance.
 */
package com.evsatia.client.ui.games.sequences;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsatia.client.R;
import com.evsatia.client.game.model.sequence.data.SequenceData;
import com.evsatia.client.game.model.SurveyTask;
import com.evsatia.client.presentation.shared.SharedPresenterScreen;
import com.evsatia.client.ui.games.GameResultEvent;

import java.util.List;

public class SequencesFragment extends SharedPresenterScreen {

    // Game constants
    private static final long gameLengthMs = 30000;
    /**
     * Each tick, every 200 ms, recomputes the progress bar percentage.
     */
    private static final long updateCountdownInterval = 200;

    // Game state
    private SurveyTask game;
    /**
     * The countdown length for every item. It is set to gameLengthMs before the first dispatch.
     */
    private long totalTime;
    private long remainingTime;
    /**
     * Stays null until the first startCountdown. checkAnswer, navigateToNext and state 2 call
     * cancel on it directly, so they rely on a countdown having already started.
     */
    private CountDownTimer timer;
    private final Handler handler = new Handler();
    /**
     * True from advanceAfterDelay until the runnable runs. onStop removes the callback but leaves
     * this set, so onStart knows to post it again.
     */
    private boolean advancePending;
    /**
     * Clears the flag first, then starts the next item in the task and dispatches, which in state
     * 0 shows it and restarts the countdown.
     */
    private final Runnable advanceRunnable = () -> {
        advancePending = false;
        game.beginItem();
        dispatchState();
    };
    /**
     * The latest text of the input cell, passed to checkAnswer on submit. State 0 sets it to null,
     * so it stays null until the user types.
     */
    private String input;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.counterText)
    TextView counterText;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.submit_button)
    Button submitButton;

    private SequenceAdapter adapter;

    /**
     * View holder for the recycler view cell
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt)
        EditText txt;
        @BindView(R.id.cartTextView)
        TextView cartTextView;


        /**
         * The views are looked up by id here, so the fields are filled as soon as the holder is
         * built.
         */
        public Holder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            txt = itemView.findViewById(R.id.txt);
            cartTextView = itemView.findViewById(R.id.cartTextView);
        }
    }

    /**
     * Adapter showing the cells of the current sequence
     */
    private class SequenceAdapter extends RecyclerView.Adapter<Holder> {
        /**
         * The task's own list, assigned by setSequence. A null entry marks the blank the user must
         * fill in.
         */
        private List<Integer> items;



        /**
         * A single watcher shared by all cells. On every change it copies the full current text
         * into the fragment's input.
         */
        private TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                input = String.valueOf(s);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        };


        @Override
        public void onBindViewHolder(Holder holder, int position) {
            boolean itemPopulated = items.get(position) != null;
            // A recycled holder may still carry the watcher from an earlier input binding.
            // Removing it first stops an answer cell's setText from overwriting input, and stops
            // showInputCell from attaching it twice.
            holder.txt.removeTextChangedListener(inputWatcher);

            if (itemPopulated) {
                showAnswerCell(holder.txt, holder.cartTextView, holder.img, position);
            } else {
                showInputCell(holder.txt, holder.cartTextView, holder.img);
                // A tap focuses the field and forces the soft keyboard open. getSystemService may
                // return null, hence the check.
                holder.txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.txt.requestFocus();
                        holder.txt.setFocusableInTouchMode(true);
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm != null){
                            imm.showSoftInput(holder.txt, InputMethodManager.SHOW_FORCED);
                        }
                    }
                });

                // The keyboard is requested on every focus change, whether the field gains or
                // loses focus, since isFocused is not checked.
                holder.txt.setOnFocusChangeListener((v, isFocused) -> {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null){
                        imm.showSoftInput(holder.txt, InputMethodManager.SHOW_FORCED);
                    }
                });
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflatert = getActivity().getLayoutInflater();
            View view = inflatert.inflate(R.layout.evsatia_sequence, parent, false);
            return new Holder( view);
        }


        @Override
        public int getItemCount() {
            // Always five cells, whatever the size of items. onBindViewHolder reads items at
            // positions 0 to 4, so every sequence must hold at least five entries.
            return 5;
        }

        private void setSequence(SequenceData sequence) {
            items = sequence.data;
            // Rebinds every cell, so each cell switches between answer and input form to match the
            // new list.
            this.notifyDataSetChanged();
        }


        /**
         * Shows a given number of the sequence in a cell that can't be edited
         */
        private void showAnswerCell(EditText txt, TextView cartTextView, ImageView img, int index) {
            // The EditText is hidden but still gets the number and loses keyboard input through
            // input type 0. cartTextView is the view that actually shows the value.
            img.setImageResource(R.drawable.ic_completed_dot_blue);
            txt.setInputType(0);
            txt.setTextIsSelectable(true);
            txt.setClickable(false);
            txt.setVisibility(View.INVISIBLE);
            txt.setText(items.get(index).toString());
            txt.setTextColor(getResources().getColor(R.color.white));

            cartTextView.setVisibility(View.VISIBLE);
            cartTextView.setText(items.get(index).toString());
            cartTextView.setTextColor(getResources().getColor(R.color.white));
        }


        /**
         * Shows an empty numeric cell for the user's answer
         */
        private void showInputCell(EditText txt, TextView cartTextView, ImageView img) {
            img.setImageResource(R.drawable.ic_uncompleted_dot_white);
            cartTextView.setVisibility(View.INVISIBLE);
            txt.setVisibility(View.VISIBLE);
            // Clearing the text before the watcher is attached gives a reused input cell an empty
            // field without touching input.
            txt.setText(null);
            txt.setInputType(InputType.TYPE_CLASS_NUMBER);
            txt.setClickable(true);
            txt.setFocusable(true);
            txt.setTextColor(getResources().getColor(R.color.steel_grey));

            txt.addTextChangedListener(inputWatcher);
        }



    }





    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragments_view = inflater.inflate(R.layout.fragment_sequences, container, false);
        return fragments_view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The advance is reposted with the full timeout, not the time that was left. The countdown
        // cancelled in onStop is not restarted here.
        if (advancePending) {
            handler.postDelayed(advanceRunnable, game.getTimeoutMs());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(advanceRunnable);
        if (timer != null){
            timer.cancel();
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // ButterKnife fills the annotated fields; the findViewById calls below then assign the
        // same ids again.
        ButterKnife.bind(this, rootView);

        progressBar = rootView.findViewById(R.id.progressBar);
        counterText = rootView.findViewById(R.id.counterText);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        EditText txt = rootView.findViewById(R.id.txt);
        submitButton = rootView.findViewById(R.id.submit_button);

        // Initialize game
        game = new SurveyTask(getActivity().getResources());

        // Render first question
        adapter = new SequenceAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),  LinearLayoutManager.HORIZONTAL, false));

        // Start test
        adapter.setSequence(game.currentItem());
        totalTime = gameLengthMs;
        input = "";
        // startCountdown overwrites this with totalTime during the first dispatch.
        remainingTime = 29000;
        dispatchState();


        submitButton.setOnClickListener( v-> {
            if (timer != null) {
                timer.cancel();
            }
            // Sends whatever the watcher last stored, which is null if nothing was typed since the
            // item was shown.
            checkAnswer(input);
        });

    }




    /**
     * Record an answer to the item
     */
    private void checkAnswer(String input) {
        // Record answer, advance
        timer.cancel();
        // When recordAnswer returns false, nothing is dispatched and the countdown stays
        // cancelled.
        if (game.recordAnswer(input)) {
            dispatchState();
        }
    }


    /**
     * Pause before starting the next item
     */
    private void advanceAfterDelay() {
        advancePending = true;
        handler.postDelayed(advanceRunnable, game.getTimeoutMs());
    }

    /**
     * Show the current sequence and the item counter
     */
    private void showCurrentSequence() {
        SequenceData sequence = game.currentItem();
        // getIndex counts from zero, so the first item shows 1/20. The total of 20 is fixed text.
        int surveySeq = game.getIndex() + 1;
        progressBar.setProgress((int) totalTime);
        String txt = surveySeq + "/20";
        counterText.setText(txt);
        adapter.setSequence(sequence);


    }


    /**
     * Count down the time for the current item, submit an empty answer when it runs out
     */
    private void startCountdown() {
        remainingTime = totalTime;
        progressBar.setProgress((int) remainingTime);
        timer = new CountDownTimer(totalTime, updateCountdownInterval) {
            @Override
            public void onFinish() {
                // Running out of time submits null as the answer.
                checkAnswer(null);
            }


            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                // The product is computed in long arithmetic. For example, 15000 ms left of 30000
                // gives 15000 * 100 / 30000 = 50.
                int progress = (int) ((remainingTime * 100) / totalTime);
                progressBar.setProgress(progress);
            }
        };
        timer.start();
    }

    /**
     * Post the game result
     */
    private void navigateToNext() {
        // Returns without posting when getEvsatiaActivity gives null.
        if (getEvsatiaActivity() == null) {
            return;
        }
        // show results
        timer.cancel();
        getEventBus().post(new GameResultEvent(game.buildResult()));
    }


    /**
     * Run through state machine
     */
    private void dispatchState() {
        // Any state other than 0, 1 or 2 falls through and does nothing, so the game stays where
        // it is.
        switch (game.getState()) {

            case 0: { // show the item
                showCurrentSequence();
                startCountdown();
                // Set after the cells are bound, so a submit with nothing typed sends null rather
                // than the previous answer.
                input = null;
                break;
            }
            case 1: { // pause before the next item
                advanceAfterDelay();
                break;
            }
            case 2: { // game over
                timer.cancel();
                navigateToNext();
                break;
            }
        }
    }


}

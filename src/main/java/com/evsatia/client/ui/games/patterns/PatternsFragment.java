/*
 * Runs a timed pattern puzzle in which each question shows an 8-by-5 grid of coloured cells and
 * six candidate answers, and the player has 20 seconds to tap one. onViewCreated builds the
 * PuzzleTask and both adapters. startTimer then redraws the views for the current question and
 * starts its countdown. A tap or the end of the countdown records an answer through submitAnswer
 * and calls advance, which either starts the next question or posts the result on the event bus
 * once the task is finished. Both adapters re-read game.currentQuestion() on every bind, so
 * notifyDataSetChanged is enough to show a new question.
 */
package com.evsatia.client.ui.games.patterns;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.R;
import com.evsatia.client.game.model.PuzzleTask;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PatternsFragment extends BaseMvpFragment {

    /**
     * Bound by ButterKnife from fragment_patterns. mProgress shows the question number out of the
     * total, mRecycler holds the six answer options and mRecyclerQuestions holds the eight pattern
     * rows.
     */
    @BindView(R.id.progress) TextView mProgress;
    @BindView(R.id.recycler) RecyclerView mRecycler;
    @BindView(R.id.recyclerquestions) RecyclerView mRecyclerQuestions;
    @BindView(R.id.timer) TextView mTimer;

    /**
     * Created in onViewCreated and read by both adapters, the timer callbacks and the click
     * handler. It must be set before either adapter is constructed, because their field
     * initialisers call currentQuestion().
     */
    private PuzzleTask game;
    /**
     * Replaced with a fresh countdown on every question. submitAnswer cancels it, so it has to
     * exist before any answer is submitted.
     */
    private CountDownTimer timer;
    /**
     * Set in onViewCreated. startTimer calls notifyDataSetChanged on both, so it must not run
     * before they exist.
     */
    BoxAdapter boxAdapter;
    QuestionAdapter questionAdapter;

    /**
     * Shows the current question and starts its 20-second countdown. onViewCreated calls it for
     * the first question and advance calls it for each later one.
     */
    private void startTimer() {

        // Pulling current question
        PuzzleTask.Question current = game.currentQuestion();

        // The index is zero-based, so at index 2 of 10 the label is built from 3 and 10.
        mProgress.setText(getString(R.string.task_progress, game.getIndex() + 1, game.getCount()));

        // Setting up Views
        mTimer.setVisibility(View.VISIBLE);

        // Refreshing adapters
        boxAdapter.notifyDataSetChanged();
        // Both adapters read game.currentQuestion() on each bind, so these calls are what make the
        // grid and the options redraw for the new question.
        questionAdapter.notifyDataSetChanged();

        // Grouping pattern in rows of 5, filling the empty spots with an empty box
        groupIntoRows(current.question);

        // Timer setup and actions
        mTimer.setText(getString(R.string.seconds_remaining, 20));
        // The countdown runs 20000 ms in total and ticks every 200 ms, so the shown second changes
        // close to the real boundary.
        timer = new CountDownTimer(20000, 200) {
            @Override
            public void onFinish() {
                // Callbacks are ignored while the fragment is not visible, so no timeout answer is
                // recorded and no next question starts then.
                if (isVisible()) {
                    mTimer.setText(getString(R.string.seconds_remaining, 0));
                    // -1 is recorded when time runs out. It lies outside the 0 to 5 range that a
                    // tap can submit.
                    submitAnswer(-1);
                    advance();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps the display from reaching 0 before onFinish. 19850 ms shows
                // 20, and 150 ms shows 1.
                int seconds = (int) Math.ceil(millisUntilFinished / 1000d);
                if (isVisible()) {
                    mTimer.setText(getString(R.string.seconds_remaining, seconds));
                }
            }
        };
        timer.start();
    }

    private void showResults() {
        // Hands the result off on the event bus. The fragment itself draws no result screen.
        getEventBus().post(new GameResultEvent(game.buildResult()));
    }

    /**
     * Called after every answer, whether it came from a tap or from a timeout.
     */
    private void advance() {
        if (game.isFinished()) {
            showResults();
        } else if (isVisible()) {
            startTimer();
        }
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment machinery, which adds the returned view
        // to container itself.
        View result = inflater.inflate(R.layout.fragment_patterns, container, false);
        return result;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Get Patterns game
            game = new PuzzleTask(getActivity().getResources());
            // The adapters are created only after game is assigned, because their round fields
            // call game.currentQuestion() at construction.
            boxAdapter = new BoxAdapter();
            mRecycler.setAdapter(boxAdapter);
            // Two columns over six answers gives three rows of two options.
            mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            questionAdapter = new QuestionAdapter();
            mRecyclerQuestions.setAdapter(questionAdapter);
            mRecyclerQuestions.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A task that is already finished when created goes straight to the result event
            // without starting a countdown.
            if (game.isFinished()) {
                showResults();
            } else {
                startTimer();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expands the question into exactly 40 entries by repeating it from the start, then blanks
     * four fixed slots with "e". With ["y","g","b"], slot 3 is "y" again and slot 32 is "b" (32 %
     * 3 = 2), while slots 33, 34, 38 and 39 become "e". An empty list throws ArithmeticException
     * from the modulo.
     */
    private List<String> padSequence(List<String> list) {
        List<String> paddedList = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            int index = i % list.size();
            String currentString = "e";
            // Split into rows of five, these slots are the last two cells of zero-based rows 6 and
            // 7. Together they form a 2x2 blank block at the bottom right, which matches the four
            // boxes each answer option colours.
            if (i != 39 && i != 38 && i != 34 && i != 33) {
                currentString = list.get(index);
            }
            paddedList.add(currentString);
        }
        return paddedList;
    }

    /**
     * The fragment has no presenter logic, so a plain MvpBasePresenter satisfies the base class.
     */
    @Override public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    /**
     * Pads the question to 40 entries and splits it, in order, into 8 lists of 5. Row r holds
     * entries 5r to 5r+4.
     */
    private List<List<String>> groupIntoRows(List<String> patterns) {
        patterns = padSequence(patterns);
        List<List<String>> groupedInRowsBigList = new ArrayList<>();
        List<String> groupedInRows = new ArrayList<>();
        // The first entry of each row is added before the inner loop, because that loop stops as
        // soon as i reaches a multiple of 5.
        groupedInRows.add(patterns.get(0));
        int i = 1;
        while (i < 40) {
            // Starting from i = 1, this adds entries 1 to 4 and leaves i at 5, the start of the
            // next row.
            for (; i % 5 != 0; i++) {
                groupedInRows.add(patterns.get(i));
            }
            List<String> temp = new ArrayList<>();
            temp.clear();
            // A copy is stored because groupedInRows is cleared and reused. Storing groupedInRows
            // itself would leave every row pointing at the same emptied list.
            temp.addAll(groupedInRows);
            groupedInRowsBigList.add(temp);
            groupedInRows.clear();
            // After the eighth row i is 40, so nothing is read past the end and the while loop
            // exits with 8 rows. Otherwise the next row's first entry is added and i moves past
            // it, as before the loop.
            if (i < 40) {
                groupedInRows.add(patterns.get(i));
                i++;
            }
        }
        return groupedInRowsBigList;
    }

    /**
     * View holder for one answer option in item_box. It has four boxes coloured from the option's
     * entries and the rect container that takes the tap.
     */
    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.box1) View box1;
        @BindView(R.id.box2) View box2;
        @BindView(R.id.box3) View box3;
        @BindView(R.id.box4) View box4;
        @BindView(R.id.rect) RelativeLayout rect;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One row of item_question_row, holding five coloured cells plus boxAns4 and boxAns5, which
     * are shown when the cell in column 4 or 5 is blank.
     */
    static class QuestionsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.box1) View box1;
        @BindView(R.id.box2) View box2;
        @BindView(R.id.box3) View box3;
        @BindView(R.id.box4) View box4;
        @BindView(R.id.box5) View box5;
        @BindView(R.id.boxAns5) View boxAns5;
        @BindView(R.id.boxAns4) View boxAns4;
        @BindView(R.id.row) RelativeLayout row;

        public QuestionsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adapter to bind options as box answers in the Holder
     */
    private class BoxAdapter extends RecyclerView.Adapter<Holder> {

        // Pull current question
        private PuzzleTask.Question round = game.currentQuestion();

        /**
         * Binds answer option number position (0 to 5). round is reassigned on every bind, so
         * after notifyDataSetChanged the options belong to the new question.
         */
        @Override public void onBindViewHolder(Holder holder, final int position) {
            round = game.currentQuestion();
            // Each option is a list of letters. Only the first four are drawn, into box1 to box4
            // in order, and a letter not matched below leaves that box's background as it was.
            List<String> patterns = round.answers.get(position);
            //Drawing boxes and respective color
            for (int i = 0; i < patterns.size(); i++) {
                String pattern = patterns.get(i);
                // A switch on a String throws NullPointerException if an entry is null.
                switch (pattern) {
                    case "y":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.yellow));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.yellow));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.yellow));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.yellow));
                        }
                        break;

                    case "g":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.ppf_color_green));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.ppf_color_green));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.ppf_color_green));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.ppf_color_green));
                        }
                        break;

                    case "b":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.blue));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.blue));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.blue));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.blue));
                        }
                        break;

                    case "r":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.red));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.red));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.red));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.red));
                        }
                        break;

                    case "m":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.magenta));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.magenta));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.magenta));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.magenta));
                        }
                        break;

                    case "n":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.gray));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.gray));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.gray));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.gray));
                        }
                        break;

                    case "d":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        }
                        break;

                    case "o":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.orange));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.orange));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.orange));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.orange));
                        }
                        break;
                }
            }

            // On tap send answer and advance
            holder.rect.setOnClickListener(view -> {
                if (timer != null) {
                    timer.cancel();
                }
                // position is the adapter index captured at bind time, so tapping the third option
                // submits 2.
                submitAnswer(position);
                advance();
            });
        }

        /**
         * Every answer option is inflated from item_box with the activity's inflater.
         */
        @Override public Holder onCreateViewHolder(ViewGroup parent, int position) {
            View view = getActivity().getLayoutInflater()
                    .inflate(R.layout.item_box, parent, false);
            return new Holder(view);
        }

        @Override public int getItemCount() {
            // The count is fixed, so every question must supply at least six answers or
            // answers.get(position) throws.
            return 6; // Six possible answers
        }
    }

    private class QuestionAdapter extends RecyclerView.Adapter<QuestionsHolder> {

        // Pulling question round
        private PuzzleTask.Question round = game.currentQuestion();

        /**
         * Binds row position (0 to 7) of the question grid. Each bind re-pads and re-splits the
         * whole question and then takes only its own row.
         */
        @Override public void onBindViewHolder(QuestionsHolder holder, int position) {
            round = game.currentQuestion();
            List<String> patterns = round.question;
            List<List<String>> list = groupIntoRows(patterns);

            //Drawing question pattern in boxes and desired color
            for (int i = 0; i < 5; i++) {
                // After padding every row has exactly five entries, so i stays within the row.
                String currentPattern = list.get(position).get(i);
                switch (currentPattern) {
                    case "y":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.yellow));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.yellow));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.yellow));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.yellow));
                            // A coloured cell in column 4 or 5 hides the answer slot drawn over
                            // it, and the "e" case shows it again. Both states are set explicitly
                            // because recycled holders would otherwise keep the previous row's
                            // visibility.
                            holder.boxAns4.setVisibility(View.INVISIBLE);
                        } else if (i == 4) {
                            holder.box5.setBackgroundColor(getResources().getColor(R.color.yellow));
                            holder.boxAns5.setVisibility(View.INVISIBLE);
                        }
                        break;

                    case "g":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.ppf_color_green));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.ppf_color_green));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.ppf_color_green));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.ppf_color_green));
                            holder.boxAns4.setVisibility(View.INVISIBLE);
                        } else if (i == 4) {
                            holder.box5.setBackgroundColor(getResources().getColor(R.color.ppf_color_green));
                            holder.boxAns5.setVisibility(View.INVISIBLE);
                        }
                        break;

                    case "b":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.blue));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.blue));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.blue));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.blue));
                            holder.boxAns4.setVisibility(View.INVISIBLE);
                        } else if (i == 4) {
                            holder.box5.setBackgroundColor(getResources().getColor(R.color.blue));
                            holder.boxAns5.setVisibility(View.INVISIBLE);
                        }
                        break;

                    case "r":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.red));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.red));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.red));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.red));
                            holder.boxAns4.setVisibility(View.INVISIBLE);
                        } else if (i == 4) {
                            holder.box5.setBackgroundColor(getResources().getColor(R.color.red));
                            holder.boxAns5.setVisibility(View.INVISIBLE);
                        }
                        break;

                    case "m":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.magenta));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.magenta));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.magenta));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.magenta));
                            holder.boxAns4.setVisibility(View.INVISIBLE);
                        } else if (i == 4) {
                            holder.box5.setBackgroundColor(getResources().getColor(R.color.magenta));
                            holder.boxAns5.setVisibility(View.INVISIBLE);
                        }
                        break;

                    case "n":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.gray));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.gray));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.gray));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.gray));
                            holder.boxAns4.setVisibility(View.INVISIBLE);
                        } else if (i == 4) {
                            holder.box5.setBackgroundColor(getResources().getColor(R.color.gray));
                            holder.boxAns5.setVisibility(View.INVISIBLE);
                        }
                        break;

                    case "d":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                            holder.boxAns4.setVisibility(View.INVISIBLE);
                        } else if (i == 4) {
                            holder.box5.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                            holder.boxAns5.setVisibility(View.INVISIBLE);
                        }
                        break;

                    case "o":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.orange));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.orange));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.orange));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.orange));
                            holder.boxAns4.setVisibility(View.INVISIBLE);
                        } else if (i == 4) {
                            holder.box5.setBackgroundColor(getResources().getColor(R.color.orange));
                            holder.boxAns5.setVisibility(View.INVISIBLE);
                        }
                        break;

                    // "e" marks a blank cell and is painted white_14. In columns 4 and 5 its
                    // answer slot is made visible, and padSequence forces this in the last two
                    // rows.
                    case "e":
                        if (i == 0) {
                            holder.box1.setBackgroundColor(getResources().getColor(R.color.white_14));
                        } else if (i == 1) {
                            holder.box2.setBackgroundColor(getResources().getColor(R.color.white_14));
                        } else if (i == 2) {
                            holder.box3.setBackgroundColor(getResources().getColor(R.color.white_14));
                        } else if (i == 3) {
                            holder.box4.setBackgroundColor(getResources().getColor(R.color.white_14));
                            holder.boxAns4.setVisibility(View.VISIBLE);
                        } else if (i == 4) {
                            holder.box5.setBackgroundColor(getResources().getColor(R.color.white_14));
                            holder.boxAns5.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }

        /**
         * Every grid row is inflated from item_question_row.
         */
        @Override public QuestionsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater()
                    .inflate(R.layout.item_question_row, parent, false);
            return new QuestionsHolder(view);
        }

        @Override public int getItemCount() {
            // 8 rows of 5 match the 40 entries that groupIntoRows always returns.
            return 8; // Eight rows of five boxes
        }
    }

    /**
     * Called with the tapped position or with -1 from onFinish. Cancelling first stops a pending
     * onFinish from submitting a second answer for the same question.
     */
    private void submitAnswer(int answer) { // Stop the timer and record the answer
        timer.cancel();
        game.submitAnswer(answer);
    }
}

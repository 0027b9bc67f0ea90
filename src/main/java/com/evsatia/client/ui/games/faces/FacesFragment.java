/*
 * Runs the emotion-recognition game: each stimulus shows a question, an optional story and a face
 * image under a countdown, and the player answers from a grid of emotion labels. onViewCreated
 * builds the EmotionTask from resources, installs the answer adapter and calls advance. Each
 * answer click cancels the running timer, records the chosen value in the task and calls advance
 * again. advance either shows the next question or, once the task reports it is finished, posts a
 * GameResultEvent on the event bus. When the timer runs out it only hides the stimulus and never
 * records an answer or moves on.
 */
package com.evsatia.client.ui.games.faces;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.R;
import com.evsatia.client.game.model.EmotionTask;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameResultEvent;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.io.IOException;

public class FacesFragment extends BaseMvpFragment {
    @BindView(R.id.facecard_progress)
    TextView mProgress;
    @BindView(R.id.facecard_title)
    TextView mTitle;
    @BindView(R.id.facecard_image)
    ImageView mImage;
    @BindView(R.id.facecard_story)
    TextView mStory;
    @BindView(R.id.facecard_timer)
    TextView mTimer;
    @BindView(R.id.facecard_recycler)
    RecyclerView mRecycler;

    /**
     * Created in onViewCreated; stays null if reading the task's resources throws.
     */
    private EmotionTask gameModel;
    /**
     * Countdown of the current question, replaced on each showQuestion and cancelled when an
     * answer is clicked.
     */
    private CountDownTimer timer;
    /**
     * Read from the dyslexia fragment argument; it doubles the time only for stimuli that have a
     * story.
     */
    private boolean dyslexiaMode;

    public FacesFragment() {
    }

    private void showQuestion() {
        final EmotionTask.EmotionStimulus stimulus = gameModel.currentStimulus();
        mTitle.setText(stimulus.question);
        mStory.setText(stimulus.story);
        mImage.setVisibility(View.VISIBLE);
        mStory.setVisibility(View.VISIBLE);
        // Face images are bundled assets named after the stimulus, so an image name x loads
        // faces/x.jpg from the assets, scaled to fit the view.
        DrawableRequestBuilder<String> glide = Glide.with(getActivity())
                .load("file:///android_asset/faces/" + stimulus.image + ".jpg");
        glide.fitCenter();
        glide.into(new GlideDrawableImageViewTarget(mImage) {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                Log.e("AHHHH", "FAILURE");
            }
        });

        // The task's index is zero-based, so the first question reads as 1 of the stimulus count.
        mProgress.setText(getString(R.string.progress_f, gameModel.getIndex() + 1, gameModel.getStimulusCount()));
        mTimer.setVisibility(View.VISIBLE);
        mTimer.setText(getString(R.string.seconds_f, stimulus.timeLimit));
        long timeLimit = stimulus.timeLimit;
        if (dyslexiaMode && !TextUtils.isEmpty(stimulus.story))
            timeLimit *= 2; // Dyslexia mode doubles the time when there's a story
        // Counts down in milliseconds and ticks every half second so the whole-second label stays
        // current; a 10 second limit in dyslexia mode with a story runs 20000 ms.
        timer = new CountDownTimer(timeLimit * 1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label shows seconds begun rather than completed: 4300 ms left
                // reads as 5, and 1 ms reads as 1.
                final int counterValue = (int) Math.ceil(millisUntilFinished / 1000.);
                // Ticks keep arriving after the fragment is hidden, so the label is only touched
                // while it is visible.
                if (!isVisible()) {
                    return;
                }
                mTimer.setText(getString(R.string.seconds_f, counterValue));
            }

            @Override
            public void onFinish() {
                if (!isVisible()) {
                    return;
                }
                // Time running out hides the face and story but keeps the answers clickable; the
                // question still waits for an answer.
                mImage.setVisibility(View.INVISIBLE);
                mStory.setVisibility(View.INVISIBLE);
                mTimer.setText(getString(R.string.seconds_f, 0));
            }
        };
        timer.start();
    }

    private void openNextScreen() {
        getEventBus().post(new GameResultEvent(gameModel.getResult()));
    }

    /**
     * Completion is checked first so the result is posted even when the fragment is not visible; a
     * new question is drawn only while it is visible.
     */
    private void advance() {
        if (gameModel.isFinished()) {
            openNextScreen();
            return;
        }

        if (isVisible()) {
            showQuestion();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here, so the fragment has to be created with an arguments
        // bundle.
        dyslexiaMode = getArguments().getBoolean("dyslexia", false);
        View root = inflater.inflate(R.layout.fragmentface, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The model must exist before the adapter's click handlers use it and before advance
            // reads the first stimulus; if the resources cannot be read the error is only printed
            // and the grid and question stay empty.
            gameModel = new EmotionTask(getActivity().getResources());
            mRecycler.setAdapter(new AnswerAdapter());
            mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            advance();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.answer)
        TextView answer;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class AnswerAdapter extends RecyclerView.Adapter<Holder> {
        /**
         * Labels shown and values recorded are parallel arrays, so index i of one must match index
         * i of the other.
         */
        private String[] answers = getActivity().getResources().getStringArray(R.array.face_emotions);
        private String[] answerValues = getActivity().getResources().getStringArray(R.array.face_emotions_values);

        @Override
        public int getItemCount() {
            // One extra cell for the spacer; 8 answers fill 9 cells, three full rows of the
            // 3-column grid.
            return answers.length + 1;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // With 8 answers, positions 0 to 6 show answers 0 to 6, position 7 is blank and
            // position 8 shows answer 7, so the last row reads answer 6, blank, answer 7.
            if (position == answers.length - 1) {
                // Empty spacer cell; the last answer is shown one cell later
                holder.answer.setVisibility(View.INVISIBLE);
                return;
            }
            holder.answer.setVisibility(View.VISIBLE);

            int adjustedPosition = position;
            if (position == answers.length) {
                adjustedPosition -= 1;
            }
            holder.answer.setText(answers[adjustedPosition]);

            holder.answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, and is
                    // shifted past the spacer the same way as in binding so the recorded value
                    // matches the label that was tapped.
                    final int position = holder.getAdapterPosition();
                    int adjustedPosition = position;
                    if (position == answers.length) {
                        adjustedPosition -= 1;
                    }
                    // Cancelling first stops the old question's countdown from rewriting the label
                    // or hiding the image after advance shows the next question.
                    if (timer != null) {
                        timer.cancel();
                    }
                    gameModel.recordResponse(answerValues[adjustedPosition]);
                    advance();
                }
            });
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = getActivity().getLayoutInflater().inflate(R.layout.listitem_face, parent, false);
            return new Holder(view);
        }
    }
}

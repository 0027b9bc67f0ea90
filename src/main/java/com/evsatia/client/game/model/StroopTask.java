/*
 * Runs a timed two-choice colour-word task: a fixed set of word and colour pairs from five blocks
 * is repeated, shuffled and shown one trial at a time. The screen calls startTrial, then answer
 * when a side is chosen and nextTrial when the trial's time is up, and each trial yields one
 * logged entry. After 20 trials in a row pass without an answer, the task sets FAILED and emits on
 * the finished subject; otherwise, reaching the end of the list sets TEST_DONE. buildResult
 * returns the response log with the start and end times.
 */
package com.evsatia.client.game.model;

import com.evsatia.client.game.GameData;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StroopTask {

    /**
     * One stimulus: word and colour indices and the side index (0 Left, 1 Right) that counts as
     * correct. The same object appears many times in the trial list.
     */
    public static class Trial {
        public int word;
        public int colour;
        public int correctIndex;
        public int condition;
        public StimulusBlock block;

        public Trial(int word, int colour, int correctIndex) {
            this.word = word;
            this.colour = colour;
            this.correctIndex = correctIndex;
        }
    }

    public static class StimulusBlock {
        public String name;
        public int condition;
        public Trial[] trials;

        /**
         * Stamps its condition and itself onto each trial it holds, so each trial reports the
         * block it was built in.
         */
        public StimulusBlock(String name, int condition, Trial[] trials) {
            this.name = name;
            this.condition = condition;
            this.trials = trials;

            for ( Trial trial : trials ) {
                trial.condition = this.condition;
                trial.block = this;
            }
        }
    }

    private List<StimulusBlock> stimuli;
    private List<Trial> trials;
    private List<List<Object>> responses;

    private long stimulusStart;
    private long responseTime;
    private long timeLimit;
    private long trialTime;

    private long startTime;
    private long endTime;

    private int errorStreak = 0;

    private PublishSubject<Boolean> finished = PublishSubject.create();

    private int state;
    private static final int RUN = 0,
            STIMULUS = 1,
            PAUSED = 2,
            TEST_DONE = 3,
            FAILED = 4;

    private boolean answered;
    private int trialIndex;

    public StroopTask() {
        initTrials();
        state = RUN;
        startTime = System.currentTimeMillis();
    }

    private void initTrials() {
        // Budget of 162 s; with 1200 ms per trial from feedback plus intertrial time, this gives
        // 162000 / 1200 / 5 = 27 rounds per block.
        timeLimit = 162 * 1000;
        trialTime = getFeedbackTime() + getIntertrialTime();

        responses = new ArrayList<>();
        stimuli = new ArrayList<>();

        // The correct side follows the colour index in every block except inCongruentSwitch, where
        // it follows the word index.
        stimuli.add(new StimulusBlock("neutral", 2, new Trial[]{
                new Trial( 2, 0, 0 ),
                new Trial( 2, 1, 1 )
        }));
        stimuli.add(new StimulusBlock("congruent", 0, new Trial[]{
                new Trial( 0, 0, 0 ),
                new Trial( 1, 1, 1 )
        }));
        stimuli.add(new StimulusBlock("inCongruent", 0, new Trial[]{
                new Trial( 1, 0, 0 ),
                new Trial( 0, 1, 1 )
        }));
        stimuli.add(new StimulusBlock("congruentSwitch", 1, new Trial[]{
                new Trial( 0, 0, 0 ),
                new Trial( 1, 1, 1 )
        }));
        stimuli.add(new StimulusBlock("inCongruentSwitch", 1, new Trial[]{
                new Trial( 1, 0, 1 ),
                new Trial( 0, 1, 0 )
        }));

        trials = new ArrayList<>();
        int rounds = (int)(timeLimit / trialTime / stimuli.size());

        for ( StimulusBlock block : stimuli ) {
            // rounds / 2 is 13, so each block adds its two trials 13 times plus its second trial
            // once more: 27 per block and 135 in all.
            for ( int i = 0; i < rounds / 2; i++ ) {
                for ( Trial trial : block.trials ) {
                    trials.add(trial);
                }
            }
            trials.add(block.trials[1]);
        }

        Collections.shuffle(trials);
    }

    public void answer(int index) {
        Trial trial = currentTrial();

        // Answers are ignored once the list is exhausted; an index other than 0 or 1 throws in
        // recordResponse on a trial's first response.
        if ( trial != null ) {
            boolean correct = index == trial.correctIndex;
            recordResponse(correct ? "correct" : "incorrect", index);
        }
    }

    public Trial currentTrial() {
        if ( trialIndex >= trials.size() ) return null;
        else return trials.get(trialIndex);
    }

    public GameData buildResult() {
        GameData data = new GameData();
        data.setTaskStartTime(startTime);
        data.setTaskEndTime(endTime);
        data.setData(responses);
        return data;
    }

    public int getState() {
        return state;
    }

    public PublishSubject getFinishedSubject() {
        return finished;
    }

    public void startTrial() {
        state = STIMULUS;
        stimulusStart = System.currentTimeMillis();
    }

    public void nextTrial() {
        // Logs a no-answer entry only if the trial was not answered, since recordResponse ignores
        // the call otherwise.
        recordResponse("none", -1);
        answered = false;
        trialIndex++;

        // Once FAILED, the state stays there even though the index still advances.
        if ( state != FAILED ) {
            if ( trialIndex >= trials.size() ) {
                endTime = System.currentTimeMillis();
                state = TEST_DONE;
            } else {
                state = STIMULUS;
                stimulusStart = System.currentTimeMillis();
            }
        }
    }

    public void pause() {
        // The next nextTrial call replaces PAUSED with STIMULUS or TEST_DONE.
        state = PAUSED;
    }

    private void recordResponse(String response, int index) {
        // At most one entry per trial, because only nextTrial clears answered.
        if ( answered || currentTrial() == null ) return;

        responseTime = System.currentTimeMillis();

        Trial trial = currentTrial();
        List<Object> responseLog = new ArrayList<>(4);

        // Entry layout: milliseconds since stimulusStart, correctness, side chosen and block name.
        responseLog.add( responseTime - stimulusStart );
        responseLog.add( response );

        String responseString;

        switch ( index ) {
            case -1:
                responseString = "none";
                errorStreak++;
                break;
            case 0:
                responseString = "Left";
                // Any answer, right or wrong, resets the no-answer run.
                errorStreak = 0;
                break;
            case 1:
                responseString = "Right";
                errorStreak = 0;
                break;
            default:
                throw new RuntimeException("WHY");
        }

        responseLog.add(responseString);
        responseLog.add(trial.block.name);

        // Too many trials in a row without any answer ends the task
        if ( errorStreak >= 20 ) {
            // Emits true each time this check passes, so every further unanswered trial after the
            // 20th emits again.
            finished.onNext(true);
            state = FAILED;
        }

        responses.add(responseLog);
        answered = true;
    }

    public long getFeedbackTime() {
        // Stimulus time is not part of trialTime in initTrials.
        return 200;
    }

    public long getStimulusTime() {
        return 1000;
    }

    public long getIntertrialTime() {
        return 1000;
    }

}

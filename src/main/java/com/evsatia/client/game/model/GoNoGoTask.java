/*
 * Runs a fixed series of go/no-go trials in a shuffled order and logs one row per trial. start
 * resets all state through setPhase(PHASE_READY). For each trial, computeTargetPresent sets the
 * target flag, and startTrial or nextTrial opens the stimulus and its response window.
 * recordResponse writes at most one row per stimulus, and nextTrial ends the task after the last
 * index. setPhase carries the side effects of each phase, so callers only name the phase.
 */
package com.evsatia.client.game.model;

import android.os.Build;

import com.evsatia.client.game.GameData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class GoNoGoTask {
    private long taskStartTime;
    private long taskEndTime;

    private ArrayList<HashMap<String, Object>> trials;
    private int phase;
    private int[] order;
    private int index;
    private int trialCount;
    private int targetLimit;
    private long stimulusStart;
    private boolean targetPresent;
    private boolean awaitingResponse;

    public GoNoGoTask() {}

    private void setPhase(int phase) {
        switch (phase) {
            case PHASE_READY:
                // trialCount must be set before shuffleOrder, which sizes the permutation from it.
                this.trialCount = 66;
                this.targetLimit = 20;
                this.order = this.shuffleOrder();
                this.targetPresent = false;
                this.index = 0;
                this.awaitingResponse = false;
                this.trials = new ArrayList<HashMap<String, Object>>();
                break;

            case PHASE_STIMULUS:
                // Reopens recording for the new stimulus and sets the origin for reaction time.
                this.awaitingResponse = true;
                this.stimulusStart = System.currentTimeMillis();
                break;

            case PHASE_DONE:
                this.taskEndTime = System.currentTimeMillis();
                break;

        }

        this.phase = phase;
    }

    private int[] shuffleOrder() {
        this.order = new int[this.trialCount];

        for (int i = 0; i < this.trialCount; i++) {
            this.order[i] = i;
        }

        Random random;

        // ThreadLocalRandom is only available on Android from Lollipop (API 21), so older devices
        // fall back to a new Random.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            random = new Random();
        } else {
            random = ThreadLocalRandom.current();
        }

        // Fisher-Yates shuffle to get integers from 0 to trialCount - 1
        for (int i = this.order.length - 1; i > 0; i--) {
            int index = random.nextInt(i + 1);
            int tmp = this.order[index];
            this.order[index] = this.order[i];
            this.order[i] = tmp;
        }

        return this.order;
    }

    public int getPhase() {
        return phase;
    }

    public void start() {
        this.setPhase(PHASE_READY);
    }

    public boolean computeTargetPresent() {
        // order holds 0 to 65 in random positions, so values 0 to 20 mark targets: 21 of the 66
        // trials, spread at random.
        this.targetPresent = this.order[this.index] <= this.targetLimit;
        return this.targetPresent;
    }

    public void startTrial() {
        // Overwritten on each call, so the reported start is the time of the last startTrial call.
        this.taskStartTime = System.currentTimeMillis();
        this.setPhase(PHASE_STIMULUS);
    }

    public void showFixation() {
        this.setPhase(PHASE_FIXATION);
    }

    public void beginResponseWindow() {
        this.setPhase(PHASE_RESPONSE_WINDOW);
    }

    public void nextTrial() {
        this.index++;

        if (this.index >= this.trialCount) {
            this.setPhase(PHASE_DONE);
        } else {
            this.setPhase(PHASE_STIMULUS);
        }
    }

    public void recordResponse(boolean responded) {
        // Only the first call after a stimulus counts; later calls return without a row until the
        // next PHASE_STIMULUS.
        if (!this.awaitingResponse) {
            return;
        }

        this.awaitingResponse = false;

        long reactionTime = System.currentTimeMillis() - this.stimulusStart;
        // A withheld response is logged with reaction_time 0.
        long responseTime = responded ? reactionTime : 0;
        boolean responseCorrect =
            (this.targetPresent && !responded) ||
            (!this.targetPresent && responded);

        HashMap<String, Object> trial = new HashMap<String, Object>();
        trial.put("reaction_time", responseTime);
        trial.put("target_present", !this.targetPresent);
        trial.put("correct", responseCorrect);
        this.trials.add(trial);
    }

    public GameData buildResult() {
        GameData data = new GameData();
        data.setTaskStartTime(this.taskStartTime);
        data.setTaskEndTime(this.taskEndTime);
        data.setData(this.trials);

        return data;
    }

    public static final int PHASE_READY = 0;
    public static final int PHASE_FIXATION = 1;
    public static final int PHASE_STIMULUS = 2;
    public static final int PHASE_RESPONSE_WINDOW = 3;
    public static final int PHASE_DONE = 4;

}

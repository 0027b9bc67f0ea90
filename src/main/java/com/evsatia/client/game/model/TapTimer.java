/*
 * Times a run of taps and reports the gaps between them. reset() must come first, because it
 * creates the tap lists and starts the clock. arm() or start() then let taps count, and the 42nd
 * tap finishes the run, turning 42 timestamps into 41 intervals for buildResult.
 */
package com.evsatia.client.game.model;

import com.evsatia.client.game.GameData;

import java.util.ArrayList;

public class TapTimer {
    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTING = 1;
    private static final int STATE_ARMED = 2;
    private static final int STATE_FINISHED = 3;

    private int state;

    private ArrayList<Long> tapTimes;
    private ArrayList<Long> intervals;

    private long startTime, endTime;


    public int getState() {
        return state;
    }

    public int getTapCount() {
        return tapCount;
    }

    private int tapCount;



    /**
     * The side effects run before the new state is stored: entering IDLE clears the count and
     * lists, and entering FINISHED stamps the end time and computes intervals.
     */
    private void changeState(int state) {
        switch (state) {
            case STATE_IDLE:
                startTime = System.currentTimeMillis();
                tapCount = 0;
                tapTimes = new ArrayList<>();
                intervals = new ArrayList<>();
                break;
            case STATE_ARMED:
                break;
            case STATE_STARTING:
                break;
            case STATE_FINISHED:
                endTime = System.currentTimeMillis();
                computeIntervals();
                break;
        }

        this.state = state;
    }

    public void reset() {
        changeState(STATE_IDLE);
    }

    private void computeIntervals() {
        // Each timestamp after the first gives its gap to the previous one, so taps at 0, 250 and
        // 600 ms yield 250 and 350.
        for (int i=0; i<tapTimes.size();i++) {
            if (i != 0) {
                long interval = tapTimes.get(i) - tapTimes.get(i-1);
                intervals.add(interval);
            }
        }
    }

    public void start() {
        changeState(STATE_STARTING);
    }

    public void arm() {
        // Arming happens only before any tap has been counted.
        if (tapCount == 0) {
            changeState(STATE_ARMED);
        }
    }

    public void tap() {
        // A tap while armed first moves to STARTING and is then counted by the block below.
        if (state == STATE_ARMED) {
            changeState(STATE_STARTING);
        }

        if (state == STATE_STARTING) {
            tapCount++;
            tapTimes.add(System.currentTimeMillis());

            // Finishes when the count passes 41, which is on the 42nd tap; later taps are ignored
            // because the state is no longer STARTING.
            if (tapCount > 41) {
                changeState(STATE_FINISHED);
            }
        }
    }

    public GameData buildResult() {
        GameData gameData = new GameData();

        gameData.setTaskStartTime(startTime);
        gameData.setTaskEndTime(endTime);

        gameData.setData(intervals);

        return gameData;
    }
}

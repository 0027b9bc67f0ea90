/*
 * Runs a letter task in which a response is due when the current letter equals the one two
 * positions back. The constructor builds a 38-letter sequence with nine planted repeats.
 * startStimulus opens each letter and respond notes the first response time. recordTrial scores
 * the letter, logs the reaction time and flags, and moves straight on to the next letter until the
 * sequence ends. getResult reports the records with the current time as the end time.
 */
package com.evsatia.client.game.model;

import android.content.res.Resources;

import com.evsatia.client.game.GameData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class VisualSearchTask {
    private static final int PHASE_PREACTION = 0;
    private static final int PHASE_ACTION = 1;
    private static final int PHASE_POSTACTION = 2;
    private static final int PHASE_COMPLETE = 3;

    private int phase;
    private String[] letters;

    private int index;
    private long stimulusStart, responseTime;
    private List<Integer> sequence;

    private boolean responded;
    private ArrayList<HashMap<String, Object>> records;
    private long startTime;

    public GameData getResult() {
        GameData gameData = new GameData();

        gameData.setTaskStartTime(startTime);
        // The end time is taken when this is called, not when the last trial completed.
        gameData.setTaskEndTime(System.currentTimeMillis());

        gameData.setData(records);

        return gameData;
    }

    public VisualSearchTask(Resources resources) throws IOException {
        // The pattern splits before every character except the first, giving twelve one-letter
        // strings.
        letters = "BDFGKMPQRTVX".split("(?!^)");
        index = 0;

        records = new ArrayList<>();

        sequence = buildSequence();

        startTime = System.currentTimeMillis();

        phase = PHASE_PREACTION;
    }

    private int randomIndex(int items) {
        return (int) Math.floor(Math.random() * items);
    }

    /**
     * Redraws until the value differs, so items must be at least 2; with twelve letters, each draw
     * succeeds with chance 11/12.
     */
    private int randomIndexExcluding(int excluding, int items) {
        int value = excluding;

        while (value == excluding) {
            value = randomIndex(items);
        }

        return value;
    }

    /**
     * Fisher-Yates: m-- draws i from the m unplaced slots before m drops, then the last unplaced
     * slot swaps with slot i.
     */
    private List<Integer> shuffleList(List<Integer> values) {
        int[] a = toIntArray(values);
        int m = a.length, t, i;

        while (m != 0) {
            i = (int) Math.floor(Math.random() * m--);
            t = a[m];
            a[m] = a[i];
            a[i] = t;
        }

        return toIntegerList(a);
    }

    /**
     * Builds 38 letter indices in which no letter equals the one two back, then copies the letter
     * at nine distinct positions p (0 to 35) into p+2. For example, p = 4 sets index 6 to the
     * letter at index 4.
     */
    private List<Integer> buildSequence() {
        List<Integer> set = new ArrayList<>();
        List<Integer> sequence = new ArrayList<>();

        sequence.add(randomIndex(letters.length));
        sequence.add(randomIndex(letters.length));

        // set collects 0 to 35, the positions whose partner two ahead is still inside the
        // sequence, while sequence grows from 2 to 38 entries.
        for (int i = 0; i < 38; i++) {
            if (i < 36) set.add(i);
            if (i >= 2) {
                sequence.add(randomIndexExcluding(sequence.get(i - 2), letters.length));
            }
        }


        List<Integer> random = shuffleList(set);
        // The nine chosen positions are planted in ascending order, so a later plant never
        // overwrites the source letter of an earlier target.
        Collections.sort(random.subList(0, 9));

        int i;
        for (i = 0; i < 9; i++) {
            List<Integer> dList = new ArrayList<>();
            dList.add(random.get(i) + 2);

            if (dList.indexOf(i) == -1) {
                int ranidx = random.get(i);
                sequence.set(ranidx + 2, sequence.get(ranidx));
            } else {
                break;
            }
        }

        // An early break means the targets could not be placed; start over
        if (i < 9) {
            return buildSequence();
        }

        return sequence;
    }

    private int[] toIntArray(List<Integer> values) {
        int[] ret = new int[values.size()];

        for (int i = 0; i < values.size(); i++)
            ret[i] = values.get(i);

        return ret;
    }

    private List<Integer> toIntegerList(int[] values) {
        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < values.length; i++)
            list.add(values[i]);

        return list;
    }

    public void respond() {
        // Only the first response per letter counts; startStimulus clears the flag.
        if (responded) {
            return;
        }

        responded = true;
        responseTime = System.currentTimeMillis();
    }

    public void nextStimulus() {
        startStimulus();
    }

    public void completeTrial() {
        recordTrial();
    }

    public int getPhase() {
        return phase;
    }

    public void startStimulus() {
        responded = false;
        stimulusStart = System.currentTimeMillis();
        phase = PHASE_ACTION;
    }

    public void markDone() {
        phase = PHASE_POSTACTION;
    }

    public String getCurrentLetter() {
        return letters[sequence.get(index)];
    }

    public void recordTrial() {
        // Computed from the final sequence, so it covers any two-back match, planted or not.
        boolean target = index >= 2 && sequence.get(index).equals(sequence.get(index - 2));
        // Correct means responding exactly when a target is shown; a response to a non-target and
        // no response to a target both score false.
        boolean correct = responded == target;

        HashMap<String, Object> record = new HashMap<>();
        // Reaction time is 0 when no response came.
        record.put("reaction_time", responded ? (responseTime - stimulusStart) : 0);
        record.put("target_present", target);
        record.put("correct", correct);

        records.add(record);

        index += 1;

        // After the 38th record the phase becomes complete; otherwise the next letter opens at
        // once and the phase returns to action.
        if (index >= sequence.size()) {
            phase = PHASE_COMPLETE;
        } else {
            startStimulus();
        }
    }
}

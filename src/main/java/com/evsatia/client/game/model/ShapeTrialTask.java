/*
 * Runs blocks of shape trials loaded from a raw JSON resource and records each answer with its
 * time. Trials are shuffled within each block while the block order is kept, and each trial pairs
 * its block's shapes with one item. Callers call startTrial() before each answer. recordAnswer()
 * accepts an answer only in the ongoing state and at least 400 ms after the start. It then moves
 * to the next trial, to idle at a block boundary, or to finished after the last block. getResult
 * packages the records with start and end times.
 */
package com.evsatia.client.game.model;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evsatia.client.R;
import com.evsatia.client.game.GameData;
import com.evsatia.client.games.hiddenfigures.model.Shape;
import com.evsatia.client.games.hiddenfigures.model.TrialBlock;
import com.evsatia.client.games.hiddenfigures.model.TrialItem;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@Instrumented
public class ShapeTrialTask {
    /**
     * IDLE marks the first block and every block change, and WAITING_RESPONSE follows an answer
     * inside a block; both need startTrial() before the next answer counts.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_ONGOING = 1;
    private static final int STATE_WAITING_RESPONSE = 2;
    private static final int STATE_FINISHED = 3;

    private int state;
    private List<TrialBlock> blocks;

    private int blockIndex, trialIndex;
    /**
     * endTime stays 0 until the last answer of the last block.
     */
    private long startTime, trialStart, endTime;
    private ArrayList<HashMap<String, Object>> records;
    private int totalTrials, completed;

    public ShapeTrialTask(Resources resources) {
        InputStream ins = resources.openRawResource(R.raw.hidden_figure_trials);
        Gson gson = new Gson();
        Type listType = new TypeToken<List<TrialBlock>>() {
        }.getType();
        blocks = GsonInstrumentation.fromJson(gson, new JsonReader(new InputStreamReader(ins)), listType);

        state = STATE_IDLE;
        blockIndex = 0;
        trialIndex = 0;
        records = new ArrayList<>();
        startTime = System.currentTimeMillis();
        completed = 0;

        // Sums trials over all blocks, so blocks of 8 and 12 give 20; the later shuffle keeps each
        // block's size.
        for (TrialBlock block : blocks) {
            totalTrials += block.trials.size();
        }

        for (int i = 0; i < blocks.size(); i++) {
            Collections.shuffle(blocks.get(i).trials);
        }
    }

    public void startTrial() {
        state = STATE_ONGOING;
        trialStart = System.currentTimeMillis();
    }

    /**
     * Inner class tied to its task; getCurrentTrial builds a fresh one on every call.
     */
    public class Trial {
        public List<Shape> shapes;
        public TrialItem item;

        public Trial(List<Shape> shapes, TrialItem item) {
            this.shapes = shapes;
            this.item = item;
        }

        @Override
        public String toString() {
            return "Trial{" +
                    "shape=" + shapes +
                    ", trial=" + item +
                    '}';
        }
    }

    public int getCompleted() {
        return completed;
    }

    /**
     * Valid only until the task finishes, when blockIndex equals the number of blocks.
     */
    public Trial getCurrentTrial() {
        return new Trial(blocks.get(blockIndex).shapes, blocks.get(blockIndex).trials.get(trialIndex));
    }

    public int getTrialIndex() {
        return trialIndex;
    }

    public int getDelayMillis() {
        return 200;
    }

    public GameData getResult() {
        GameData gameData = new GameData();
        gameData.setTaskStartTime(startTime);
        gameData.setTaskEndTime(endTime);
        gameData.setData(records);
        return gameData;
    }

    public int getState() {
        return state;
    }

    public int getTotalTrials() {
        return totalTrials;
    }

    public void awaitResponse() {
        state = STATE_WAITING_RESPONSE;
    }

    public boolean recordAnswer(String answer) {
        // An answer within 400 ms of startTrial is refused before the state is checked, and it
        // leaves everything unchanged.
        if (System.currentTimeMillis() - trialStart < 400) {
            return false;
        }

        if (state != STATE_ONGOING) {
            return false;
        }

        Trial trial = getCurrentTrial();

        HashMap<String, Object> record = new HashMap<>();
        record.put("answer_id", answer);
        // A null answer is stored with time 0 rather than the elapsed time.
        record.put("time", answer == null ? 0 : (System.currentTimeMillis() - trialStart));
        record.put("trial_id", trial.item.id);
        records.add(record);

        trialIndex++;
        completed++;

        // At the end of a block the trial index wraps to 0 and the next block begins, so after the
        // 8th of 8 trials in block 0 the task is at block 1, trial 0, in IDLE.
        if (trialIndex >= blocks.get(blockIndex).trials.size()) {
            trialIndex = 0;
            blockIndex++;

            if (blockIndex >= blocks.size()) {
                state = STATE_FINISHED;
                endTime = System.currentTimeMillis();
            } else {
                state = STATE_IDLE;
            }
        } else {
            state = STATE_WAITING_RESPONSE;
        }

        return true;
    }

}

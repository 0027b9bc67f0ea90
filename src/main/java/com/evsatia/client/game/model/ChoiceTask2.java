/*
 * Drives a magnitude-comparison session: practice trials read from one raw JSON resource, then
 * shuffled dot and fraction stimuli from another, with the phase field telling the screen what to
 * show next. A single cursor picks the source of currentTrial: -1 reads the practice list at
 * trialIndex, lower values index dots, and values at or past the dots count index fractions.
 * startTrial stamps the trial start and chooses a phase from the current state's flags.
 * recordResponse then either keeps a practice key or appends a timed result and moves the cursor
 * on. Results gather in a static list that resetResults creates, and buildResult hands it out with
 * the task start and finish times.
 */
package com.evsatia.client.game.model;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evsatia.client.R;
import com.evsatia.client.games.magnitudes.model.MagnitudesData;
import com.evsatia.client.games.magnitudes.model.MagnitudeState;
import com.evsatia.client.game.GameData;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@Instrumented
public class ChoiceTask2 {
    private MagnitudesData stimuli;
    private List<MagnitudeState> trials;
    private int trialIndex;
    private int phase;
    private int cursor;
    private long trialStartTime;

    private long taskStartTime;
    private long finishTime;
    /**
     * Static, so every instance shares one list; it is only created by resetResults, which must
     * run before recordResponse appends to it.
     */
    private static ArrayList<HashMap<String, Object>> results;

    private String response;

    /**
     * parse stimuli
     */
    public ChoiceTask2(Resources resources) {
        InputStream stimuliIn = resources.openRawResource(R.raw.magnitude_stimuli);
        Type spec = new TypeToken<MagnitudesData>() {}.getType();
        this.stimuli = GsonInstrumentation.fromJson(
            new Gson(),
            new JsonReader(new InputStreamReader(stimuliIn)),
            spec
        );


        InputStream trialsIn = resources.openRawResource(R.raw.magnitude_trials);
        spec = new TypeToken<List<MagnitudeState>>() {}.getType();
        this.trials = GsonInstrumentation.fromJson(
            new Gson(),
            new JsonReader(new InputStreamReader(trialsIn)),
            spec
        );

        this.trialIndex = 0;
        this.phase = PHASE_INTRO1;
        this.cursor = -1;

        // Shuffled once here, so each run sees dots and fractions in its own random order while
        // cursor walks them in sequence.
        Collections.shuffle(this.stimuli.dots);
        Collections.shuffle(this.stimuli.fractions);

        this.taskStartTime = System.currentTimeMillis();
    }

    public MagnitudeState currentTrial() {
        if (this.cursor == -1) {
            return this.trialByIndex();
        } else if (this.cursor >= this.stimuli.dots.size()) {
            return new MagnitudeState(
                false,
                false,
                this.stimuli.fractions.get(this.cursor - this.stimuli.dots.size())
            );
        } else {
            return new MagnitudeState(
                this.stimuli.dots.get(this.cursor).id,
                true,
                false,
                this.stimuli.dots.get(this.cursor)
            );
        }
    }

    public MagnitudeState trialByIndex() {
        return this.trials.get(this.trialIndex);
    }

    public int getPhase() {
        return this.phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    /**
     * Points cursor at the first dot stimulus, leaving practice mode.
     */
    public int beginPractice() {
        this.cursor = 0;
        this.setPhase(PHASE_INTRO1);
        return this.phase;
    }

    /**
     * Replaces the shared result list and returns to practice mode with cursor -1.
     */
    public int resetResults() {
        this.results = new ArrayList<HashMap<String, Object>>();
        this.cursor = -1;
        this.setPhase(PHASE_INTRO1);
        return this.phase;
    }

    /**
     * Points cursor at the first fraction, skipping all dot stimuli.
     */
    public int beginMainTrials() {
        this.cursor = this.stimuli.dots.size();
        this.setPhase(PHASE_INTRO1);
        return this.phase;
    }

    public void showFixation() {
        this.phase = PHASE_FIXATION;
    }

    public boolean recordResponse(String responseKey) {
        // Practice path: the key is only kept for getResponse, and no result row is written.
        if (this.phase == PHASE_TRIAL) {
            this.phase = PHASE_RECORDING;
            this.response = responseKey;
            return true;
        }

        if (this.phase != PHASE_RECORDING_DOTS && this.phase != PHASE_RECORDING_FRACTIONS) {
            return false;
        }

        MagnitudeState trial = this.currentTrial();
        // Only the exact string "true" counts as a left choice; a null key leaves both chose_left
        // and time null, which marks a trial with no answer.
        boolean choseLeft = "true".equals(responseKey);
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("trial_id", trial.data.id);
        result.put(
            "chose_left",
            responseKey == null ? null : choseLeft
        );
        // Measured from trialStartTime, so startTrial must have run for this trial first.
        result.put(
            "time",
            responseKey == null ? null : System.currentTimeMillis() - this.trialStartTime
        );

        this.results.add(result);

        this.cursor += 1;

        // With 4 dots and 3 fractions, cursor 4 after the last dot gives PHASE_INTRO3, and cursor
        // 7 gives PHASE_DONE and stamps finishTime, the end time that buildResult reports.
        if (this.cursor >= this.stimuli.dots.size() + this.stimuli.fractions.size()) {
            this.phase = PHASE_DONE;
            this.finishTime = System.currentTimeMillis();
        } else if (this.cursor == this.stimuli.dots.size()) {
            this.phase = PHASE_INTRO3;
        } else {

            this.phase = PHASE_INTRO1;
        }

        return true;
    }

    /**
     * Steps through the practice list; after its last entry it switches to PHASE_INTRO2 and points
     * cursor at the first dot, leaving trialIndex at the last practice entry.
     */
    public void nextTrial() {
        if (this.trialIndex < this.trials.size() - 1) {
            this.phase = PHASE_TRIAL;
            this.trialIndex++;
        } else {
            this.phase = PHASE_INTRO2;
            this.cursor = 0;
        }
    }

    /**
     * Reads the current state's isPractice and isDots flags to pick the practice phase or the dots
     * or fractions recording phase; the time stamped here is the base of each result's time.
     */
    public void startTrial() {
        MagnitudeState trial = this.currentTrial();
        if (trial.isPractice) {
            this.phase = PHASE_TRIAL;
        } else {
            this.phase = trial.isDots ?
                PHASE_RECORDING_DOTS :
                PHASE_RECORDING_FRACTIONS;
        }
        this.trialStartTime = System.currentTimeMillis();
    }

    public GameData buildResult() {
        GameData data = new GameData();
        data.setTaskStartTime(this.taskStartTime);
        data.setTaskEndTime(this.finishTime);
        data.setData(this.results);

        return data;
    }

    /**
     * From PHASE_INTRO2 this returns to practice mode with cursor -1, so currentTrial reads the
     * practice list again at the current trialIndex; from any other phase it goes to PHASE_INTRO3.
     */
    public void advancePhase() {
        if (this.phase == PHASE_INTRO2) {
            this.phase = PHASE_TRIAL;
            this.cursor = -1;
        } else {
            this.phase = PHASE_INTRO3;
        }
    }

    public void resetPhase() {
        this.phase = PHASE_INTRO1;
    }

    public void showFeedback() {
        this.phase = PHASE_FEEDBACK;
    }

    public String getResponse() {
        return this.response;
    }

    public int getResponseLimitMs() {
        return RESPONSE_LIMIT;
    }

    /**
     * Milliseconds, as returned by getResponseLimitMs.
     */
    public final static int RESPONSE_LIMIT = 350;
    public final static int PHASE_INTRO1 = 0;
    public final static int PHASE_RECORDING_DOTS = 1;
    public final static int PHASE_RECORDING_FRACTIONS = 2;
    public final static int PHASE_TRIAL = 3;
    public final static int PHASE_RECORDING = 4;
    public final static int PHASE_INTRO2 = 5;
    public final static int PHASE_FIXATION = 6;
    public final static int PHASE_INTRO3 = 7;
    public final static int PHASE_FEEDBACK = 9;
    public final static int PHASE_DONE = 10;

}

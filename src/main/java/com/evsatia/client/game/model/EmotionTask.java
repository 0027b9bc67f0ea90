/*
 * Presents emotion stimuli loaded from a raw JSON resource in random order and logs one response
 * per stimulus. The constructor parses the list with Gson through the New Relic wrapper and
 * shuffles it. recordResponse stores the stimulus name, the reaction time and the chosen emotion,
 * then advances index. isFinished stamps the end time, and getResult packages the responses with
 * both timestamps.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Instrumented
public class EmotionTask {
    private int index;
    private long startTime, stepStartTime, endTime;

    /**
     * Throws once every stimulus has been answered, because index then equals the list size.
     */
    public EmotionStimulus currentStimulus() {
        return stimuli.get(index);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Gson fills these fields from the JSON by field name.
     */
    public static class EmotionStimulus {
        public String name;
        public String story;
        public String image;
        public String question;
        public int timeLimit;
    }

    public static class EmotionResponse {
        public String question;
        public long reaction;
        public String emotion;

        public EmotionResponse(String question, long reaction, String emotion) {
            this.question = question;
            this.reaction = reaction;
            this.emotion = emotion;
        }
    }

    private List<EmotionStimulus> stimuli;

    private List<EmotionResponse> responses;

    public EmotionTask(Resources resources) throws IOException {
        InputStream ins = resources.openRawResource(R.raw.emotion_stimuli);
        Gson gson = new Gson();
        Type listType = new TypeToken<List<EmotionStimulus>>() {
        }.getType();
        stimuli = GsonInstrumentation.fromJson(gson, new JsonReader(new InputStreamReader(ins)), listType);

        // Shuffled once per instance, so the stimulus order differs between tasks.
        Collections.shuffle(stimuli);

        startTime = System.currentTimeMillis();
        stepStartTime = startTime;
        responses = new ArrayList<>();
    }

    public GameData getResult() {
        GameData gameData = new GameData();

        gameData.setTaskStartTime(startTime);
        gameData.setTaskEndTime(endTime);

        gameData.setData(responses);

        return gameData;
    }

    public int getStimulusCount() {
        return stimuli.size();
    }

    /**
     * Sets endTime on every call that finds all stimuli done, so it holds the latest such call; if
     * this never returned true, getResult reports 0.
     */
    public boolean isFinished() {
        boolean finished = index >= stimuli.size();
        if (finished) endTime = System.currentTimeMillis();
        return finished;
    }

    public void recordResponse(String emotion) {
        // Responses after the last stimulus are ignored.
        if (index >= stimuli.size()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Reaction time runs from the previous response, or from construction for the first;
        // answers at 3 s and 7 s after start give 3000 and 4000 ms.
        responses.add(new EmotionResponse(currentStimulus().name, now - stepStartTime, emotion));
        index += 1;
        stepStartTime = now;
    }
}

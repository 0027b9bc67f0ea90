/*
 * Runs a survey of items read from a raw JSON resource, grouped by section, and records each
 * answer with its response time. Callers alternate beginItem, which opens the current item and
 * starts its clock, with recordAnswer, which logs a row, advances index and returns to
 * STATE_BETWEEN or ends in STATE_DONE. buildResult returns the rows with the start and end times.
 */
package com.evsatia.client.game.model;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evsatia.client.R;
import com.evsatia.client.game.model.sequence.data.SequenceData;
import com.evsatia.client.game.GameData;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

@Instrumented
public class SurveyTask {
    private long taskStartTime;
    private long endTime;
    private long questionStart;
    private int state;
    private ArrayList<HashMap<String,Object>> results;

    private List<SequenceData> items;
    private int index;

    public SurveyTask(Resources resources) {
        InputStream survey = resources.openRawResource(R.raw.survey_items);

        List<SequenceData> surveyItems = GsonInstrumentation.fromJson(
                new Gson(),
                new JsonReader(new InputStreamReader(survey)),
                new TypeToken<List<SequenceData>>() { }.getType()
        );

        this.state = STATE_BETWEEN;
        this.index = 0;
        this.results = new ArrayList<HashMap<String, Object>>();

        // Shuffling before the sort gives random order inside each section. Collections.sort is
        // stable, so items with equal sections keep their shuffled order while sections run in
        // ascending order, e.g. sections 2, 1, 2, 1 become 1, 1, 2, 2.
        Collections.shuffle(surveyItems);

        Collections.sort(surveyItems, new Comparator<SequenceData>() {
            @Override
            public int compare(SequenceData first, SequenceData second) {
                int firstSection = first.section;
                int secondSection = second.section;
                return (firstSection > secondSection) ? 1 :
                       (secondSection > firstSection) ? -1
                               : 0;
            }
        });

        this.items = surveyItems;

        this.taskStartTime = System.currentTimeMillis();
    }

    public SequenceData currentItem() {
        return this.items.get(this.index);
    }

    public int getIndex() {
        return this.index;
    }

    public GameData buildResult() {
        GameData data = new GameData();
        data.setTaskStartTime(this.taskStartTime);
        data.setTaskEndTime(this.endTime);
        data.setData(this.results);
        return data;
    }

    public int getState() {
        return this.state;
    }

    public void beginItem() {
        this.state = STATE_ACTIVE;
        this.questionStart = System.currentTimeMillis();
    }

    public boolean recordAnswer(String answer) {
        // Answers outside STATE_ACTIVE are refused, so each beginItem allows one recorded answer.
        if (this.state != STATE_ACTIVE) {
            return false;
        }

        SequenceData item = this.currentItem();
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("answer", answer);
        // A null answer is logged with time 0 instead of the elapsed time.
        result.put("time", answer == null ? 0L : System.currentTimeMillis() - this.questionStart);
        result.put("id", item.id);
        this.results.add(result);

        this.index += 1;

        if (this.index >= this.items.size()) {
            this.state = STATE_DONE;

            this.endTime = System.currentTimeMillis();
        } else {
            this.state = STATE_BETWEEN;
        }

        return true;
    }

    public int getTimeoutMs() {
        return 400;
    }

    public static final int STATE_ACTIVE = 0;
    public static final int STATE_BETWEEN = 1;
    public static final int STATE_DONE = 2;

}

/*
 * Presents puzzle questions loaded from a raw JSON resource, one at a time in file order, and
 * keeps a timed Answer for each. submitAnswer scores the choice against the question's solution,
 * restarts the per-question clock and advances index. isFinished reports when index has passed the
 * last question and stamps the end time at that moment. buildResult returns the answers with the
 * start and end times.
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
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class PuzzleTask {
    private long questionStart;
    private long startTime;
    private long endTime;
    private int index;
    private int count;
    private List<Question> questions;
    private List<Answer> answers;

    /**
     * Gson fills these fields by name from each JSON object; solution is compared with the
     * submitted answer index.
     */
    public static class Question {
        public List<List<String>> answers;
        public List<String> question;
        public int solution;
    }

    public static class Answer {
        public boolean correct;
        public boolean quit;
        public boolean complete;
        public long submitTime;
        public long defaultSubmitTime;
        public long interanSubmitTime;
        public long cogsubmittime;
        public String[] displaytext;

        public Answer(boolean correct, boolean quit, boolean complete, long submitTime, long defaultSubmitTime, long interanSubmitTime, long cogsubmittime, String[] displaytext) {
            this.correct = correct;
            this.quit = quit;
            this.complete = complete;
            this.submitTime = submitTime;
            this.defaultSubmitTime = defaultSubmitTime;
            this.interanSubmitTime = interanSubmitTime;
            this.cogsubmittime = cogsubmittime;
            this.displaytext = displaytext;
        }
    }

    public PuzzleTask(Resources resources) throws IOException {
        InputStream questionsIn = resources.openRawResource(R.raw.puzzle_questions);
        this.questions = GsonInstrumentation.fromJson(
                new Gson(),
                new JsonReader(new InputStreamReader(questionsIn)),
                new TypeToken<List<Question>>() { }.getType()
        );

        this.index = 0;
        this.count = this.questions.size();

        this.answers = new ArrayList<Answer>();

        this.startTime = System.currentTimeMillis();
        // The first question's clock starts at construction, so any delay before it is shown
        // counts toward its answer time.
        this.questionStart = System.currentTimeMillis();
    }

    public Question currentQuestion() {
        return this.questions.get(this.index);
    }

    public int getIndex() {
        return this.index;
    }

    public GameData buildResult() {
        GameData data = new GameData();
        data.setTaskStartTime(this.startTime);
        data.setTaskEndTime(this.endTime);
        data.setData(this.answers);
        return data;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Has a side effect: each call made once finished resets endTime to now, so buildResult
     * reports the time of the last such call, or 0 if none returned true.
     */
    public boolean isFinished() {
        boolean finished = this.index >= this.questions.size();
        if (finished) {
            this.endTime = System.currentTimeMillis();
        }

        return finished;
    }

    public void submitAnswer(int answer) {
        // Calls past the last question are ignored, so no extra Answer is recorded.
        if (this.index >= this.questions.size()) {
            return;
        }

        long answerTime = System.currentTimeMillis() - this.questionStart;

        // An answer of -1 is stored as not complete; the three time fields all get the same value,
        // and cogsubmittime gets the question index.
        this.answers.add(
            new Answer(
                this.currentQuestion().solution == answer,
                false,
                answer != -1,
                answerTime,
                answerTime,
                answerTime,
                this.getIndex(),
                "ABCDEF".split("\\\\s+", answer)
            )
        );

        this.questionStart = System.currentTimeMillis();

        this.index++;
    }
}

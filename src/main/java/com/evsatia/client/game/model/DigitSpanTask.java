/*
 * Runs a digit-span recall test: each round shows a random digit string, collects typed digits
 * with their timing, and makes the next string one longer after a right answer or one shorter
 * after a wrong one. The caller shows a sequence through start then startNextSequence or
 * advanceSpan, calls beginRecall, calls recordInput for each key, then calls submitResponse.
 * advanceSpan ends the test once three answers in total have been wrong. Each submitted answer is
 * kept as a map in trialResults, which buildResult returns with the start and end times.
 */
package com.evsatia.client.game.model;

import android.os.Build;
import android.text.TextUtils;

import com.evsatia.client.game.GameData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class DigitSpanTask {

    /**
     * One keypress with the milliseconds since the previous keypress, or since recall began for
     * the first one.
     */
    public static class UserInput {
        public String input;
        public long interval;

        public UserInput( String input, long interval ) {
            this.input = input;
            this.interval = interval;
        }
    }

    private int state;
    private int digitSpan;
    /**
     * Longest span answered correctly; start does not reset it.
     */
    private int bestSpan;
    private int errorCount;
    private long trialStart;
    private long responseStart;
    private long startTime;
    private long endTime;

    private String sequence;
    private boolean correct;

    private List<UserInput> userInputs;
    private ArrayList<Map<String, Object>> trialResults;

    private static final int RUN = 0,
        STIMULUS = 1,
        RESPONSE = 2,
        TEST_DONE = 3,
        FAILED = 4;

    /**
     * Within each run of ten positions no digit repeats, because used digits stay in
     * sequenceHistory until all ten have appeared; length 4 could give 3071 but never 3073. Up to
     * 99 draws are tried per position, and if all of them hit used digits the position is skipped
     * and the string comes out shorter.
     */
    private String buildSequence( int length ) {
        final ArrayList<Integer> sequenceHistory = new ArrayList<>();  // Digits already used; cleared once all ten have appeared
        final ArrayList<Integer> sequence = new ArrayList<>();  // Actual sequence

        Random random;

        // ThreadLocalRandom is used only on API 21 and up; older devices get a fresh Random on
        // each call.
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP )
            random = new Random();
        else
            random = ThreadLocalRandom.current();

        for ( int i = 0; i < length; i++ ) {
            int innerLoopEscape = 0;

            while ( ++innerLoopEscape < 100 ) {
                int testDigit = random.nextInt(10);

                if ( !sequenceHistory.contains(testDigit) ) {
                    sequenceHistory.add(testDigit);
                    sequence.add(testDigit);

                    if ( sequenceHistory.size() >= 10 ) {
                        sequenceHistory.clear();
                    }

                    break;
                }

            }
        }

        return TextUtils.join("", sequence);
    }

    private void recordTrial( String answer ) {
        HashMap<String, Object> result = new HashMap<>();
        // Uses the actual string length, which can differ from digitSpan if a position was
        // skipped.
        result.put("digit_span", sequence.length());
        result.put("sequence", sequence);
        result.put("user_sequence", answer);
        result.put("correct", correct);
        // Measured from entering RESPONSE, so it covers the whole recall.
        result.put("response_time", System.currentTimeMillis() - trialStart);
        result.put("user_inputs", userInputs);

        trialResults.add(result);
    }

    private void enterState( int state ) {
        switch ( state ) {
            case RUN:
                startTime = System.currentTimeMillis();
                // Every run starts at four digits, with errorCount and the result list empty.
                digitSpan = 4;
                errorCount = 0;
                correct = false;
                trialResults = new ArrayList<>();
                break;
            case STIMULUS:
                sequence = buildSequence( digitSpan );
                break;
            case RESPONSE:
                responseStart = System.currentTimeMillis();
                trialStart = System.currentTimeMillis();
                userInputs = new ArrayList<>();
                break;
            case TEST_DONE:
                // errorCount totals wrong answers over the whole test, not in a row.
                if ( !correct ) errorCount++;
                break;
            case FAILED:
                endTime = System.currentTimeMillis();
                break;
        }

        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getFailureCount() {
        return errorCount;
    }

    public String getSequence() {
        return sequence;
    }

    public void start() {
        enterState(RUN);
    }

    public boolean isCorrect() {
        return correct;
    }

    public void beginRecall() {
        enterState(RESPONSE);
    }

    public void advanceSpan() {
        // Starting from 4, the third wrong answer leaves digitSpan at 1 or more, and this call
        // then ends the test instead of building another sequence.
        if ( errorCount >= 3 ) enterState(FAILED);
        else enterState(STIMULUS);
    }

    public void startNextSequence() {
        // Builds a new sequence without checking errorCount.
        enterState(STIMULUS);
    }

    public void recordInput( String digit ) {

        if ( state != RESPONSE ) return;

        long currentTime = System.currentTimeMillis();
        long inputDelay = currentTime - responseStart;
        // Restarting here makes each interval the gap since the previous key.
        responseStart = System.currentTimeMillis();

        userInputs.add(new UserInput(digit, inputDelay));

    }

    public int getBestSpan() {
        return bestSpan;
    }

    public void submitResponse( String answer ) {
        if ( state != RESPONSE ) return;

        // Case-insensitive match against the shown digits.
        correct = answer.equalsIgnoreCase(sequence);
        recordTrial(answer);

        if ( correct ) {
            // Example: a correct answer at span 5 raises bestSpan to 5 if it was lower and makes
            // the next sequence 6 long; a wrong answer would make it 4.
            if ( digitSpan > bestSpan ) bestSpan = digitSpan;
            digitSpan++;
        } else {
            digitSpan--;
        }

        enterState(TEST_DONE);
    }

    public GameData buildResult() {
        GameData data = new GameData();
        data.setTaskStartTime(startTime);
        // endTime is only set on entering FAILED and is 0 otherwise.
        data.setTaskEndTime(endTime);
        data.setData(trialResults);
        return data;
    }

}

/*
 * Records two rounds of a send-and-rate exchange, each with a chosen amount and a fairness score,
 * plus the time spent on each choice. Callers move the integer phase forward through the setters
 * and the enterPhase methods, and the getters compare phase against fixed thresholds to decide
 * what to report. Below phase 7 the active label, fairness value and remaining amount come from
 * the first round; from 7 on they come from the second. Each begin or record method stamps a start
 * time and the matching setter stamps the end, and buildResult turns these into durations per
 * round.
 */
package com.evsatia.client.game.model;

import android.content.Context;

import com.evsatia.client.game.GameData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class FairnessTask {
    private long startTime;
    private long firstSelectStart;
    private long firstSelectEnd;
    private long secondSelectStart;
    private long secondSelectEnd;
    private long endTime;
    private long firstFairnessStart;
    private long firstFairnessEnd;
    private long secondFairnessStart;
    private long secondFairnessEnd;

    private int firstScore;
    private int secondScore;

    private int phase;

    private float firstAmount;
    private float secondAmount;

    private String labelA;
    private String labelB;

    public FairnessTask(Context ctx) {
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Two random lowercase letters followed by a number from 1000 to 1899: draws of 0, 1 and 234
     * give "ab1234".
     */
    private String randomLabel() {
        Random random = new Random();
        return String.valueOf(randomLetter(random)) + randomLetter(random) + Integer.toString(1000 + random.nextInt(900));
    }

    private char randomLetter(Random random) {
        return (char)('a'+random.nextInt(26));
    }

    /**
     * Moves to phase 5; the time between beginFirstSelection and this call becomes select_time of
     * the first result.
     */
    public void setFirstAmount(float amount) {
        this.firstAmount = amount;
        this.phase = 5;
        this.firstSelectEnd = System.currentTimeMillis();
    }

    public void beginFirstSelection() {
        this.phase = 4;
        this.firstSelectStart = System.currentTimeMillis();
    }

    public void beginSecondSelection() {
        this.phase = 40;
        this.secondSelectStart = System.currentTimeMillis();
    }

    public void enterPhaseOne() {
        this.phase = 1;
    }

    public void enterPhaseNine() {
        this.phase = 9;
    }

    public void enterPhaseTwo() {
        this.phase = 2;
    }

    public void enterPhaseTen() {
        this.phase = 10;
    }

    public GameData buildResult() {
        GameData data = new GameData();
        data.setTaskStartTime(this.startTime);
        // endTime stays 0 until setSecondScore runs.
        data.setTaskEndTime(this.endTime);

        Map<String, Object> firstResult = new HashMap<String, Object>();
        firstResult.put("amount_sent", this.getFirstAmountSent().getAmount());
        firstResult.put("fairness", this.firstScore);
        firstResult.put("fairness_time", this.firstFairnessEnd - this.firstFairnessStart);
        firstResult.put("select_time", this.firstSelectEnd - this.firstSelectStart);

        Map<String, Object> secondResult = new HashMap<String, Object>();
        secondResult.put("amount_sent", this.getSecondAmountSent().getAmount());
        secondResult.put("fairness", this.secondScore);
        secondResult.put("fairness_time", this.secondFairnessEnd - this.secondFairnessStart);
        secondResult.put("select_time", this.secondSelectEnd - this.secondSelectStart);

        data.setData(Arrays.asList(firstResult, secondResult));

        return data;
    }

    public Money getFirstAmountSent() {
        return new Money(this.firstAmount);
    }

    public Money getSecondAmountSent() {
        return new Money(this.secondAmount);
    }

    /**
     * Phase 7 is where setFirstScore leaves the task, so everything from then on belongs to the
     * second round.
     */
    public String getActiveLabel() {
        return (this.phase < 7) ? this.getLabelA() : this.getLabelB();
    }

    /**
     * Created on first use and then reused, so the first round shows the same label on every call.
     */
    public String getLabelA() {
        if (this.labelA == null) {
            this.labelA = this.randomLabel();
        }

        return this.labelA;
    }

    public Money getFirstFairnessValue() {
        // Zero before phase 2, afterwards the sent amount plus 5: sending 3 shows 8.
        float amount = (this.phase < 2) ? 0 : this.firstAmount + 5;
        return new Money(amount);
    }

    public Money getActiveFairnessValue() {
        return (this.phase < 7) ? this.getFirstFairnessValue() : this.getSecondFairnessValue();
    }

    public String getLabelB() {
        if (this.labelB == null) {
            this.labelB = this.randomLabel();
        }

        return this.labelB;
    }

    public Money getSecondFairnessValue() {
        // Zero until phase 10; the later phases 30, 40, 51, 62 and 73 all pass, so sending 4 shows
        // 9 there.
        float amount = (this.phase < 10) ? 0 : this.secondAmount + 5;
        return new Money(amount);
    }

    public int getPhase() {
        return this.phase;
    }

    public Money getActiveRemaining() {
        return (this.phase < 7) ? this.getFirstRemaining() : this.getSecondRemaining();
    }

    public Money getFirstRemaining() {
        // The base is 5 before phase 3 and 10 from then on: with firstAmount 2 this gives 3 in
        // phase 1 and 8 in phase 5.
        float amount = ((this.phase < 3) ? 5 : 10) - this.firstAmount;
        return new Money(amount);
    }

    public Money getSecondRemaining() {
        // Same rule with threshold 30: secondAmount 4 gives 1 below phase 30 and 6 at phase 30 or
        // above.
        float amount = ((this.phase < 30) ? 5 : 10) - this.secondAmount;
        return new Money(amount);
    }

    public void enterPhaseThree() {
        this.phase = 3;
    }

    public void enterPhaseThirty() {
        this.phase = 30;
    }

    /**
     * Stamps the start of the first fairness rating, which setFirstScore closes, and moves to
     * phase 6.
     */
    public void recordFairnessFirstEnd() {
        this.firstFairnessStart = System.currentTimeMillis();
        this.phase = 6;
    }

    public void recordFairnessSecondEnd() {
        this.secondFairnessStart = System.currentTimeMillis();
        this.phase = 62;
    }

    public void setSecondAmount(float amount) {
        this.secondAmount = amount;
        this.phase = 51;
        this.secondSelectEnd = System.currentTimeMillis();
    }

    public void setFirstScore(int score) {
        this.firstFairnessEnd = System.currentTimeMillis();
        this.firstScore = score;
        this.phase = 7;
    }

    /**
     * Ends the task: the same time closes the second rating and becomes the task end time.
     */
    public void setSecondScore(int score) {
        this.secondScore = score;
        this.phase = 73;
        this.endTime = System.currentTimeMillis();
        this.secondFairnessEnd = this.endTime;
    }

    public void enterPhaseEight() {
        this.phase = 8;
    }
}

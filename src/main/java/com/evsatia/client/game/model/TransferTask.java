/*
 * Holds one money-transfer round: the amount the user sends, the amount returned to them, a
 * fairness score, and timestamps around each choice. Calls move phase through named constants.
 * trySend converts and checks the amount, applyReturn computes the return from it, and
 * setFairnessScore closes the round. getLabel and the total getters read phase and the mirrored
 * flag to decide what to display, and getGameData turns the stored timestamps into durations.
 */
package com.evsatia.client.game.model;

import android.content.Context;

import com.evsatia.client.R;
import com.evsatia.client.game.GameData;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Runs one transfer round. total is the starting stake and base is a fixed starting transfer. The
 * mirrored flag switches getUserTotal and getOtherTotal to include the sent and returned amounts.
 */
public class TransferTask {
    private final Context context;
    private int phase;
    // total amount player has to transfer.
    private float total;

    // how much is sent originally
    private float base;

    private float returnedAmount;
    private float sentAmount;
    private int fairnessScore;

    private long startTime;
    private long sendStartTime;
    private long transferStartTime;
    private long transferEndTime;
    private long fairnessStartTime;
    private long fairnessEndTime;
    private long fairnessSelectTime;
    private long transferSelectTime;

    private String label;

    private boolean mirrored;

    public TransferTask(Context context) {
        this.context = context;
        phase = PHASE_INTRO1;
        total = 10;
        base = 0;
        startTime = System.currentTimeMillis();
    }

    private String randomLabel() {
        Random random = new Random();
        return String.valueOf(randomLetter(random)) + randomLetter(random) + Integer.toString(1000 + random.nextInt(900));
    }

    private char randomLetter(Random random) {
        return (char) ('a' + random.nextInt(26));
    }

    public boolean trySend(float value) {
        // Truncates the typed value to two decimals, so 3.456 becomes 3.45, then divides by the
        // rate from Money.getRate before the range check. The 0 to 10 limit therefore applies to
        // the converted amount.
        value = ((int) (value * 100)) / (float) 100;
        value = value / Money.getRate();

        if (value < 0 || value > 10) {
            return false;
        }

        this.sentAmount = value;
        this.phase = PHASE_SENT;
        this.transferEndTime = System.currentTimeMillis();

        return true;
    }

    public void nextStep() {
        this.phase = PHASE_READY;
    }

    public GameData getGameData() {
        GameData data = new GameData();
        data.setTaskStartTime(startTime);
        // The end time is sendStartTime, which only setFairnessScore sets.
        data.setTaskEndTime(sendStartTime);

        Map<String, Object> result = new HashMap<String, Object>();
        result.put("total_amount", this.getUserTotal().getAmount());
        result.put("transfer", this.sentAmount);

        result.put("transferSelect", this.transferSelectTime - this.transferStartTime);
        result.put("transferSelectToEnd", this.transferEndTime - this.transferSelectTime);
        result.put("transferFull", this.transferEndTime - this.transferStartTime);

        result.put("fairness", this.fairnessScore);

        // fairnessSelect runs from the applyReturn stamp to recordFairnessStart, and
        // fairnessSelectToEnd runs from there to setFairnessScore.
        result.put("fairnessSelect", this.fairnessStartTime - this.fairnessSelectTime);
        result.put("fairnessSelectToEnd", this.fairnessEndTime - this.fairnessStartTime);
        result.put("fairnessFull", this.fairnessEndTime - this.fairnessSelectTime);

        data.setData(result);

        return data;
    }

    public String getLabel() {
        if (this.label == null) {
            this.label = this.randomLabel();
        }

        // Before PHASE_READY the prompt string resource is shown instead; the label is still
        // created here and kept for later calls.
        return (this.phase >= PHASE_READY) ?
                this.label :
                context.getString(R.string.what_is_your_fairness_level);
    }

    public Money getOtherTotal() {
        // With mirroring, sending 4 and getting r back leaves the other side with base + 12 - r;
        // without it, only base.
        float amount = this.mirrored ?
                this.base + this.sentAmount * 3.0F - this.returnedAmount :
                this.base;

        return new Money(amount);
    }

    public Money getReturned() {
        return new Money(this.returnedAmount);
    }

    public int getPhase() {
        return this.phase;
    }

    public Money getUserTotal() {
        // With mirroring and total 10, sending 4 and getting r back gives 6 + r.
        float total = this.mirrored ?
                this.total - this.sentAmount + this.returnedAmount :
                this.total;

        return new Money(total);
    }

    public void startTransfer() {
        this.phase = PHASE_TRANSFER_SLIDE_IN;
        this.transferStartTime = System.currentTimeMillis();
    }

    public void confirmChoice() {
        this.phase = PHASE_TRANSFER_RESULTS;
    }

    public void recordFairnessStart() {
        this.fairnessStartTime = System.currentTimeMillis();
    }

    public void finishTransfer() {
        this.phase = PHASE_FINISH;
    }

    public void enableMirroring() {
        this.mirrored = true;
    }

    public void recordTransferSelect() {
        this.transferSelectTime = System.currentTimeMillis();
    }

    public void applyReturn() {
        this.phase = PHASE_RETURNED;

        // The return is 1.23 times the sent amount (3 times 0.41), truncated to whole cents rather
        // than rounded.
        this.returnedAmount =
            ((int) (this.sentAmount * 3.0F * 0.41 * 100)) /
            (float) 100;

        this.fairnessSelectTime = System.currentTimeMillis();
    }

    public void setFairnessScore(int score) {
        this.fairnessScore = score;
        this.phase = PHASE_SURVEY;
        this.fairnessEndTime = System.currentTimeMillis();
        this.sendStartTime = System.currentTimeMillis();
    }

    public void setReady() {
        this.phase = PHASE_CHECKOUT;
    }

    /**
     * getLabel tests phase >= PHASE_READY, so the numeric order of these values decides which
     * phases show the random label.
     */
    public final static int PHASE_INTRO1 = 0;
    public final static int PHASE_CHECKOUT = 1;
    public final static int PHASE_READY = 3;
    public final static int PHASE_TRANSFER_RESULTS = 4;
    public final static int PHASE_TRANSFER_SLIDE_IN = 5;
    public final static int PHASE_SENT = 6;
    public final static int PHASE_RETURNED = 7;
    public final static int PHASE_FINISH = 8;
    public final static int PHASE_SURVEY = 9;
}

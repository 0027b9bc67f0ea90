/*
 * Runs a timed effort-for-reward task. Each trial shows the next gamble from a cycle of nine, the
 * player picks easy (5 steps) or hard (60 steps), and reaching the target draws a win against the
 * gamble's percent chance. setState drives the phases: start() opens a trial, chooseDifficulty or
 * timeOut picks the effort, and step or finishTrial ends it. Each ended trial appends a record,
 * and the first trial end after 120 seconds moves to the finish state, whose data getResult
 * packages.
 */
package com.evsatia.client.game.model;

import com.evsatia.client.game.GameData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChanceTask {
    /**
     * These values match the literal cases in setState, where state 0 is an unnamed setup step
     * that builds the options and goes on to choosing.
     */
    private static final int STATE_CHOOSE_DIFFICULTY = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_FINISH_TRIAL = 3;
    private static final int STATE_FINISH_TASK = 4;

    private int count;
    private int target;
    private int trialIndex;
    private boolean easy;
    private int state;

    public ChanceTask() {
        setState(0);
    }

    private void setState(int state) {
        this.state = state;

        switch (state) {
            case 0:
                buildOptions();
                setState(STATE_CHOOSE_DIFFICULTY);
                startTime = System.currentTimeMillis();
                break;
            case 1:
                defaulted = false;

                // Options are taken in list order and wrap around: the first trial gets index 0
                // (88%), and the tenth gets 9 % 9 = 0 again.
                currentOption = options.get(trialIndex++ % options.size());

                trialStartTime = System.currentTimeMillis();
                break;
            case 2:
                count = 0;
                target = easy ? 5 : 60;
                break;
            case 3:
                break;
            case 4:
                endTime = System.currentTimeMillis();
                break;
        }
    }

    public float getProgress() {
        return (float) count / target;
    }

    public ChanceOption getCurrentOption() {
        return currentOption;
    }

    private void recordTrial() {
        Map<String, Object> record = new HashMap<>();

        record.put("earned", earned);
        record.put("count", count);
        record.put("difficulty", easy ? 0 : 1);
        // Milliseconds from the option being shown in state 1 to the difficulty being chosen in
        // chooseDifficulty.
        record.put("difficultyTime", trialEndTime - trialStartTime);
        record.put("defaulted", defaulted);
        record.put("success", success);
        // A separate Money holding the running total at this moment, since earnings keeps being
        // added to.
        record.put("earnings", new Money(earnings.getAmount()));

        String probability;
        int chance;

        // Only the three chances used in buildOptions are accepted; any other value throws.
        switch (currentOption.probability) {
            case 88:
                chance = 88;
                probability = "high";
                break;
            case 50:
                chance = 50;
                probability = "med";
                break;
            case 12:
                chance = 12;
                probability = "low";
                break;
            default:
                throw new RuntimeException("fail");
        }
        record.put("probability", probability);
        record.put("chance", chance);

        records.add(record);
    }

    private boolean success;
    private Money earnings = new Money();
    private Money earned = new Money();

    private List<ChanceOption> options = new ArrayList<>();
    private ChanceOption currentOption;

    /**
     * Each chance (88, 50, 12) is paired once with each hard reward (1.24, 2.77, 4.3), and easy
     * always pays 1.
     */
    private void buildOptions() {
        options = new ArrayList<>();

        options.add(new ChanceOption(88, 1f, 1.24f));
        options.add(new ChanceOption(50, 1f, 2.77f));
        options.add(new ChanceOption(12, 1f, 1.24f));

        options.add(new ChanceOption(12, 1f, 4.3f));
        options.add(new ChanceOption(88, 1f, 2.77f));
        options.add(new ChanceOption(50, 1f, 4.3f));

        options.add(new ChanceOption(50, 1f, 1.24f));
        options.add(new ChanceOption(12, 1f, 2.77f));
        options.add(new ChanceOption(88, 1f, 4.3f));
    }

    private long startTime, endTime;
    private long trialStartTime, trialEndTime;

    /**
     * A fixed seed means every new task gets the same sequence of win draws and timeout difficulty
     * picks.
     */
    private Random random = new Random(1);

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

    /**
     * Ends a trial before the target is reached: earned is reset to zero before the record is
     * written, and nothing is added to earnings.
     */
    public void finishTrial() {
        success = count == target;

        earned = new Money();
        recordTrial();

        if (System.currentTimeMillis() - startTime >= 120 * 1000) {
            setState(STATE_FINISH_TASK);
        } else {
            setState(STATE_FINISH_TRIAL);
        }
    }

    public boolean isEasy() {
        return easy;
    }

    public void step() {
        if (count < target) count++;

        if (count == target) {
            success = true;

            // Win check against the option's percent; for example, a 50% option wins when
            // nextFloat() is below 0.5.
            won = random.nextFloat() < ((float) currentOption.probability / 100f);

            if (won) {
                earned = new Money(easy ? currentOption.easyReward : currentOption.hardReward);
            } else {
                earned = new Money();
            }
            earnings.add(getEarned());

            recordTrial();

            // The 120-second limit is checked only when a trial ends, so a trial begun before the
            // limit still runs to completion.
            if (System.currentTimeMillis() - startTime >= 120 * 1000) {
                setState(STATE_FINISH_TASK);
            } else {
                setState(STATE_FINISH_TRIAL);
            }
        }
    }

    private boolean defaulted;

    private boolean won;
    private List<Map<String, Object>> records = new ArrayList<>();

    public Money getEarnings() {
        return earnings;
    }

    public Money getEarned() {
        return earned;
    }

    public void start() {
        setState(STATE_CHOOSE_DIFFICULTY);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Used when no choice is made: the trial is marked defaulted and the seeded generator picks a
     * difficulty.
     */
    public void timeOut() {
        defaulted = true;
        chooseDifficulty(this.random.nextBoolean());
    }

    public void chooseDifficulty(boolean easy) {
        trialEndTime = System.currentTimeMillis();
        this.easy = easy;
        setState(STATE_PLAYING);
    }
}

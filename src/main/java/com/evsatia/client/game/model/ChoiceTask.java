/*
 * Runs a two-option choice task over a fixed script of 71 trials, taking one of two scripts at
 * random for each instance. Each trial says which side (short or long) is the matching one and
 * whether a match pays. choose() scores the pick, adds any payout to the balance and logs a
 * history entry. Callers call start() to open input and restart the trial clock, then choose(),
 * and may call prepareTrial() to close input between trials. When the script runs out, the state
 * becomes finished and getResult reports the counts, the history and the total.
 */
package com.evsatia.client.game.model;

import com.evsatia.client.game.GameData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChoiceTask {
    /**
     * Only STATE_PREPARING accepts a choice. A correct pick leaves the task in STATE_ANSWERED and
     * a wrong one in STATE_ANSWER_PENDING.
     */
    private static final int STATE_PREPARING = 0;
    private static final int STATE_ANSWERED = 1;
    private static final int STATE_ANSWER_PENDING = 2;
    private static final int STATE_FINISHED = 3;

    private List<BanditTrial> trials;
    private int trialIndex;
    private int shortChoices, shortCorrect;

    /**
     * One scripted trial. A true face makes the short option the matching one and false makes it
     * the long one; reward says whether a correct pick pays.
     */
    public static class BanditTrial {
        public boolean face;
        public boolean reward;

        public BanditTrial(boolean face, boolean reward) {
            this.face = face;
            this.reward = reward;
        }

        /**
         * Codes the four combinations as 1 to 4; for example, face without reward gives 2 and long
         * with reward gives 3.
         */
        public int getAggregate() {
            if (face) {
                if (reward) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                if (reward) {
                    return 3;
                } else {
                    return 4;
                }
            }
        }

        public Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            // Both flags are written inverted, true as 0 and false as 1, so a rewarded face trial
            // maps to face 0, reward 0, aggregate 1.
            map.put("face", face ? 0 : 1);
            map.put("reward", reward ? 0 : 1);
            map.put("aggregate", getAggregate());
            return map;
        }
    }

    /**
     * Picks per side and the correct ones among them; getResult derives the incorrect counts from
     * these.
     */
    private int longChoices, longCorrect;

    private float balance, lastReward;
    private boolean lastRewarded;

    /**
     * endTime stays 0 until the last trial is answered.
     */
    private long taskStartTime, trialStartTime, endTime;

    private List<Object> history;

    public ChoiceTask() {
        history = new ArrayList<>();

        // The generator is unseeded, so the script a new task gets varies between instances.
        Random random = new Random();
        boolean isOrderA = random.nextBoolean();
        if (isOrderA) {
            trials = buildOrderA();
        } else {
            trials = buildOrderB();
        }

        // The trial clock starts here, but start() resets it before any choice can be accepted.
        taskStartTime = System.currentTimeMillis();
        trialStartTime = taskStartTime;
    }

    /**
     * Script A is 71 trials in fixed order, consumed by index and never shuffled.
     */
    private List<BanditTrial> buildOrderA() {
        List<BanditTrial> eventList = new ArrayList<>();
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, true));
        return eventList;
    }

    /**
     * Script B is also 71 trials in fixed order and is used in place of script A.
     */
    private List<BanditTrial> buildOrderB() {
        List<BanditTrial> eventList = new ArrayList<>();
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(false, true));
        eventList.add(new BanditTrial(true, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, false));
        eventList.add(new BanditTrial(false, false));

        return eventList;
    }

    /**
     * Returns a new Money on each call. The amount is that of the last paying correct pick, and a
     * later miss or unpaid trial does not clear it.
     */
    public Money getLastReward() {
        return new Money(lastReward);
    }

    /**
     * Set only on correct picks, so after a wrong pick it still shows the previous correct trial's
     * outcome.
     */
    public boolean isLastRewarded() {
        return lastRewarded;
    }

    public int getState() {
        return state;
    }

    /**
     * Unless start() has put the task in STATE_PREPARING, this returns false and has no effect. A
     * true result means the pick was counted and the trial advanced.
     */
    public boolean choose(boolean shortCeiling) {
        if (state != STATE_PREPARING) {
            return false;
        }

        if (shortCeiling) {
            shortChoices++;
        } else {
            longChoices++;
        }

        BanditTrial trial = getCurrentTrial();
        // A pick is correct when its side matches the trial: short with face, long without.
        boolean correct = shortCeiling == trial.face;
        if (correct) {
            if (trial.face) {
                shortCorrect++;
            } else {
                longCorrect++;
            }
            if (trial.reward) {
                // The payout depends on the correct side: 0.10 for short and 0.50 for long. A
                // correct long pick on a rewarded trial adds 0.50 to balance.
                lastReward = trial.face ? 0.10f : 0.50f;
                balance += lastReward;
            }
            lastRewarded = trial.reward;
            state = STATE_ANSWERED;
        } else {
            state = STATE_ANSWER_PENDING;
        }

        // Each history entry holds the ms since start(), the correct flag, 0 for short or 1 for
        // long, and the trial's map.
        List<Object> entryList = new ArrayList<>();

        long acceptedTime = System.currentTimeMillis();
        entryList.add(acceptedTime - trialStartTime);
        entryList.add(correct);
        entryList.add(shortCeiling ? 0 : 1);
        entryList.add(trial.toMap());

        history.add(entryList);

        // Every counted pick advances the index, right or wrong, so each trial is answered once.
        trialIndex += 1;

        // Past this point getCurrentTrial must not be called, since trialIndex then equals the
        // script length.
        if (trialIndex >= trials.size()) {
            state = STATE_FINISHED;
            endTime = System.currentTimeMillis();
        }

        return true;
    }

    public Money getBalance() {
        return new Money(balance);
    }


    /**
     * The task starts out refusing choices until start() is called.
     */
    private int state = STATE_ANSWER_PENDING;

    /**
     * Closes input until the next start(); a choose() call in between returns false.
     */
    public void prepareTrial() {
        state = STATE_ANSWER_PENDING;
    }

    /**
     * Valid only while trialIndex is below the script length.
     */
    public BanditTrial getCurrentTrial() {
        return trials.get(trialIndex);
    }

    public GameData getResult() {
        GameData gameData = new GameData();

        gameData.setTaskStartTime(taskStartTime);
        gameData.setTaskEndTime(endTime);

        // balance is a float, so sums such as 0.10 + 0.50 carry float rounding into both balance
        // fields.
        gameData.setBalanceUpdated(true);
        gameData.setBalanceAmount(balance);

        Map<String, Object> data = new HashMap<>();
        // The incorrect counts are derived: 12 short picks with 9 correct give a
        // short_choice_incorrect of 3.
        data.put("short_choice", shortChoices);
        data.put("short_choice_correct", shortCorrect);
        data.put("short_choice_incorrect", shortChoices - shortCorrect);
        data.put("long_choice", longChoices);
        data.put("long_choice_correct", longCorrect);
        data.put("long_choice_incorrect", longChoices - longCorrect);
        data.put("history", history);
        data.put("total_amount", balance);
        gameData.setData(data);

        return gameData;
    }

    public long getResultDelay() {
        return 1000;
    }

    /**
     * Resets the response clock, so each history time runs from this call to the pick.
     */
    public void start() {
        state = STATE_PREPARING;
        trialStartTime = System.currentTimeMillis();
    }

    /**
     * 1000 ms before the first trial and 400 ms between later ones, judged from the trial about to
     * be shown.
     */
    public long getDelayMillis() {
        if (trialIndex == 0) {
            return 1000;
        } else {
            return 400;
        }
    }
}

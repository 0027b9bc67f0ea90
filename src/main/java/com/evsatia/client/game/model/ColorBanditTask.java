/*
 * Runs a 39-trial colour bandit game. Each trial's cue fixes a hidden point value, and each click
 * draws from a shuffled stack that holds exactly one losing draw. The view calls recordClick for
 * each click, then either selectDecision to bank the streak or finishTrial to close the trial.
 * Both of those advance trialIndex, reload outcomeStack for the next cue and set DONE after the
 * last trial. Times, choices and winnings build up across trials until buildResult packs them into
 * a GameData whose history names each cue by its on-screen colour.
 */
package com.evsatia.client.game.model;

import com.evsatia.client.game.GameData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Stack;

public class ColorBanditTask {

    /**
     * One of RUN, WIN_STREAK or DONE; recordClick and selectDecision act only in RUN.
     */
    private int state;
    private int trialIndex;
    /**
     * Cue index 0, 1 or 2 for each trial, 13 of each in shuffled order; its size is the trial
     * count.
     */
    private List<Integer> cueOrder;
    /**
     * Point value for each cue index, shuffled once per task, so a cue keeps the same value for
     * all its trials.
     */
    private List<Integer> pointValues;
    /**
     * Milliseconds from the trial start or the previous click to each click, across all trials.
     */
    private List<Long> clickTimes;
    private List<Long> clickDoneTimes;
    private List<Choice> choices;
    private Stack<Integer> outcomeStack;

    /**
     * Safe clicks in the current trial; reset to 0 whenever a new trial starts.
     */
    private int streak;
    /**
     * Amount banked by the most recent decision; finishTrial zeroes it when a trial ends on the
     * losing draw.
     */
    private Money roundWinnings = new Money();
    private Money totalWinnings = new Money();
    private long trialStart;

    private long taskStart;
    private long endTime;

    private Random random = new Random();

    private static final int RUN = 0,
        WIN_STREAK = 1,
        DONE = 2;

    public ColorBanditTask() {
        cueOrder = new ArrayList<>(13 * 3);

        for ( int i = 0; i < 3; i++ ) {
            for ( int n = 0; n < 13; n++ ) {
                cueOrder.add(i);
            }
        }

        Collections.shuffle( cueOrder );

        pointValues = Arrays.asList(8, 32, 128);
        Collections.shuffle(pointValues);
        // Needs cueOrder and pointValues filled first, because the stack size comes from the first
        // trial's cue.
        resetOutcomes();

        clickTimes = new ArrayList<>();
        clickDoneTimes = new ArrayList<>();
        choices = new ArrayList<>();
        trialStart = System.currentTimeMillis();
        taskStart = trialStart;
    }

    private int currentPointValue() {
        // Example: if pointValues was shuffled to [32, 128, 8] and this trial's cue is 1, the
        // value is 128.
        return pointValues.get( cueOrder.get(trialIndex) );
    }

    // One shuffled outcome per possible click; popping 0 ends the streak
    private void resetOutcomes() {
        // The stack size equals the point value, so the first click loses with a chance of 1 in 8,
        // 32 or 128. Since 0 is present exactly once, it comes up within that many pops, and the
        // stack cannot run empty while state is RUN.
        int outcomeLength = currentPointValue();

        outcomeStack = new Stack<>();
        for ( int i = 0; i < outcomeLength; i++ ) {
            outcomeStack.push(i);
        }

        Collections.shuffle(outcomeStack, random);
    }

    public void finishTrial() {
        // Only valid while state is RUN or WIN_STREAK, since getCurrentCue needs trialIndex inside
        // cueOrder; a trial ended on the losing draw is logged with correct false.
        Choice lastChoice = new Choice(getCurrentCue(), state != WIN_STREAK, streak);
        choices.add(lastChoice);

        trialIndex++;

        if ( trialIndex == cueOrder.size() ) {
            state = DONE;
            endTime = System.currentTimeMillis();
        } else {
            // After a losing draw the round amount is zeroed; totalWinnings is untouched because
            // nothing was added to it on this path.
            if ( state == WIN_STREAK ) roundWinnings.setAmount(0);

            resetOutcomes();
            streak = 0;
            state = RUN;
            trialStart = System.currentTimeMillis();
        }
    }

    public void recordClick() {
        if ( state != RUN ) return;

        long clickTime = System.currentTimeMillis();
        long timeElapsed = clickTime - trialStart;
        clickTimes.add(timeElapsed);

        // A 0 ends the streak; any other value adds one to it.
        boolean win = outcomeStack.pop() == 0;

        if ( win ) state = WIN_STREAK;
        else streak++;

        // Each click restarts timing, so the next entry in clickTimes or clickDoneTimes is
        // measured from this click.
        trialStart = clickTime;
    }

    public void selectDecision() {
        if ( state != RUN ) return;

        long timeElapsed = System.currentTimeMillis() - trialStart;
        clickDoneTimes.add(timeElapsed);
        trialStart = System.currentTimeMillis();

        Choice lastChoice = new Choice(getCurrentCue(), true, streak);
        choices.add(lastChoice);

        // Example: a streak of 6 banks 0.30, which is then added to the running total.
        roundWinnings = getStreakReward();
        totalWinnings.add(roundWinnings);

        trialIndex++;
        streak = 0;

        if ( trialIndex == cueOrder.size() ) {
            state = DONE;
            endTime = System.currentTimeMillis();
        } else {
            // state stays RUN here, so the next trial can begin without finishTrial.
            resetOutcomes();
        }
    }

    public int getTrialIndex() {
        return trialIndex;
    }

    public int getCurrentCue() {
        return cueOrder.get(trialIndex);
    }

    public int getStreak() {
        return streak;
    }

    public Money getStreakReward() {
        // Five hundredths per safe click, so a streak of 20 gives 1.00; a new Money is returned
        // each call.
        float streakWinnings = 0.05f * streak;
        return new Money( streakWinnings );
    }

    public GameData buildResult() {
        GameData data = new GameData();
        data.setTaskStartTime(taskStart);
        data.setTaskEndTime(endTime);
        data.setBalanceAmount(getTotalWinnings().getAmount());
        data.setBalanceUpdated(true);

        Map<String, String> colorMap = new HashMap<>();
        // Keys are reward labels, so the map reads value tier to colour; pointValues[0] is shown
        // blue, [1] yellow and [2] orange.
        colorMap.put(rewardLabel(pointValues.get(0)), "blue");
        colorMap.put(rewardLabel(pointValues.get(1)), "yellow");
        colorMap.put(rewardLabel(pointValues.get(2)), "orange");

        Map<String, Object> resultMap = new HashMap<>();
        Money totalWinnings = getTotalWinnings();

        // The Money object itself is stored, not its float amount.
        resultMap.put("total_amount", totalWinnings);
        resultMap.put("click_times", clickTimes);
        resultMap.put("click_done_times", clickDoneTimes);
        resultMap.put("user_facing_colors", colorMap);

        String[] cues = new String[3];
        // Here the colour follows the position in pointValues, as in colorMap.
        for ( int i = 0; i < cues.length; i++ ) {
            cues[i] = colorMap.get(rewardLabel(pointValues.get(i)));
        }

        List<List<Object>> historyMap = new ArrayList<>();

        for ( Choice choice : choices ) {
            List<Object> choiceList = new ArrayList<>();
            // Each history row is [colour name, correct flag, streak], with the cue index picking
            // the colour from cues.
            choiceList.add(cues[choice.cue]);
            choiceList.add(choice.correct);
            choiceList.add(choice.streak);
            historyMap.add(choiceList);
        }

        resultMap.put("history", historyMap);

        data.setData(resultMap);
        return data;
    }

    public Money getRoundWinnings() {
        return roundWinnings;
    }

    public int getState() {
        return state;
    }

    public Money getTotalWinnings() {
        return totalWinnings;
    }

    public int getTrialCount() {
        return cueOrder.size();
    }

    private String colorName( int value ) {
        switch ( value ) {
            case 8: return "orange";
            case 32: return "yellow";
            case 128: return "blue";
        }

        return null;
    }

    /**
     * Labels for the three point values; any other value gives null.
     */
    private String rewardLabel( int value ) {
        switch ( value ) {
            case 8: return "low";
            case 32: return "medium";
            case 128: return "high";
        }

        return null;
    }

    /**
     * One logged trial: cue index, whether it ended without the losing draw, and the streak
     * reached.
     */
    private static class Choice {

        public int cue;
        public boolean correct;
        public int streak;

        public Choice( int cue, boolean correct, int streak ) {
            this.cue = cue;
            this.correct = correct;
            this.streak = streak;
        }
    }
}

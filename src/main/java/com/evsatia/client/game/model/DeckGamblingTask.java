/*
 * Simulates a four-deck card gamble starting from a balance of 2000, where each selectDeck call
 * draws a fixed gain and a random loss that depend on the deck. Each call first logs a Result for
 * the previous draw together with the newly chosen deck, then rolls the new outcome, so logged
 * gains and losses lag one entry behind their deck. isFinished reports completion after 80
 * selections and stamps the end time. buildResult then adds a closing entry for the last draw and
 * totals clicks, gains and losses into GameData.
 */
package com.evsatia.client.game.model;

import com.evsatia.client.game.GameData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DeckGamblingTask {

    /**
     * Log entry holding the balance, gain and loss as they stood before a selection of deck, plus
     * the time since the previous selection.
     */
    private static class Result {
        public int trial;
        public int deck;
        public float gain;
        public float loss;
        public float balance;
        public long reactionTime;

        public Result(int trial, int deck, float balance, float gain, float loss, long reactionTime) {
            this.trial = trial;
            this.deck = deck;
            this.gain = gain;
            this.loss = loss;
            this.balance = balance;
            this.reactionTime = reactionTime;
        }
    }

    /**
     * Reference point for the loan in buildResult; balance starts here.
     */
    private float initialBalance = 2000.0f;
    private float balance = initialBalance;
    private float currentLoss;
    private float currentGain;

    private float totalGains;
    private float totalLosses;
    private long startTime = System.currentTimeMillis();
    private long endTime;
    private long lastTrialTime = startTime;

    private List<Result> results;
    private int lastDeck;
    private Random random;

    public DeckGamblingTask() {
        results = new ArrayList<>();
        random = new Random();
        lastDeck = -1;
    }

    /**
     * Stores a random value from 0 to 51 in lastDeck, which is not the deck index passed to
     * selectDeck.
     */
    private void pickRandomCard() {
        lastDeck = random.nextInt(52);
    }

    public void selectDeck( int deck ) {
        // Only indexes 0 to 3 are accepted; anything else throws before any state changes.
        if ( deck < 0 || deck > 3 ) throw new RuntimeException("Really now?");

        long currentTime = System.currentTimeMillis();
        // Logs the previous draw's gain and loss and the balance before this draw, so the first
        // entry has gain and loss 0.
        results.add(new Result(results.size(), deck, balance, currentGain, currentLoss, currentTime - lastTrialTime));
        lastTrialTime = currentTime;
        // Loss defaults to 0, so a deck that rolls no loss leaves it there.
        currentLoss = 0;

        switch ( deck ) {
            case 0:
                currentGain = 100;
                // r1 runs from 1 to 10, so half of the draws bring a loss of 150 to 350 and the
                // other half bring none.
                int r1 = random.nextInt(10) + 1;

                switch (r1) {
                    case 1:
                        currentLoss = 150;
                        break;

                    case 2:
                        currentLoss = 200;
                        break;

                    case 3:
                        currentLoss = 250;
                        break;

                    case 4:
                        currentLoss = 300;
                        break;

                    case 5:
                        currentLoss = 350;
                        break;
                }
                break;

            case 1:
                currentGain = 100;

                // One chance in ten of a 1250 loss.
                if ( random.nextInt(10) + 1 == 1 ) {
                    currentLoss = 1250;
                }
                break;

            case 2:
                currentGain = 50;
                // Each value is nextInt(100)/100 scaled onto 1 to 99.01; for example, a roll of 10
                // gives 10.9. The first test that passes fixes the loss, so a later test counts
                // only when all earlier ones fail.
                float r2 = random.nextInt(100) / 100.0f * 99 + 1;
                float r3 = random.nextInt(100) / 100.0f * 99 + 1;
                float r4 = random.nextInt(100) / 100.0f * 99 + 1;
                float r5 = random.nextInt(100) / 100.0f * 99 + 1;
                float r6 = random.nextInt(100) / 100.0f * 99 + 1;

                // With r2 = 10.9, which is below 16.6, the loss is 25 whatever the other rolls
                // are.
                if ( r2 < 16.6f ) {
                    currentLoss = 25;

                } else if ( r3 > 16 && r4 < 33 ) {
                    currentLoss = 50;

                } else if ( r5 > 32 && r6 < 50 ) {
                    currentLoss = 75;
                }
                break;

            case 3:
                currentGain = 50;

                if ( random.nextInt(10) + 1 == 1 ) {
                    currentLoss = 250;
                }
                break;
        }

        balance += currentGain - currentLoss;
        totalGains += currentGain;
        totalLosses += currentLoss;

        pickRandomCard();
    }

    public Money getBalance() {
        return new Money(balance);
    }

    public GameData buildResult() {
        // The closing entry with deck -1 carries the last draw's gain and loss, so the sums below
        // cover every draw; each call appends another, so call this once.
        results.add(new Result(results.size(), -1, balance, currentGain, currentLoss, -1));

        GameData data = new GameData();
        data.setTaskStartTime(startTime);
        data.setTaskEndTime(endTime);

        int[] clicks = new int[4];
        float finalGains = 0;
        float finalLosses = 0;

        for ( Result result : results ) {
            if ( result.deck != -1 ) clicks[result.deck]++;
            finalGains += result.gain;
            finalLosses += result.loss;
        }

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("deck_clicks_a", clicks[0]);
        dataMap.put("deck_clicks_b", clicks[1]);
        dataMap.put("deck_clicks_c", clicks[2]);
        dataMap.put("deck_clicks_d", clicks[3]);
        dataMap.put("balance", balance);
        dataMap.put("final_gains", finalGains);
        dataMap.put("final_losses", finalLosses);
        dataMap.put("results_breakdown", results);

        data.setData(dataMap);
        // The cast truncates toward zero: a balance of 1850.5 gives 149, and a balance above 2000
        // gives a negative value.
        data.setLoan((int) (initialBalance - balance));
        data.setBalanceUpdated(true);

        return data;
    }

    public Money getNetGain() {
        // Gain minus loss of the most recent draw only.
        return new Money(currentGain - currentLoss);
    }

    public Money getTotalGains() {
        return new Money(totalGains);
    }

    public Money getTotalLosses() {
        return new Money(totalLosses);
    }

    public boolean isFinished() {
        // Counts logged selections, which equal selectDeck calls until buildResult adds its
        // closing entry; endTime is set on the first true result and stays 0 if this never returns
        // true.
        boolean finished = results.size() >= 80;
        if ( finished && endTime == 0 ) endTime = System.currentTimeMillis();

        return finished;
    }

    public int getLastDeck() {
        return lastDeck;
    }

}

/*
 * Holds one gamble for the effort task: its win chance in percent and the payout for the easy and
 * the hard effort level.
 */
package com.evsatia.client.game.model;

public class ChanceOption {
    public int probability;
    public float easyReward;
    public float hardReward;

    public ChanceOption(int chancePercent, float easyReward, float hardReward) {
        this.probability = chancePercent;
        this.easyReward = easyReward;
        this.hardReward = hardReward;
    }
}

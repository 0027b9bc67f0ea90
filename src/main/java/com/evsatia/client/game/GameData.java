/*
 * Gathers one task's timing, balance and loan results through setters and turns them into the
 * key-value map sent when a game is submitted. getDataForSubmission adds fixed app and platform
 * values, accessibility flags read from the application component's key-value store, and the
 * device language. GameManager.submitGame calls it with the current user's id.
 */
package com.evsatia.client.game;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.util.KeyValueStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GameData {
    private KeyValueStore mKVStore;

    /**
     * Task start and end times in milliseconds; getDataForSubmission sends them in seconds.
     */
    private long mTaskStartTime;
    private long mTaskEndTime;
    private boolean mBalanceUpdated;
    private double mBalanceAmount;
    private int mBalanceDelayDays;
    /**
     * Loan amount; 0 means no loan and leaves loan_amount out of the map.
     */
    private int mLoan;
    private Object mData;

    public Map<String, Object> getDataForSubmission(int userId, String slug) {
        // The store is taken from the application component on every call, so that component must
        // exist before a submission is built.
        mKVStore = BaseApplication.Companion.getComponent().getLocationProvider();

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("task_slug", slug);
        // Integer division truncates, so 1,699,999 ms becomes 1699 s.
        map.put("task_start", mTaskStartTime / 1000);
        map.put("task_end", mTaskEndTime / 1000);
        map.put("balance_updated", mBalanceUpdated);
        map.put("balance_amount", mBalanceAmount);
        map.put("balance_delay_days", mBalanceDelayDays);
        map.put("data", mData);

        if (mLoan != 0) {
            map.put("loan_amount", mLoan);
        }

        map.put("android_app_package", "com.evsatia.client");
        map.put("android_app_version_number", "2.5.5");
        map.put("android_app_build_number", 151);
        map.put("platform", "and");
        map.put("platform_version", 151);
        map.put("adhd", mKVStore.getBoolean("dyslexia", false));
        map.put("dyslexia", mKVStore.getBoolean("dyslexia", false));
        // Flags are read with a default of false, so a key that was never written reports false.
        map.put("colorblind", mKVStore.getBoolean("colorBlind", false));
        // Language code of the device's default locale, such as "en".
        map.put("language", Locale.getDefault().getLanguage());
        map.put("game_slug", slug);

        return map;
    }

    public long getTaskEndTime() {
        return mTaskEndTime;
    }

    public long getTaskStartTime() {
        return mTaskStartTime;
    }

    public void setBalanceAmount(double balanceAmount) {
        mBalanceAmount = balanceAmount;
    }

    public void setBalanceDelayDays(int balanceDelayDays) {
        mBalanceDelayDays = balanceDelayDays;
    }

    public void setBalanceUpdated(boolean balanceUpdated) {
        mBalanceUpdated = balanceUpdated;
    }

    public void setData(Object data) {
        mData = data;
    }

    public void setLoan(int loan) {
        mLoan = loan;
    }

    public void setTaskEndTime(long taskEndTime) {
        mTaskEndTime = taskEndTime;
    }

    public void setTaskStartTime(long taskStartTime) {
        mTaskStartTime = taskStartTime;
    }

    @Override
    public String toString() {
        return "GameData{" +
                "mTaskStartTime=" + mTaskStartTime +
                ", mTaskEndTime=" + mTaskEndTime +
                ", mBalanceUpdated=" + mBalanceUpdated +
                ", mBalanceAmount=" + mBalanceAmount +
                ", mBalanceDelayDays=" + mBalanceDelayDays +
                ", mLoan=" + mLoan +
                ", mData=" + mData +
                '}';
    }
}

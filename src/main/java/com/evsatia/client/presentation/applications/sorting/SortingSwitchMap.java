/*
 * Gives each listed State constant a fixed case number from 1 to 5, so a switch can branch on that
 * number instead of on the enum's ordinal.
 */
package com.evsatia.client.presentation.applications.sorting;

/**
 * Switch table for {@link SortingRecommendationViewState.State} values.
 */

public final class SortingSwitchMap {

  /**
   * The array is sized to values().length, so every ordinal is a valid index. Constants not
   * assigned below keep 0.
   */
  public static final int[] $SwitchMap$com$evsatia$client$presentation$applications$sorting$SortingViewState$Status = new int[SortingRecommendationViewState.State.values().length];

  static {
    // For example, LOADING maps to 2 wherever it sits in the enum's declaration order.
    $SwitchMap$com$evsatia$client$presentation$applications$sorting$SortingViewState$Status[SortingRecommendationViewState.State.DELAYED_RESULTS.ordinal()] = 1;
    $SwitchMap$com$evsatia$client$presentation$applications$sorting$SortingViewState$Status[SortingRecommendationViewState.State.LOADING.ordinal()] = 2;
    $SwitchMap$com$evsatia$client$presentation$applications$sorting$SortingViewState$Status[SortingRecommendationViewState.State.INTEREST_CHANGED.ordinal()] = 3;
    $SwitchMap$com$evsatia$client$presentation$applications$sorting$SortingViewState$Status[SortingRecommendationViewState.State.ERROR.ordinal()] = 4;
    $SwitchMap$com$evsatia$client$presentation$applications$sorting$SortingViewState$Status[SortingRecommendationViewState.State.LOADED.ordinal()] = 5;
  }
}

package com.evsatia.client.presentation.onboarding.privacyPolicy;

import com.evsatia.client.util.Status;

public final class StatusSwitchMap {
  /**
   * Maps Status ordinals to switch cases 1 to 3. The array is sized to all Status values, so any
   * other constant maps to 0, the default branch.
   */
  public static final int[] $SwitchMap$com$evsatia$client$util$Status = new int[Status.values().length];

  static {
    $SwitchMap$com$evsatia$client$util$Status[Status.LOADING.ordinal()] = 1;
    $SwitchMap$com$evsatia$client$util$Status[Status.SUCCESS.ordinal()] = 2;
    $SwitchMap$com$evsatia$client$util$Status[Status.ERROR.ordinal()] = 3;
  }
}

package com.evsatia.client.presentation.onboarding.privacyPolicy;

import com.evsatia.client.util.ResultStatus;

public final class StatusSwitchMap {
  /**
   * Maps ResultStatus ordinals to switch cases 1 to 3. The array is sized to all ResultStatus values, so any
   * other constant maps to 0, the default branch.
   */
  public static final int[] $SwitchMap$com$evsatia$client$util$Status = new int[ResultStatus.values().length];

  static {
    $SwitchMap$com$evsatia$client$util$Status[ResultStatus.LOADING.ordinal()] = 1;
    $SwitchMap$com$evsatia$client$util$Status[ResultStatus.SUCCESS.ordinal()] = 2;
    $SwitchMap$com$evsatia$client$util$Status[ResultStatus.ERROR.ordinal()] = 3;
  }
}

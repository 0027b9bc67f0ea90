/*
 * Two ordinal-to-case tables. The first is sized and indexed by TransferDestination constants and
 * maps three destinations to cases 1 to 3. The second does the same for three AuthAction
 * constants. Both are filled in the static initializer, so they are complete before any switch
 * reads them.
 */
package com.evsatia.client.presentation.authentication;

/**
 * Switch tables for talent marketplace flows and authentication click events.
 */

public final class AuthSwitchMap {

  public static final int[] $SwitchMap$com$evsatia$client$viewModel$talentMarketplace$TalentMarketplaceFlow = new int[com.evsatia.client.viewModel.talentMarketplace.TransferDestination.values().length];
  /**
   * Declared final without an initializer, so it must be assigned exactly once in the static block
   * below.
   */
  public static final int[] $SwitchMap$com$evsatia$client$presentation$authentication$AuthClickEvent;

  static {
    $SwitchMap$com$evsatia$client$viewModel$talentMarketplace$TalentMarketplaceFlow[com.evsatia.client.viewModel.talentMarketplace.TransferDestination.TALENT_MARKETPLACE_REGISTRATION.ordinal()] = 1;
    $SwitchMap$com$evsatia$client$viewModel$talentMarketplace$TalentMarketplaceFlow[com.evsatia.client.viewModel.talentMarketplace.TransferDestination.TALENT_MARKETPLACE_LOGIN.ordinal()] = 2;
    $SwitchMap$com$evsatia$client$viewModel$talentMarketplace$TalentMarketplaceFlow[com.evsatia.client.viewModel.talentMarketplace.TransferDestination.FLOW_CONTROLLER.ordinal()] = 3;
    // TOS_CLICKED maps to 1, REGISTRATION_BUTTON_CLICKED to 2 and LOGIN_BUTTON_CLICKED to 3. Any
    // other AuthAction stays 0.
    $SwitchMap$com$evsatia$client$presentation$authentication$AuthClickEvent = new int[AuthAction.values().length];
    $SwitchMap$com$evsatia$client$presentation$authentication$AuthClickEvent[AuthAction.TOS_CLICKED.ordinal()] = 1;
    $SwitchMap$com$evsatia$client$presentation$authentication$AuthClickEvent[AuthAction.REGISTRATION_BUTTON_CLICKED.ordinal()] = 2;
    $SwitchMap$com$evsatia$client$presentation$authentication$AuthClickEvent[AuthAction.LOGIN_BUTTON_CLICKED.ordinal()] = 3;
  }
}

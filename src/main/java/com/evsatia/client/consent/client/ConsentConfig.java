/*
 * Holds per-consent display options, read from the "show_two_option" key. The value is null when
 * that key is absent.
 */
package com.evsatia.client.consent.client;

import com.google.gson.annotations.SerializedName;

public class ConsentConfig {
  @SerializedName("show_two_option")
  public Boolean showTwoOption;
}

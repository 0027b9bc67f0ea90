/*
 * Holds the outcome of one position save, true when it finished without error.
 */
package com.evsatia.client.presentation.profile.editPosition;

public class PositionViewState {
  public boolean success;

  public PositionViewState(boolean success) {
    this.success = success;
  }
}

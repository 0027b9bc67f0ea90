/*
 * Holds the outcome of one education save, true when it finished without error.
 */
package com.evsatia.client.presentation.profile.editEducation;

public class EducationViewState {
  public boolean success;

  public EducationViewState(boolean success) {
    this.success = success;
  }
}

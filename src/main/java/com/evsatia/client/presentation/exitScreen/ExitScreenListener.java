/*
 * Lets the survey fragment ask its host activity to show feedback.
 */
package com.evsatia.client.presentation.exitScreen;

public interface ExitScreenListener {
  void showFeedback();
}

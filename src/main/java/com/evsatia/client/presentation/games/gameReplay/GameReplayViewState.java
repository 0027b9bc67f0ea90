/*
 * Carries either a step or an error for render; each factory sets exactly one field and leaves the
 * other null.
 */
package com.evsatia.client.presentation.games.gameReplay;

import com.evsatia.client.model.application.Step;

public class GameReplayViewState {
  public Step step;
  public Throwable error;

  public static GameReplayViewState withStep(Step step) {
    GameReplayViewState vs = new GameReplayViewState();
    vs.step = step;

    return vs;
  }

  public static GameReplayViewState withError(Throwable error) {
    GameReplayViewState vs = new GameReplayViewState();
    vs.error = error;

    return vs;
  }

  /**
   * Used for logging; a field that is unset prints as null.
   */
  @Override
  public String toString() {
    return "GameReplayViewState{" +
        "step=" + step +
        ", error=" + error +
        '}';
  }
}

/*
 * Holds the state passed to the video step view. Each of the three static factories sets one field
 * and leaves the others at false or null.
 */
package com.evsatia.client.presentation.videostep;

import com.evsatia.client.model.video.UserQuestionSet;

public class VideoStepViewState {

  public boolean loading;
  public UserQuestionSet userQuestionSet;
  public Throwable error;

  /**
   * For example, createLoading() gives loading=true, userQuestionSet=null and error=null, and
   * toString prints exactly those three values.
   */
  public static VideoStepViewState createLoading() {
    VideoStepViewState state = new VideoStepViewState();
    state.loading = true;
    return state;
  }

  @Override
  public String toString() {
    return "VideoStepViewState{" +
        "loading=" + loading +
        ", userQuestionSet=" + userQuestionSet +
        ", error=" + error +
        '}';
  }

  public static VideoStepViewState createWithQuestionSet(UserQuestionSet value) {
    VideoStepViewState state = new VideoStepViewState();
    state.userQuestionSet = value;
    return state;
  }

  public static VideoStepViewState createWithError(Throwable error) {
    VideoStepViewState state = new VideoStepViewState();
    state.error = error;
    return state;
  }

}

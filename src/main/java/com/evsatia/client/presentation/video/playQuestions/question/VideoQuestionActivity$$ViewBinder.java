/*
 * Binds the video and progress views of a VideoQuestionActivity after the parent binder has bound
 * its own views. It returns an unbinder that holds nothing and clears nothing on unbind.
 */
package com.evsatia.client.presentation.video.playQuestions.question;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsatia.client.presentation.EvsatiaActivity$$ViewBinder;

import sdk.pendo.io.R;

public class VideoQuestionActivity$$ViewBinder<T extends VideoQuestionActivity> extends EvsatiaActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    Unbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the target field, so a failed lookup of a required view can say
    // which field lacked its view.
    view = (View) finder.findRequiredView(source, R.id.video, "field 'mVideoView'");
    finder.castView(view, R.id.video, "field 'mVideoView'");
    target.mVideoView = (VideoView) view;
    view = (View) finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    finder.castView(view, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can supply its own unbinder type.
   */
  protected QuestionUnbinder<T> createUnbinder(T target) {
    return new QuestionUnbinder<>(target);
  }

  protected static class QuestionUnbinder<T extends VideoQuestionActivity> implements Unbinder {

    protected QuestionUnbinder(T target) {
    }

    /**
     * unbind releases nothing, so both bound fields stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
  }
}

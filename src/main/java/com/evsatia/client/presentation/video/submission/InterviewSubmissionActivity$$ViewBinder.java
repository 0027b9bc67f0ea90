/*
 * Looks up each view the submission screen needs by resource id from the given source, casts it to
 * the field's type and stores it on the target activity. It also wires the submit and
 * having-problem views to debounced click handlers that call the activity's onSubmitClick and
 * onHavingProblemCLick. It returns a BoundViews holder that keeps those two clickable views. Its
 * unbind does nothing, so fields and listeners stay set after unbinding.
 */
package com.evsatia.client.presentation.video.submission;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.otaliastudios.cameraview.CameraView;
import com.evsatia.client.presentation.shared.ErrorView;

import sdk.pendo.io.R;

public class InterviewSubmissionActivity$$ViewBinder<T extends InterviewSubmissionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created before any lookup so the two clickable views can be recorded in it as
    // they are found; a subclass can override createBoundViews to supply its own holder.
    BoundViews<T> bindings = createBoundViews(target);

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every view here
    // must exist in the layout; castView checks the type before the plain cast assigns it.
    view = finder.findRequiredView(source, R.id.cameraPreviewFrame, "field 'mCameraPreviewFrame'");
    finder.castView(view, R.id.cameraPreviewFrame, "field 'mCameraPreviewFrame'");
    target.mCameraPreviewFrame = (FrameLayout)view;
    view = finder.findRequiredView(source, R.id.cameraView, "field 'mCameraView'");
    finder.castView(view, R.id.cameraView, "field 'mCameraView'");
    target.mCameraView = (CameraView)view;
    view = finder.findRequiredView(source, R.id.check, "field 'mCheck'");
    finder.castView(view, R.id.check, "field 'mCheck'");
    target.mCheck = (ImageView)view;
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onSubmitClick'");
    finder.castView(view, R.id.submit, "field 'mSubmit'");
    target.mSubmit = (Button)view;
    bindings.submitView = view;
    // A debounced listener drops repeat clicks that arrive before the first one has been handled,
    // so a quick double tap calls onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.havingProblem, "field 'mHavingProblem' and method 'onHavingProblemCLick'");
    finder.castView(view, R.id.havingProblem, "field 'mHavingProblem'");
    target.mHavingProblem = (TextView)view;
    bindings.havingProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHavingProblemCLick();
      }
    });
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    finder.castView(view, R.id.progress, "field 'mProgress'");
    target.mProgress = (ProgressBar)view;
    view = finder.findRequiredView(source, R.id.errorViewCard, "field 'mError'");
    finder.castView(view, R.id.errorViewCard, "field 'mError'");
    target.mError = (ErrorView)view;
    view = finder.findRequiredView(source, R.id.contactSupport, "field 'mContactSupport'");
    finder.castView(view, R.id.contactSupport, "field 'mContactSupport'");
    target.mContactSupport = (TextView)view;
    // progressBarContainer and audioLayout are stored as plain View, so no typed cast is checked
    // for them.
    view = finder.findRequiredView(source, R.id.progressBarContainer, "field 'progressBarContainer'");
    target.progressBarContainer = view;
    view = finder.findRequiredView(source, R.id.uploadProgress, "field 'uploadProgress'");
    finder.castView(view, R.id.uploadProgress, "field 'uploadProgress'");
    target.uploadProgress = (ProgressBar)view;
    view = finder.findRequiredView(source, R.id.progressValue, "field 'progressValue'");
    finder.castView(view, R.id.progressValue, "field 'progressValue'");
    target.progressValue = (TextView)view;
    view = finder.findRequiredView(source, R.id.audioLayout, "field 'audioLayout'");
    target.audioLayout = view;
    return bindings;
  }

  protected BoundViews<T> createBoundViews(T target) {
    return new BoundViews<T>(target);
  }

  /**
   * Records the two views that received click listeners; the constructor ignores its target.
   */
  protected static class BoundViews<T extends InterviewSubmissionActivity> implements Unbinder {
    View submitView;
    View havingProblemView;

    protected BoundViews(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

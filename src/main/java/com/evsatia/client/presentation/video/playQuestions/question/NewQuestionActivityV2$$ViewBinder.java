/*
 * Looks up each of NewQuestionActivityV2's views by id, checks and casts it to the field's type,
 * and stores it on the activity. It also attaches debounced click listeners that call three
 * handler methods on the activity. bind first lets the base activity binder do its own binding,
 * then asks createHolder for the object it returns as the Unbinder. The holder only remembers the
 * three clicked views. Its unbind is empty, so fields and listeners stay in place for the
 * activity's whole life.
 */
package com.evsatia.client.presentation.video.playQuestions.question;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.otaliastudios.cameraview.CameraView;
import com.evsatia.client.R;
import com.evsatia.client.presentation.EvsatiaActivity$$ViewBinder;

/**
 * Binds NewQuestionActivityV2's views and three click handlers. findRequiredView fails when an id is
 * absent, so every id here must exist in the bound layout.
 */
public class NewQuestionActivityV2$$ViewBinder<T extends NewQuestionActivityV2> extends EvsatiaActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The superclass binder runs first, so the base activity's bindings exist before this class
    // sets its own fields.
    super.bind(finder, target, source);
    // The holder keeps the clickable views. Its constructor does not use target.
    NewQuestionViewHolder<T> viewHolder = createHolder(target);
    View view;
    // Every field uses the same three steps. findRequiredView throws when the id is missing,
    // castView checks the view's type and names the field in its error, and the plain cast stores
    // the view.
    view = (View) finder.findRequiredView(source, R.id.question_text_view, "field 'mQuestionText'");
    finder.castView(view, R.id.question_text_view, "field 'mQuestionText'");
    target.mQuestionText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.expanded_question_text_view, "field 'mExpandedQuestionText'");
    finder.castView(view, R.id.expanded_question_text_view, "field 'mExpandedQuestionText'");
    target.mExpandedQuestionText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.prepMode, "field 'mPrepMode'");
    finder.castView(view, R.id.prepMode, "field 'mPrepMode'");
    target.mPrepMode = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.videoRecordingCircle, "field 'mVideoRecordingCircle'");
    finder.castView(view, R.id.videoRecordingCircle, "field 'mVideoRecordingCircle'");
    target.mVideoRecordingCircle = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.hideCamOverlay, "field 'mHideCamOverlay'");
    finder.castView(view, R.id.hideCamOverlay, "field 'mHideCamOverlay'");
    target.mHideCamOverlay = (ImageView) view;
    // The description names both the field and the handler, so an error for a missing id mentions
    // both uses of this view.
    view = (View) finder.findRequiredView(source, R.id.settingsIcon, "field 'mSettingsIcon' and method 'onSettingsIconClick'");
    finder.castView(view, R.id.settingsIcon, "field 'mSettingsIcon'");
    target.mSettingsIcon = (ImageView) view;
    viewHolder.settingsIconView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsIconClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cameraPreviewFrame, "field 'mCameraPreviewFrame'");
    finder.castView(view, R.id.cameraPreviewFrame, "field 'mCameraPreviewFrame'");
    target.mCameraPreviewFrame = (FrameLayout) view;
    // The record button is bound here, but the activity disables it in onCreate, so this listener
    // has no effect until the countdown enables the button.
    view = (View) finder.findRequiredView(source, R.id.recordButton, "field 'mRecordButton' and method 'onStartRecordingButtonClick'");
    finder.castView(view, R.id.recordButton, "field 'mRecordButton'");
    target.mRecordButton = (ImageButton) view;
    viewHolder.recordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartRecordingButtonClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = (View) finder.findRequiredView(source, R.id.progressTimeStamp, "field 'mProgressTimeStamp'");
    finder.castView(view, R.id.progressTimeStamp, "field 'mProgressTimeStamp'");
    target.mProgressTimeStamp = (TextView) view;
    // If the layout declares a different view class at this id, castView fails here rather than
    // later in the activity.
    view = (View) finder.findRequiredView(source, R.id.cameraView, "field 'mCameraView'");
    finder.castView(view, R.id.cameraView, "field 'mCameraView'");
    target.mCameraView = (CameraView) view;
    view = (View) finder.findRequiredView(source, R.id.micIndicator, "field 'mMicIndicator'");
    finder.castView(view, R.id.micIndicator, "field 'mMicIndicator'");
    target.mMicIndicator = (ProgressBar) view;
    // Kept as a plain View, so no castView check is needed.
    view = (View) finder.findRequiredView(source, R.id.settingsLayout, "field 'mSettingsLayout'");
    target.mSettingsLayout = (View) view;
    view = (View) finder.findRequiredView(source, R.id.camSwitch, "field 'mCamSwitch'");
    finder.castView(view, R.id.camSwitch, "field 'mCamSwitch'");
    target.mCamSwitch = (SwitchCompat) view;
    view = (View) finder.findRequiredView(source, R.id.timerSwitch, "field 'mTimerSwitch'");
    finder.castView(view, R.id.timerSwitch, "field 'mTimerSwitch'");
    target.mTimerSwitch = (SwitchCompat) view;
    // This button gets only a click handler, no field.
    view = (View) finder.findRequiredView(source, R.id.close_settings_button, "method 'onSettingsDoneButtonClick'");
    viewHolder.settingsDoneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsDoneButtonClick();
      }
    });
    // Callers that unbind get the holder's empty unbind, so nothing bound above is cleared.
    return (Unbinder) viewHolder;
  }

  /**
   * Protected so a subclass binder can supply its own holder.
   */
  protected NewQuestionViewHolder<T> createHolder(T target) {
    return new NewQuestionViewHolder<T>(target);
  }

  /**
   * Records the three views that received click listeners. The constructor takes target but
   * ignores it.
   */
  protected static class NewQuestionViewHolder<T extends NewQuestionActivityV2> implements Unbinder {
    View settingsIconView;

    View recordButtonView;

    View settingsDoneButtonView;

    protected NewQuestionViewHolder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

/*
 * Wires RecordingErrorActivity's views to its fields and click handlers. After the parent binder
 * runs, each required view is looked up in source by id and stored in the matching target field.
 * The rerecord and cancel views also get a debouncing click listener that calls onRerecordClick or
 * onCancelClick. The holder keeps those two clickable views and is returned as the Unbinder.
 */
package com.evsatia.client.presentation.video.playQuestions.question;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.EvsatiaActivity$$ViewBinder;

public class RecordingErrorActivity$$ViewBinder<T extends RecordingErrorActivity> extends EvsatiaActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Parent bindings run first, so the inherited fields are set before this class adds its own.
    super.bind(finder, target, source);
    RecordingErrorViewHolder<T> viewHolder = createHolder(target);
    View view;
    // The third argument only feeds the error raised when the layout has no view with this id.
    view = (View) finder.findRequiredView(source, R.id.contact_support_txt, "field 'mContactSupportTxt'");
    finder.castView(view, R.id.contact_support_txt, "field 'mContactSupportTxt'");
    target.mContactSupportTxt = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.rerecord_button, "field 'mRerecord' and method 'onRerecordClick'");
    finder.castView(view, R.id.rerecord_button, "field 'mRerecord'");
    target.mRerecord = (Button) view;
    viewHolder.rerecordButtonView = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap calls onRerecordClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRerecordClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cancel_button, "field 'mCancel' and method 'onCancelClick'");
    finder.castView(view, R.id.cancel_button, "field 'mCancel'");
    target.mCancel = (TextView) view;
    viewHolder.cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    return (Unbinder) viewHolder;
  }

  /**
   * This factory is overridable, so a subclass binder can supply a holder that keeps more views.
   */
  protected RecordingErrorViewHolder<T> createHolder(T target) {
    return new RecordingErrorViewHolder<T>(target);
  }

  protected static class RecordingErrorViewHolder<T extends RecordingErrorActivity> implements Unbinder {
    View rerecordButtonView;

    View cancelButtonView;

    protected RecordingErrorViewHolder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

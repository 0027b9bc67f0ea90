/*
 * Finds each view of a career row by resource id inside a source object through a Finder, and
 * stores it in the matching package-visible field of a CareerViewHolder. Required lookups pass a
 * field description that the Finder uses when the id is missing. The image and divider lookups are
 * optional, so those fields may end up null. The returned unbinder keeps no reference to the
 * target and does nothing, so the fields stay set after unbind.
 */
package com.evsatia.client.presentation.careers;

import com.evsatia.client.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CareerViewHolder$$ViewBinder<T extends com.evsatia.client.presentation.careers.CareerViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each castView call checks that the found view can be cast to the field's type before the
    // field is assigned.
    view = (View) finder.findRequiredView(source, R.id.circle, "field 'circle'");
    finder.castView(view, R.id.circle, "field 'circle'");
    target.circle = (ImageView) view;
    // careerImage is optional, so icon can be null. CareerViewHolder.bindSummary checks for null
    // before it loads the banner.
    view = (View) finder.findOptionalView(source, R.id.careerImage, null);
    finder.castView(view, R.id.careerImage, "field 'icon'");
    target.icon = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.careerName, "field 'name'");
    finder.castView(view, R.id.careerName, "field 'name'");
    target.name = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.careerJobs, "field 'jobs'");
    finder.castView(view, R.id.careerJobs, "field 'jobs'");
    target.jobs = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.thumbsUp, "field 'thumbsUp'");
    finder.castView(view, R.id.thumbsUp, "field 'thumbsUp'");
    target.thumbsUp = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.thumbsDown, "field 'thumbsDown'");
    finder.castView(view, R.id.thumbsDown, "field 'thumbsDown'");
    target.thumbsDown = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.matchPercentage, "field 'percentage'");
    finder.castView(view, R.id.matchPercentage, "field 'percentage'");
    target.percentage = (TextView) view;
    // divider is a plain View, so it is assigned without a cast check, and it is null when the
    // layout has no divider.
    view = (View) finder.findOptionalView(source, R.id.divider, null);
    target.divider = view;
    return unbinder;
  }

  /**
   * Kept as an overridable hook so a subclass can return its own unbinder. bind returns whatever
   * this method creates.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  protected static class ViewHolderUnbinder<T extends CareerViewHolder> implements Unbinder {
    protected ViewHolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

package com.evsatia.client.presentation.careers;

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
    view = (View) finder.findRequiredView(source, 2131296517, "field 'circle'");
    finder.castView(view, 2131296517, "field 'circle'");
    target.circle = (ImageView) view;
    // icon and divider are looked up with finder.a and no field description, unlike the other
    // views; bindSummary checks icon for null before using it.
    view = (View) finder.findOptionalView(source, 2131296483, null);
    finder.castView(view, 2131296483, "field 'icon'");
    target.icon = (ImageView) view;
    view = (View) finder.findRequiredView(source, 2131296486, "field 'name'");
    finder.castView(view, 2131296486, "field 'name'");
    target.name = (TextView) view;
    view = (View) finder.findRequiredView(source, 2131296484, "field 'jobs'");
    finder.castView(view, 2131296484, "field 'jobs'");
    target.jobs = (TextView) view;
    view = (View) finder.findRequiredView(source, 2131297690, "field 'thumbsUp'");
    finder.castView(view, 2131297690, "field 'thumbsUp'");
    target.thumbsUp = (ImageView) view;
    view = (View) finder.findRequiredView(source, 2131297689, "field 'thumbsDown'");
    finder.castView(view, 2131297689, "field 'thumbsDown'");
    target.thumbsDown = (ImageView) view;
    view = (View) finder.findRequiredView(source, 2131297133, "field 'percentage'");
    finder.castView(view, 2131297133, "field 'percentage'");
    target.percentage = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131296718, null);
    target.divider = view;
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  /**
   * Keeps no reference to the target and unbind() does nothing, so the bound fields stay set after
   * unbinding.
   */
  protected static class ViewHolderUnbinder<T extends CareerViewHolder> implements Unbinder {
    protected ViewHolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

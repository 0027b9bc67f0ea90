/*
 * Butter Knife binder for StepsViewHolder. stepName must exist in the row layout, while stepTick
 * is looked up as optional and stays null when absent. The returned unbinder does nothing, so both
 * fields keep their views after unbind.
 */
package com.evsatia.client.presentation.applications;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

public class StepsViewHolder$$ViewBinder<T extends StepsViewHolder>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source)
  {
    StepsViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws if step_text is missing, naming stepName in the message.
    view = finder.findRequiredView(source, R.id.step_text, "field 'stepName'");
    finder.castView(view, R.id.step_text, "field 'stepName'");
    target.stepName = (TextView) view;
    // optional view: no description, may be missing from the layout
    view = finder.findOptionalView(source, R.id.step_image, null);
    finder.castView(view, R.id.step_image, "field 'stepTick'");
    target.stepTick = (ImageView) view;
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder.
   */
  protected StepsViewHolderUnbinder<T> createUnbinder(T target)
  {
    return new StepsViewHolderUnbinder<>(target);
  }

  protected static class StepsViewHolderUnbinder<T extends StepsViewHolder> implements Unbinder
  {
    protected StepsViewHolderUnbinder(T target) {}

    @Override
    public void unbind() {
    }
  }
}

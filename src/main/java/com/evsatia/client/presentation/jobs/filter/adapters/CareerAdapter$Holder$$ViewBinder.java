package com.evsatia.client.presentation.jobs.filter.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the five Holder views by id. Each id goes through finder.b and then finder.a before the
 * cast to the field's type.
 */
public class CareerAdapter$Holder$$ViewBinder<T extends CareerAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CareerHolderBinding<T> binding = createBinding(target);

    View view;
    view = (View) finder.findRequiredView(source, 2131296517, "field 'circle'");
    finder.castView(view, 2131296517, "field 'circle'");
    target.circle = (ImageView)view;

    view = (View) finder.findRequiredView(source, 2131297133, "field 'percentage'");
    finder.castView(view, 2131297133, "field 'percentage'");
    target.percentage = (TextView)view;

    view = (View) finder.findRequiredView(source, 2131296486, "field 'careerName'");
    finder.castView(view, 2131296486, "field 'careerName'");
    target.careerName = (TextView)view;

    view = (View) finder.findRequiredView(source, 2131296484, "field 'jobs'");
    finder.castView(view, 2131296484, "field 'jobs'");
    target.jobs = (TextView)view;

    view = (View) finder.findRequiredView(source, 2131297553, "field 'selected'");
    finder.castView(view, 2131297553, "field 'selected'");
    target.selected = (ImageView)view;

    return binding;
  }

  /**
   * A subclass can override this to return another binding.
   */
  protected CareerHolderBinding<T> createBinding(T target) {
    return new CareerHolderBinding<>(target);
  }

  /**
   * The constructor keeps nothing from target, so the returned binding holds no view references.
   */
  protected static class CareerHolderBinding<T extends CareerAdapter.Holder> implements Unbinder {

    protected CareerHolderBinding(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

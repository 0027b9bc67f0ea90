/*
 * Attaches a CityAdapter.Holder's icon, text and selected views, each found by id in source. The
 * first two are checked with castView and cast. The returned Unbinder holds nothing and its unbind
 * does nothing.
 */
package com.evsatia.client.presentation.jobs.filter.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class CityAdapter$Holder$$ViewBinder<T extends CityAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CityHolderBinding<T> binding = createBinding(target);

    View view;
    view = (View) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    finder.castView(view, R.id.icon, "field 'icon'");
    target.icon = (ImageView)view;

    view = (View) finder.findRequiredView(source, R.id.text, "field 'text'");
    finder.castView(view, R.id.text, "field 'text'");
    target.text = (TextView)view;

    // selected is declared as a plain View, so the found view is assigned without a cast check.
    target.selected = (View) finder.findRequiredView(source, R.id.selected, "field 'selected'");

    return binding;
  }

  protected CityHolderBinding<T> createBinding(T target) {
    return new CityHolderBinding<>(target);
  }

  protected static class CityHolderBinding<T extends CityAdapter.Holder> implements Unbinder {

    protected CityHolderBinding(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

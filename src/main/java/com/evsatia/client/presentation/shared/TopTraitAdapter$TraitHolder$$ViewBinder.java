/*
 * Finds a trait row's icon, name and description views by id in the source, checks each against
 * its field type and stores them into a TopTraitAdapter.TraitHolder. The Unbinder comes from
 * createUnbinder, which a subclass can override to return its own.
 */
package com.evsatia.client.presentation.shared;

import com.evsatia.client.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TopTraitAdapter$TraitHolder$$ViewBinder<T extends TopTraitAdapter.TraitHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    TraitHolderUnbinding<T> unbinding = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the item layout lacks the id;
    // castView fails the same way when the view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.traitIcon, "field 'icon'");
    finder.castView(view, R.id.traitIcon, "field 'icon'");
    target.icon = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.traitName, "field 'name'");
    finder.castView(view, R.id.traitName, "field 'name'");
    target.name = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.traitDescription, "field 'description'");
    finder.castView(view, R.id.traitDescription, "field 'description'");
    target.description = (TextView) view;
    return unbinding;
  }
  protected TraitHolderUnbinding<T> createUnbinder(T target) {
    return new TraitHolderUnbinding<>(target);
  }
  protected static class TraitHolderUnbinding<T extends TopTraitAdapter.TraitHolder> implements Unbinder {
    protected TraitHolderUnbinding(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

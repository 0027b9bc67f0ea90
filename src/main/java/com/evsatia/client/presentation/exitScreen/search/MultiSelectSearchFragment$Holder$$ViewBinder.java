/*
 * Binds a list row's text and icon views by id through the Finder and sets no listeners.
 * ButterKnife.bind in MultiSelectSearchFragment.Holder uses this binder for every inflated row.
 * The returned bindings object holds no views.
 */
package com.evsatia.client.presentation.exitScreen.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

public class MultiSelectSearchFragment$Holder$$ViewBinder<T extends MultiSelectSearchFragment.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        HolderBindings unbinder = this.createBindings(target);
        // Finder reports an error naming the field if the row layout has no view with this id or
        // its type does not match.
        View view = (View)finder.findRequiredView(source, R.id.text, "field \'text\'");
        finder.castView(view, R.id.text, "field \'text\'");
        target.text = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.icon, "field \'icon\'");
        finder.castView(view, R.id.icon, "field \'icon\'");
        target.icon = (ImageView)view;
        return unbinder;
    }

    protected HolderBindings<T> createBindings(T target) {
        return new HolderBindings(target);
    }

    protected static class HolderBindings<T extends MultiSelectSearchFragment.Holder> implements Unbinder {
        protected HolderBindings(T target) {
        }

        public void unbind() {
        }
    }
}

/*
 * Binds the flow-control activity's views. The parent binder runs first, then the view with id
 * error is looked up as a required view, type-checked with castView and stored in mError. The
 * unbinder that is returned keeps no reference to the target, and its unbind does nothing.
 */
package com.evsatia.client.ui.flowControl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.activities.MvpEvsatiaActivity$$ViewBinder;

import sdk.pendo.io.R;

public class FlowControlActivity$$ViewBinder<T extends com.evsatia.client.ui.flowControl.FlowControlActivity>
        extends MvpEvsatiaActivity$$ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // Parent bindings run first, so the base activity's fields are set before this subclass's
        // field.
        super.bind(finder, target, source);
        Unbinder unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.error, "field 'mError'");
        finder.castView(view, R.id.error, "field 'mError'");
        target.mError = (ErrorView) view;
        return unbinder;
    }

    protected UnbinderImpl<T> createUnbinder(final T target) {
        return new UnbinderImpl<T>(target);
    }

    protected static class UnbinderImpl<T extends com.evsatia.client.ui.flowControl.FlowControlActivity>
            implements Unbinder {
        protected UnbinderImpl(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

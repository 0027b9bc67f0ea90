/*
 * ButterKnife binder used when IncompleteStepsViewHolder calls ButterKnife.bind on a row view. It
 * finds the step label and the tick image by id, checks each type and assigns them to the holder.
 * The label is bound as a TextView, so the layout view may be any TextView subclass.
 */
package com.evsatia.client.presentation.applications.list;

import com.evsatia.client.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ApplicationListFragment$IncompleteStepsViewHolder$$ViewBinder<T extends ApplicationListFragment.IncompleteStepsViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        IncompleteStepsViewHolderUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // Both ids must exist in the inflated row layout, or binding fails before the holder can
        // be used.
        view = finder.findRequiredView(source, R.id.incompleteStepButton, "field 'mButton'");
        finder.castView(view, R.id.incompleteStepButton, "field 'mButton'");
        target.mButton = (TextView) view;

        view = finder.findRequiredView(source, R.id.stepTick, "field 'stepTick'");
        finder.castView(view, R.id.stepTick, "field 'stepTick'");
        target.stepTick = (ImageView) view;

        return unbinder;
    }

    protected IncompleteStepsViewHolderUnbinder<T> createUnbinder(T target) {
        return new IncompleteStepsViewHolderUnbinder<T>(target);
    }

    /**
     * Keeps no reference to the holder, and unbind has an empty body.
     */
    protected static class IncompleteStepsViewHolderUnbinder<T extends ApplicationListFragment.IncompleteStepsViewHolder> implements Unbinder {

        protected IncompleteStepsViewHolderUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

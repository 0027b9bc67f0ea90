/*
 * Binds the circle ImageView to mCircleView and sends clicks on the container view to
 * onContainerClicked. Clicks pass through ButterKnife's DebouncingOnClickListener, which ignores a
 * further click until the main thread has finished handling the current one. The unbinder holds
 * the container view but does nothing when unbound.
 */
package com.evsatia.client.ui.games.stop1;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

public class StopOneFragment$$ViewBinder<T extends StopOneFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        StopOneUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.circle, "field 'mCircleView'");
        finder.castView(view, R.id.circle, "field 'mCircleView'");
        target.mCircleView = (ImageView) view;
        // findRequiredView fails with the named method in its message if the container id is
        // missing from the source.
        view = (View) finder.findRequiredView(source, R.id.container, "method 'onContainerClicked'");
        // Kept on the unbinder, but unbind neither clears this click listener nor the target's
        // field.
        unbinder.containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContainerClicked();
            }
        });
        return unbinder;
    }

    /**
     * A subclass can override this to return an unbinder of its own.
     */
    protected StopOneUnbinder<T> createUnbinder(T target) {
        return new StopOneUnbinder(target);
    }

    protected static class StopOneUnbinder<T extends StopOneFragment> implements Unbinder {
        View containerView;

        protected StopOneUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

/*
 * Binds the job list layout's recycler, progress bar, error view and filter button to
 * JobListFragment's package-private fields, looking each one up by id in source. findRequiredView
 * makes every lookup mandatory. castView is called only to check the view's type, and its result
 * is discarded before the field is cast and assigned. The filter view is kept as a plain View with
 * no type check. bind returns the unbinder made by createUnbinder, which subclasses can override.
 */
package com.evsatia.client.presentation.jobs.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.presentation.shared.ErrorView;

import sdk.pendo.io.R;

public class JobListFragment$$ViewBinder<T extends JobListFragment>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source)
    {
        FragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        finder.castView(view, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = ((RecyclerView) view);
        view = (View) finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
        finder.castView(view, R.id.progress, "field 'mProgress'");
        target.mProgress = ((ProgressBar) view);
        view = (View) finder.findRequiredView(source, R.id.error, "field 'mError'");
        finder.castView(view, R.id.error, "field 'mError'");
        target.mError = ((ErrorView) view);
        view = (View) finder.findRequiredView(source, R.id.filter, "field 'mFilter'");
        target.mFilter = view;
        return unbinder;
    }

    protected FragmentUnbinder<T> createUnbinder(T target)
    {
        return new FragmentUnbinder<>(target);
    }

    protected static class FragmentUnbinder<T extends JobListFragment>
            implements Unbinder
    {
        protected FragmentUnbinder(T target) {}

        @Override
        public void unbind() {
        }
    }
}

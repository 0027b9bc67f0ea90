/*
 * ButterKnife binder that fills the fragment's view fields from its inflated layout. bind looks up
 * each required id in the source, checks the view's type with castView, then casts and stores it
 * on the target. The banner field is stored as a plain View with no type check. The returned
 * unbinder comes from createUnbinder, which a subclass can override.
 */
package com.evsatia.client.presentation.applications.list;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.presentation.shared.ErrorView;

import sdk.pendo.io.R;

public class ApplicationListFragment$$ViewBinder<T extends ApplicationListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ApplicationListFragmentUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails when the id is not in the source, so every field here must exist
        // in the layout. The quoted description names the field in that failure message.
        view = finder.findRequiredView(source, R.id.appListRv, "field 'mAppRecycler'");
        finder.castView(view, R.id.appListRv, "field 'mAppRecycler'");
        target.mAppRecycler = (RecyclerView) view;

        view = finder.findRequiredView(source, R.id.progress, "field 'mLoading'");
        finder.castView(view, R.id.progress, "field 'mLoading'");
        target.mLoading = (ProgressBar) view;

        view = finder.findRequiredView(source, R.id.error, "field 'mError'");
        finder.castView(view, R.id.error, "field 'mError'");
        target.mError = (ErrorView) view;

        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;

        // There is no castView step here because the target field is declared as a plain View, so
        // any view type fits.
        view = finder.findRequiredView(source, R.id.incompleteStepsBanner, "field 'mIncompleteStepsBanner'");
        target.mIncompleteStepsBanner = view;

        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        finder.castView(view, R.id.submit, "field 'submit'");
        target.submit = (Button) view;

        view = finder.findRequiredView(source, R.id.incompleteStepsRv, "field 'mIncompleteStepsRecycler'");
        finder.castView(view, R.id.incompleteStepsRv, "field 'mIncompleteStepsRecycler'");
        target.mIncompleteStepsRecycler = (RecyclerView) view;

        return unbinder;
    }

    protected ApplicationListFragmentUnbinder<T> createUnbinder(T target) {
        return new ApplicationListFragmentUnbinder<T>(target);
    }

    /**
     * Keeps no reference to the target and unbind has an empty body, so the bound fields keep
     * their views after unbinding.
     */
    protected static class ApplicationListFragmentUnbinder<T extends ApplicationListFragment> implements Unbinder {

        protected ApplicationListFragmentUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

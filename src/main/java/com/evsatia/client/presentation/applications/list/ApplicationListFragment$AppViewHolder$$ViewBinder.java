/*
 * ButterKnife binder for the AppViewHolder row. It resolves eleven required views from the source
 * and stores each on the holder after a castView type check. Lookups run in a fixed order, and the
 * first missing id stops binding with a failure, leaving the later fields unset. The returned
 * unbinder comes from createUnbinder and holds no state.
 */
package com.evsatia.client.presentation.applications.list;

import com.evsatia.client.R;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ApplicationListFragment$AppViewHolder$$ViewBinder<T extends ApplicationListFragment.AppViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        AppViewHolderUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.appProgressBar, "field 'mProgressBar'");
        finder.castView(view, R.id.appProgressBar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) view;

        // Each lookup repeats the same three steps: find the required view by id, confirm its type
        // with castView (the field description supplies the error text), then cast and assign.
        view = finder.findRequiredView(source, R.id.progressPercent, "field 'mProgressPercent'");
        finder.castView(view, R.id.progressPercent, "field 'mProgressPercent'");
        target.mProgressPercent = (TextView) view;

        view = finder.findRequiredView(source, R.id.companyLogo, "field 'mLogo'");
        finder.castView(view, R.id.companyLogo, "field 'mLogo'");
        target.mLogo = (ImageView) view;

        view = finder.findRequiredView(source, R.id.companyName, "field 'mCompanyName'");
        finder.castView(view, R.id.companyName, "field 'mCompanyName'");
        target.mCompanyName = (TextView) view;

        view = finder.findRequiredView(source, R.id.companyTitle, "field 'mTitle'");
        finder.castView(view, R.id.companyTitle, "field 'mTitle'");
        target.mTitle = (TextView) view;

        view = finder.findRequiredView(source, R.id.companyLocation, "field 'mLocation'");
        finder.castView(view, R.id.companyLocation, "field 'mLocation'");
        target.mLocation = (TextView) view;

        view = finder.findRequiredView(source, R.id.completeTheSteps, "field 'mIntroText'");
        finder.castView(view, R.id.completeTheSteps, "field 'mIntroText'");
        target.mIntroText = (TextView) view;

        view = finder.findRequiredView(source, R.id.exitText, "field 'mExitText'");
        finder.castView(view, R.id.exitText, "field 'mExitText'");
        target.mExitText = (TextView) view;

        view = finder.findRequiredView(source, R.id.stepsRv, "field 'mStepsRecycler'");
        finder.castView(view, R.id.stepsRv, "field 'mStepsRecycler'");
        target.mStepsRecycler = (RecyclerView) view;

        // This is the same id the fragment binder uses for its submit field. Each binder searches
        // only its own source, so the two lookups stay separate.
        view = finder.findRequiredView(source, R.id.submit, "field 'mButton'");
        finder.castView(view, R.id.submit, "field 'mButton'");
        target.mButton = (Button) view;

        // The progress container is a PercentRelativeLayout from the percent support library, and
        // castView checks that type before the cast.
        view = finder.findRequiredView(source, R.id.progressRl, "field 'mProgressLayout'");
        finder.castView(view, R.id.progressRl, "field 'mProgressLayout'");
        target.mProgressLayout = (PercentRelativeLayout) view;

        return unbinder;
    }

    protected AppViewHolderUnbinder<T> createUnbinder(T target) {
        return new AppViewHolderUnbinder<T>(target);
    }

    /**
     * Stateless unbinder: the constructor ignores the target and unbind does nothing.
     */
    protected static class AppViewHolderUnbinder<T extends ApplicationListFragment.AppViewHolder> implements Unbinder {

        protected AppViewHolderUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

package com.evsatia.client.presentation.applications.list;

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

/**
 * Binds all eleven AppViewHolder fields. Each id is looked up in source, checked with castView
 * against the field's type, then assigned.
 */
public class ApplicationListFragment$AppViewHolder$$ViewBinder<T extends ApplicationListFragment.AppViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        AppViewHolderUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // The binding order differs from the declaration order. That is harmless, because each
        // lookup is independent of the others.
        view = finder.findRequiredView(source, 2131296336, "field 'mProgressBar'");
        finder.castView(view, 2131296336, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) view;

        view = finder.findRequiredView(source, 2131297353, "field 'mProgressPercent'");
        finder.castView(view, 2131297353, "field 'mProgressPercent'");
        target.mProgressPercent = (TextView) view;

        view = finder.findRequiredView(source, 2131296570, "field 'mLogo'");
        finder.castView(view, 2131296570, "field 'mLogo'");
        target.mLogo = (ImageView) view;

        view = finder.findRequiredView(source, 2131296572, "field 'mCompanyName'");
        finder.castView(view, 2131296572, "field 'mCompanyName'");
        target.mCompanyName = (TextView) view;

        view = finder.findRequiredView(source, 2131296573, "field 'mTitle'");
        finder.castView(view, 2131296573, "field 'mTitle'");
        target.mTitle = (TextView) view;

        view = finder.findRequiredView(source, 2131296569, "field 'mLocation'");
        finder.castView(view, 2131296569, "field 'mLocation'");
        target.mLocation = (TextView) view;

        view = finder.findRequiredView(source, 2131296575, "field 'mIntroText'");
        finder.castView(view, 2131296575, "field 'mIntroText'");
        target.mIntroText = (TextView) view;

        view = finder.findRequiredView(source, 2131296793, "field 'mExitText'");
        finder.castView(view, 2131296793, "field 'mExitText'");
        target.mExitText = (TextView) view;

        view = finder.findRequiredView(source, 2131297611, "field 'mStepsRecycler'");
        finder.castView(view, 2131297611, "field 'mStepsRecycler'");
        target.mStepsRecycler = (RecyclerView) view;

        // This id is shared with the fragment's submit button.
        view = finder.findRequiredView(source, 2131297620, "field 'mButton'");
        finder.castView(view, 2131297620, "field 'mButton'");
        target.mButton = (Button) view;

        view = finder.findRequiredView(source, 2131297354, "field 'mProgressLayout'");
        finder.castView(view, 2131297354, "field 'mProgressLayout'");
        target.mProgressLayout = (PercentRelativeLayout) view;

        return unbinder;
    }

    protected AppViewHolderUnbinder<T> createUnbinder(T target) {
        return new AppViewHolderUnbinder<T>(target);
    }

    /**
     * unbind is a no-op, so holder fields keep their views after unbinding.
     */
    protected static class AppViewHolderUnbinder<T extends ApplicationListFragment.AppViewHolder> implements Unbinder {

        protected AppViewHolderUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

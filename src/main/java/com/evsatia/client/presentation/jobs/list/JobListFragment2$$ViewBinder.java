/*
 * Binds the second job list layout to JobListFragment2's package-private fields: the recycler,
 * progress bar, error view, filter button, banner card and company matches layout. Each view is
 * looked up by id with findRequiredView. castView checks its type before the field is cast and
 * assigned, and the filter view stays a plain View. The banner card also gets a click listener
 * that calls the fragment's onCommonAppBannerClicked. The banner view is stored on the unbinder
 * returned from createUnbinder, which subclasses can override.
 */
package com.evsatia.client.presentation.jobs.list;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.presentation.shared.ErrorView;

import sdk.pendo.io.R;

public class JobListFragment2$$ViewBinder<T extends JobListFragment2>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source)
    {
        CardViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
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
        // The description names both the field and the click method, so the error raised for a
        // missing view mentions both.
        view = (View) finder.findRequiredView(source, R.id.commonApplicationBanner, "field 'mCardView' and method 'onCommonAppBannerClicked'");
        finder.castView(view, R.id.commonApplicationBanner, "field 'mCardView'");
        target.mCardView = ((CardView) view);
        unbinder.cardView = view;
        // DebouncingOnClickListener ignores a click that quickly follows one it has just handled,
        // so a rapid second tap does not open the application list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked)
            {
                target.onCommonAppBannerClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.companyMatchesRl, "field 'mRelativeLayout'");
        finder.castView(view, R.id.companyMatchesRl, "field 'mRelativeLayout'");
        target.mRelativeLayout = ((RelativeLayout) view);
        return unbinder;
    }

    protected CardViewUnbinder<T> createUnbinder(T target)
    {
        return new CardViewUnbinder<>(target);
    }

    protected static class CardViewUnbinder<T extends JobListFragment2>
            implements Unbinder
    {
        /**
         * The banner view, assigned during bind.
         */
        View cardView;

        protected CardViewUnbinder(T target) {}

        @Override
        public void unbind() {
        }
    }
}

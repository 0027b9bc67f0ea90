/*
 * Connects PatternsFragment to the views in its inflated layout. bind looks up each of the four
 * ids in source, has the Finder check the view, casts it and stores it in the matching field, then
 * returns an Unbinder. Every view is required, so a layout without one of these ids fails here
 * instead of leaving a null field.
 */
package com.evsatia.client.ui.games.patterns;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

public class PatternsFragment$$ViewBinder<T extends PatternsFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        FragmentUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // The quoted string names the target field, and Finder puts it in the error it raises when
        // the id is missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
        finder.castView(view, R.id.progress, "field 'mProgress'");
        target.mProgress = (TextView) view;

        view = finder.findRequiredView(source, R.id.timer, "field 'mTimer'");
        finder.castView(view, R.id.timer, "field 'mTimer'");
        target.mTimer = (TextView) view;

        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        finder.castView(view, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = (RecyclerView) view;

        view = finder.findRequiredView(source, R.id.recyclerquestions, "field 'mRecyclerQuestions'");
        finder.castView(view, R.id.recyclerquestions, "field 'mRecyclerQuestions'");
        target.mRecyclerQuestions = (RecyclerView) view;
        return unbinder;
    }

    /** Creates a new unbinder for the view bindings of the given target. */
    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<>(target);
    }

    protected static class FragmentUnbinder<T extends PatternsFragment> implements Unbinder {

        protected FragmentUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

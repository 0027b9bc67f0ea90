/*
 * Binds PlayGamesActivity's own view after the parent binder has handled the inherited fields. The
 * required frameLayout view is found, type-checked and stored in mFrameLayout. The returned
 * unbinder can be replaced through createUnbinder, and its unbind() is empty.
 */
package com.evsatia.client.presentation.games.play;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.EvsatiaActivity$$ViewBinder;

public class PlayGamesActivity$$ViewBinder<T extends PlayGamesActivity> extends EvsatiaActivity$$ViewBinder<T> {
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Runs first so that the inherited fields are bound before the activity's own field.
        super.bind(finder, target, source);
        PlayGamesUnbinder<T> unbinder = createUnbinder(target);
        View view;

        view = (View) finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'");
        finder.castView(view, R.id.frameLayout, "field 'mFrameLayout'");
        target.mFrameLayout = (FrameLayout) view;
        return unbinder;
    }

    protected PlayGamesUnbinder<T> createUnbinder(T target) {
        return new PlayGamesUnbinder<>(target);
    }

    protected static class PlayGamesUnbinder<T extends PlayGamesActivity> implements Unbinder {

        protected PlayGamesUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

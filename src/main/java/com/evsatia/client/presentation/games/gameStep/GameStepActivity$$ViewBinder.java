/*
 * Binds GameStepActivity's own view after the parent binder has bound the inherited ones. The
 * required frameLayout view is looked up by ID, type-checked and stored in mFrameLayout. The
 * unbinder it returns can be swapped through createUnbinder, and its unbind() is empty.
 */
package com.evsatia.client.presentation.games.gameStep;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsatia.client.R;
import com.evsatia.client.presentation.EvsatiaActivity$$ViewBinder;

public class GameStepActivity$$ViewBinder<T extends GameStepActivity> extends EvsatiaActivity$$ViewBinder<T> {
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        GameStepUnbinder<T> unbinder = createUnbinder(target);
        View view;

        // findRequiredView stops binding with the quoted field name if the layout has no such ID,
        // and castView checks the expected type.
        view = (View) finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'");
        finder.castView(view, R.id.frameLayout, "field 'mFrameLayout'");
        target.mFrameLayout = (FrameLayout) view;
        return unbinder;
    }

    protected GameStepUnbinder<T> createUnbinder(T target) {
        return new GameStepUnbinder<>(target);
    }

    protected static class GameStepUnbinder<T extends GameStepActivity> implements Unbinder {

        protected GameStepUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

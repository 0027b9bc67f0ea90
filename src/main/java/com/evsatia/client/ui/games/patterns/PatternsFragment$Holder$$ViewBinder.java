/*
 * Fills the fields of PatternsFragment.Holder from one answer item view. findRequiredView fails
 * with the field's name if any id is missing, so a holder never ends up with a null box.
 */
package com.evsatia.client.ui.games.patterns;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

public class PatternsFragment$Holder$$ViewBinder<T extends PatternsFragment.Holder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        HolderUnbinder<T> unbinder = createUnbinder(target);

        View view;
        target.box1 = finder.findRequiredView(source, R.id.box1, "field 'box1'");
        target.box2 = finder.findRequiredView(source, R.id.box2, "field 'box2'");
        target.box3 = finder.findRequiredView(source, R.id.box3, "field 'box3'");
        target.box4 = finder.findRequiredView(source, R.id.box4, "field 'box4'");
        // Only rect goes through castView, because its field is a RelativeLayout. The four box
        // fields accept any View as found.
        view = finder.findRequiredView(source, R.id.rect, "field 'rect'");
        finder.castView(view, R.id.rect, "field 'rect'");
        target.rect = (RelativeLayout) view;
        return unbinder;
    }

    /** Creates a new unbinder for the view bindings of the given target. */
    protected HolderUnbinder<T> createUnbinder(T target) {
        return new HolderUnbinder<>(target);
    }

    protected static class HolderUnbinder<T extends PatternsFragment.Holder> implements Unbinder {

        protected HolderUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

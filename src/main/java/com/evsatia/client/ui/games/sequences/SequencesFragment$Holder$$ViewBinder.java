/*
 * Wires a sequence cell holder to its views. It finds the img, txt and cartTextView views by id in
 * the given source and assigns them to the holder's fields as ImageView, EditText and TextView. It
 * returns an unbinder that keeps no state and whose unbind does nothing.
 */
package com.evsatia.client.ui.games.sequences;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

public class SequencesFragment$Holder$$ViewBinder<T extends SequencesFragment.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        SequencesHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field in the error findRequiredView raises when the id
        // is missing from the source.
        view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
        finder.castView(view, R.id.img, "field 'img'");
        target.img = (ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.txt, "field 'txt'");
        finder.castView(view, R.id.txt, "field 'txt'");
        target.txt = (EditText) view;
        view = (View) finder.findRequiredView(source, R.id.cartTextView, "field 'cartTextView'");
        finder.castView(view, R.id.cartTextView, "field 'cartTextView'");
        target.cartTextView = (TextView) view;
        return unbinder;
    }

    /**
     * A subclass can override this to return an unbinder of its own.
     */
    protected SequencesHolderUnbinder<T> createUnbinder(T target) {
        return new SequencesHolderUnbinder(target);
    }

    protected static class SequencesHolderUnbinder<T extends SequencesFragment.Holder> implements Unbinder {
        protected SequencesHolderUnbinder(T target) {
        }

        /**
         * Nothing is cleared here, so the holder keeps its view references after unbinding.
         */
        @Override
        public void unbind() {
        }
    }
}

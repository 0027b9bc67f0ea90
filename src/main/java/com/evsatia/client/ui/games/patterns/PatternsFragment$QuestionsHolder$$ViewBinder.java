/*
 * Fills the fields of PatternsFragment.QuestionsHolder from one question row view. Seven fields
 * take plain Views straight from findRequiredView, and row is checked and cast to RelativeLayout.
 * Each id is required, so a row layout missing any of the five cells or the two answer slots fails
 * at bind time with the field named in the message.
 */
package com.evsatia.client.ui.games.patterns;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

public class PatternsFragment$QuestionsHolder$$ViewBinder<T extends PatternsFragment.QuestionsHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        QuestionsHolderUnbinder<T> unbinder = createUnbinder(target);

        View view;
        target.box1 = finder.findRequiredView(source, R.id.box1, "field 'box1'");
        target.box2 = finder.findRequiredView(source, R.id.box2, "field 'box2'");
        target.box3 = finder.findRequiredView(source, R.id.box3, "field 'box3'");
        target.box4 = finder.findRequiredView(source, R.id.box4, "field 'box4'");
        target.box5 = finder.findRequiredView(source, R.id.box5, "field 'box5'");
        // boxAns5 and boxAns4 are the slots that QuestionAdapter shows or hides depending on
        // whether cell 5 or cell 4 of the row is blank.
        target.boxAns5 = finder.findRequiredView(source, R.id.boxAns5, "field 'boxAns5'");
        target.boxAns4 = finder.findRequiredView(source, R.id.boxAns4, "field 'boxAns4'");
        view = finder.findRequiredView(source, R.id.row, "field 'row'");
        finder.castView(view, R.id.row, "field 'row'");
        target.row = (RelativeLayout) view;
        return unbinder;
    }

    /** Creates a new unbinder for the view bindings of the given target. */
    protected QuestionsHolderUnbinder<T> createUnbinder(T target) {
        return new QuestionsHolderUnbinder<>(target);
    }

    protected static class QuestionsHolderUnbinder<T extends PatternsFragment.QuestionsHolder> implements Unbinder {

        protected QuestionsHolderUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

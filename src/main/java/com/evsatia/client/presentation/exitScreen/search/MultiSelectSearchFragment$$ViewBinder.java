/*
 * Assigns the multi-select search screen's views to the target's fields by id through the Finder.
 * Finder reports an error if a view is missing or has the wrong type. Only the done button gets a
 * debounced click listener that calls onDoneClick, and only that button is kept on the returned
 * bindings. The divider is assigned as a plain View without a castView check, because its field is
 * already of type View.
 */
package com.evsatia.client.presentation.exitScreen.search;

import com.evsatia.client.R;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MultiSelectSearchFragment$$ViewBinder<T extends MultiSelectSearchFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        MultiSelectSearchFragmentBindings unbinder = this.createBindings(target);
        // The other views are only assigned; the fragment attaches their listeners itself in
        // onViewReady and in the search text watcher.
        View view = (View)finder.findRequiredView(source, R.id.toolbar, "field \'mToolbar\'");
        finder.castView(view, R.id.toolbar, "field \'mToolbar\'");
        target.mToolbar = (Toolbar)view;
        view = (View)finder.findRequiredView(source, R.id.query, "field \'mEditTextSearch\'");
        finder.castView(view, R.id.query, "field \'mEditTextSearch\'");
        target.mEditTextSearch = (EditText)view;
        view = (View)finder.findRequiredView(source, R.id.choiceListRecycler, "field \'mChoiceListRecycler\'");
        finder.castView(view, R.id.choiceListRecycler, "field \'mChoiceListRecycler\'");
        target.mChoiceListRecycler = (RecyclerView)view;
        view = (View)finder.findRequiredView(source, R.id.selectedListRecycler, "field \'mSelectedListRecycler\'");
        finder.castView(view, R.id.selectedListRecycler, "field \'mSelectedListRecycler\'");
        target.mSelectedListRecycler = (RecyclerView)view;
        // The description names both the field and onDoneClick, so a missing done button is
        // reported against both.
        view = (View)finder.findRequiredView(source, R.id.done, "field \'mDoneButton\' and method \'onDoneClick\'");
        finder.castView(view, R.id.done, "field \'mDoneButton\'");
        target.mDoneButton = (FloatingActionButton)view;
        unbinder.doneButtonView = view;
        // Debouncing keeps a quick double tap on done from calling onDoneClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDoneClick();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.customInput, "field \'mCustomInput\'");
        finder.castView(view, R.id.customInput, "field \'mCustomInput\'");
        target.mCustomInput = (TextView)view;
        target.mDivider = (View)finder.findRequiredView(source, R.id.divider, "field \'mDivider\'");
        view = (View)finder.findRequiredView(source, R.id.selectedListHeader, "field \'mSelectedListHeader\'");
        finder.castView(view, R.id.selectedListHeader, "field \'mSelectedListHeader\'");
        target.mSelectedListHeader = (TextView)view;
        return unbinder;
    }

    /**
     * bind calls this to create the holder and then stores the done button view on it.
     */
    protected MultiSelectSearchFragment$$ViewBinder.MultiSelectSearchFragmentBindings<T> createBindings(T target) {
        return new MultiSelectSearchFragment$$ViewBinder.MultiSelectSearchFragmentBindings(target);
    }

    /**
     * Keeps only the done button, the one view here that has a click listener.
     */
    protected static class MultiSelectSearchFragmentBindings<T extends MultiSelectSearchFragment> implements Unbinder {
        View doneButtonView;

        protected MultiSelectSearchFragmentBindings(T target) {
        }

        public void unbind() {
        }
    }
}

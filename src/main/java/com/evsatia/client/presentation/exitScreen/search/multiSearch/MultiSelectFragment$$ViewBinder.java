/*
 * Wires MultiSelectFragment's view fields to the views in its layout. Each required view is looked
 * up by id, cast-checked and stored in the matching field, and the done button also gets a click
 * handler that calls onDoneClick. A missing view fails in the Finder lookup, with the description
 * naming the field. The returned unbinder keeps only the done button reference, and its unbind
 * does nothing.
 */
package com.evsatia.client.presentation.exitScreen.search.multiSearch;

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

public class MultiSelectFragment$$ViewBinder<T extends MultiSelectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createBinder(target);
    View view;
    // Every block repeats the same steps: find by id, check the cast, then assign. The fragment's
    // fields are package-private so this class, in the same package, can set them.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = (View) finder.findRequiredView(source, R.id.query, "field 'mEditTextSearch'");
    finder.castView(view, R.id.query, "field 'mEditTextSearch'");
    target.mEditTextSearch = (EditText) view;
    view = (View) finder.findRequiredView(source, R.id.choiceListRecycler, "field 'mChoiceListRecycler'");
    finder.castView(view, R.id.choiceListRecycler, "field 'mChoiceListRecycler'");
    target.mChoiceListRecycler = (RecyclerView) view;
    view = (View) finder.findRequiredView(source, R.id.selectedListRecycler, "field 'mSelectedListRecycler'");
    finder.castView(view, R.id.selectedListRecycler, "field 'mSelectedListRecycler'");
    target.mSelectedListRecycler = (RecyclerView) view;
    view = (View) finder.findRequiredView(source, R.id.done, "field 'mDoneButton' and method 'onDoneClick'");
    finder.castView(view, R.id.done, "field 'mDoneButton'");
    target.mDoneButton = (FloatingActionButton) view;
    unbinder.doneButtonView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it resets,
    // so a quick double tap on done calls onDoneClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.customInput, "field 'mCustomInput'");
    finder.castView(view, R.id.customInput, "field 'mCustomInput'");
    target.mCustomInput = (TextView) view;
    // mDivider is declared as a plain View, so no cast check is needed before assigning it.
    view = (View) finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = (View) view;
    view = (View) finder.findRequiredView(source, R.id.selectedListHeader, "field 'mSelectedListHeader'");
    finder.castView(view, R.id.selectedListHeader, "field 'mSelectedListHeader'");
    target.mSelectedListHeader = (TextView) view;
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind returns.
   */
  protected MultiSelectFragment$$ViewBinder.FragmentUnbinder<T> createBinder(T target) {
    return new MultiSelectFragment$$ViewBinder.FragmentUnbinder<>(target);
  }

  /**
   * Keeps the done button view reachable from the unbinder; unbind clears nothing, so the
   * fragment's fields keep their views afterwards.
   */
  protected static class FragmentUnbinder<T extends MultiSelectFragment> implements Unbinder {
    View doneButtonView;

    protected FragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

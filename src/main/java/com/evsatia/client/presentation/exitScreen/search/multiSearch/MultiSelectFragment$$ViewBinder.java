package com.evsatia.client.presentation.exitScreen.search.multiSearch;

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

/**
 * Binds each layout view to its fragment field by id. Only mDivider skips the finder.a call made
 * for every other field.
 */
public class MultiSelectFragment$$ViewBinder<T extends MultiSelectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createBinder(target);
    View view;
    view = (View) finder.findRequiredView(source, 2131297714, "field 'mToolbar'");
    finder.castView(view, 2131297714, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = (View) finder.findRequiredView(source, 2131297367, "field 'mEditTextSearch'");
    finder.castView(view, 2131297367, "field 'mEditTextSearch'");
    target.mEditTextSearch = (EditText) view;
    view = (View) finder.findRequiredView(source, 2131296515, "field 'mChoiceListRecycler'");
    finder.castView(view, 2131296515, "field 'mChoiceListRecycler'");
    target.mChoiceListRecycler = (RecyclerView) view;
    view = (View) finder.findRequiredView(source, 2131297555, "field 'mSelectedListRecycler'");
    finder.castView(view, 2131297555, "field 'mSelectedListRecycler'");
    target.mSelectedListRecycler = (RecyclerView) view;
    view = (View) finder.findRequiredView(source, 2131296722, "field 'mDoneButton' and method 'onDoneClick'");
    finder.castView(view, 2131296722, "field 'mDoneButton'");
    target.mDoneButton = (FloatingActionButton) view;
    // The done button view is kept on the unbinder. Its listener forwards clicks to onDoneClick,
    // the only click binding in this layout.
    unbinder.doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClick();
      }
    });
    view = (View) finder.findRequiredView(source, 2131296644, "field 'mCustomInput'");
    finder.castView(view, 2131296644, "field 'mCustomInput'");
    target.mCustomInput = (TextView) view;
    view = (View) finder.findRequiredView(source, 2131296718, "field 'mDivider'");
    target.mDivider = (View) view;
    view = (View) finder.findRequiredView(source, 2131297554, "field 'mSelectedListHeader'");
    finder.castView(view, 2131297554, "field 'mSelectedListHeader'");
    target.mSelectedListHeader = (TextView) view;
    return unbinder;
  }

  protected MultiSelectFragment$$ViewBinder.FragmentUnbinder<T> createBinder(T target) {
    return new MultiSelectFragment$$ViewBinder.FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends MultiSelectFragment> implements Unbinder {
    View doneButtonView;

    protected FragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

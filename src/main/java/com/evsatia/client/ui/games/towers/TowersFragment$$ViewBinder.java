package com.evsatia.client.ui.games.towers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Assigns the three views and wires the undo and clear clicks onto the fragment. The fragment's
 * fields must stay non-private for these assignments.
 */
public class TowersFragment$$ViewBinder<T extends TowersFragment> implements ViewBinder<T> { 
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) { 
    TowersUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131296641, "field 'mCurrent'");
    finder.castView(view, 2131296641, "field 'mCurrent'");
    // The view is cast, so the layout id must refer to a TowersView. Otherwise binding throws
    // ClassCastException.
    target.mCurrent = (TowersView) view;
    view = finder.findRequiredView(source, 2131297648, "field 'mTarget'");
    finder.castView(view, 2131297648, "field 'mTarget'");
    target.mTarget = (TowersView) view;
    view = finder.findRequiredView(source, 2131297692, "field 'mTimerView'");
    finder.castView(view, 2131297692, "field 'mTimerView'");
    target.mTimerView = (TextView) view;
    // The undo and clear views are kept only on the unbinder, because the fragment has no fields
    // for them.
    unbinder.undoButton = view = finder.findRequiredView(source, 2131297754, "method 'undoClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View view) { 
        target.undoClicked();
      } 
    });
    unbinder.clearButton = view = finder.findRequiredView(source, 2131296524, "method 'clearClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View view) { 
        target.clearClicked();
      } 
    });
    return unbinder;
  } 
  protected TowersUnbinder<T> createUnbinder(T target) { 
    return new TowersUnbinder<T>(target);
  } 
  protected static class TowersUnbinder<T extends TowersFragment> implements Unbinder { 
    View undoButton;
    View clearButton;
    /**
     * The target is not stored.
     */
    protected TowersUnbinder(T target) {
    } 

    @Override
    public void unbind() {
    }
  } 
}

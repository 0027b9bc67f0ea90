/*
 * Binds a TowersFragment's views by id and wires its two buttons. The two TowersView fields and
 * the timer text view are looked up as required views and assigned to the fragment's
 * package-private fields. The undo and clear views get debouncing click listeners that call
 * undoClicked and clearClicked. The returned unbinder keeps references to those two buttons, but
 * its unbind body is empty, so nothing is detached when it runs.
 */
package com.evsatia.client.ui.games.towers;

import com.evsatia.client.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TowersFragment$$ViewBinder<T extends TowersFragment> implements ViewBinder<T> { 
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) { 
    TowersUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the quoted field
    // description names the missing member in that error.
    view = finder.findRequiredView(source, R.id.currentTower, "field 'mCurrent'");
    finder.castView(view, R.id.currentTower, "field 'mCurrent'");
    target.mCurrent = (TowersView) view;
    view = finder.findRequiredView(source, R.id.targetTower, "field 'mTarget'");
    finder.castView(view, R.id.targetTower, "field 'mTarget'");
    target.mTarget = (TowersView) view;
    view = finder.findRequiredView(source, R.id.timer, "field 'mTimerView'");
    finder.castView(view, R.id.timer, "field 'mTimerView'");
    target.mTimerView = (TextView) view;
    // The same view is both recorded on the unbinder and given the listener, so the unbinder holds
    // the exact button that was wired.
    unbinder.undoButton = view = finder.findRequiredView(source, R.id.undo, "method 'undoClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View view) { 
        target.undoClicked();
      } 
    });
    unbinder.clearButton = view = finder.findRequiredView(source, R.id.clear, "method 'clearClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View view) { 
        target.clearClicked();
      } 
    });
    return unbinder;
  } 
  /**
   * Protected so a subclass can return its own TowersUnbinder subtype; bind only ever uses the
   * value returned here.
   */
  protected TowersUnbinder<T> createUnbinder(T target) { 
    return new TowersUnbinder<T>(target);
  } 
  protected static class TowersUnbinder<T extends TowersFragment> implements Unbinder { 
    View undoButton;
    View clearButton;
    protected TowersUnbinder(T target) {
    } 

    @Override
    public void unbind() {
    }
  } 
}

/*
 * Binds BalloonsFragment to its layout. bind finds each required view by id, casts it and writes
 * it into the fragment's text, balloon, icon and button fields. It then gives the pump and collect
 * buttons click listeners that call onPumpClicked and onCollectClicked, and returns a
 * BalloonsBindings holding both buttons. Fields and handlers are set and called directly, so they
 * must stay visible within this package.
 */
package com.evsatia.client.ui.games.balloons;

import com.evsatia.client.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BalloonsFragment$$ViewBinder<T extends BalloonsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BalloonsBindings<T> unbinder = createBindings(target);
    View view;
    // A missing id or a view of another type throws at bind time, with the quoted description
    // naming the field.
    view = finder.findRequiredView(source, R.id.balloonsProgress, "field 'mProgress'");
    view = finder.castView(view, R.id.balloonsProgress, "field 'mProgress'");
    target.mProgress = (TextView) view;
    view = finder.findRequiredView(source, R.id.balloonsTotal, "field 'mTotal'");
    view = finder.castView(view, R.id.balloonsTotal, "field 'mTotal'");
    target.mTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.balloonsCurrent, "field 'mCurrent'");
    view = finder.castView(view, R.id.balloonsCurrent, "field 'mCurrent'");
    target.mCurrent = (TextView) view;
    view = finder.findRequiredView(source, R.id.balloonsLast, "field 'mLast'");
    view = finder.castView(view, R.id.balloonsLast, "field 'mLast'");
    target.mLast = (TextView) view;
    view = finder.findRequiredView(source, R.id.balloonsView, "field 'mBalloonView'");
    view = finder.castView(view, R.id.balloonsView, "field 'mBalloonView'");
    target.mBalloonView = (BalloonView) view;
    view = finder.findRequiredView(source, R.id.moneyIcon, "field 'mMoneyIcon'");
    view = finder.castView(view, R.id.moneyIcon, "field 'mMoneyIcon'");
    target.mMoneyIcon = (ImageView) view;
    // The pump view is stored as a field, so refreshView can enable or disable it, and is also
    // given the click handler.
    view = finder.findRequiredView(source, R.id.balloonsPump, "field 'mPump' and method 'onPumpClicked'");
    target.mPump = view;
    unbinder.pumpButton = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread runs its
    // next posted message, so a quick double tap records one pump.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPumpClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.balloonsCollect, "field 'mCollect' and method 'onCollectClicked'");
    target.mCollect = view;
    unbinder.collectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCollectClicked();
      }
    });
    return unbinder;
  }

  protected BalloonsBindings<T> createBindings(T target) {
    return new BalloonsBindings<T>(target);
  }

  protected static class BalloonsBindings<T extends BalloonsFragment> implements Unbinder {
    View pumpButton, collectButton;

    protected BalloonsBindings(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

package com.evsatia.client.ui.games.balloons;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds four text views, the balloon view, the money icon, and the pump and collect buttons. The
 * two buttons serve both as fields and as click targets.
 */
public class BalloonsFragment$$ViewBinder<T extends BalloonsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BalloonsBindings<T> unbinder = createBindings(target);
    View view;
    view = finder.findRequiredView(source, 2131296385, "field 'mProgress'");
    view = finder.castView(view, 2131296385, "field 'mProgress'");
    target.mProgress = (TextView) view;
    view = finder.findRequiredView(source, 2131296387, "field 'mTotal'");
    view = finder.castView(view, 2131296387, "field 'mTotal'");
    target.mTotal = (TextView) view;
    view = finder.findRequiredView(source, 2131296383, "field 'mCurrent'");
    view = finder.castView(view, 2131296383, "field 'mCurrent'");
    target.mCurrent = (TextView) view;
    view = finder.findRequiredView(source, 2131296384, "field 'mLast'");
    view = finder.castView(view, 2131296384, "field 'mLast'");
    target.mLast = (TextView) view;
    view = finder.findRequiredView(source, 2131296388, "field 'mBalloonView'");
    view = finder.castView(view, 2131296388, "field 'mBalloonView'");
    target.mBalloonView = (BalloonView) view;
    view = finder.findRequiredView(source, 2131297181, "field 'mMoneyIcon'");
    view = finder.castView(view, 2131297181, "field 'mMoneyIcon'");
    target.mMoneyIcon = (ImageView) view;
    // mPump is also stored on the target because refreshView enables and disables it during the
    // reveal.
    view = finder.findRequiredView(source, 2131296386, "field 'mPump' and method 'onPumpClicked'");
    target.mPump = view;
    unbinder.pumpButton = view;
    // The debouncing listener drops rapid repeat taps, so one tap gives exactly one recordClick
    // followed by a refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPumpClicked();
      }
    });
    // Collect is bound the same way. Each tap calls selectDecision and then refreshView, and it is
    // ignored while the button is disabled.
    view = finder.findRequiredView(source, 2131296382, "field 'mCollect' and method 'onCollectClicked'");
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
    /**
     * The buttons are held on the bindings object. The constructor stores no reference to target.
     */
    View pumpButton, collectButton;

    protected BalloonsBindings(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}

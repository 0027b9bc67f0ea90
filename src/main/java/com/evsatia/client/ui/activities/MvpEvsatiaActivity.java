/*
 * Base activity for the MVP screens, wiring each instance to a private EventBus, the session
 * stream, the tracker and two local broadcast receivers, and routing navigation by string target.
 * onCreate sets up tracker, bus, session subscription, theming and receivers, and onDestroy
 * removes the receivers and the subscription. The bus is registered only between onStart and
 * onStop. Back presses go first to a visible fragment that can handle them. Subclasses adjust
 * behavior by overriding shouldApplyTheme, shouldRegisterFlowReceiver and
 * shouldFinishOnSessionError.
 */
package com.evsatia.client.ui.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.PrivacyNoticeRepository;
import com.evsatia.client.auth.Session;
import com.evsatia.client.presentation.BackPressHandler;
import com.evsatia.client.ui.events.BackNavigationEvent;
import com.evsatia.client.ui.events.PermissionResultEvent;
import com.evsatia.client.ui.flowControl.FlowControlActivity;
import com.evsatia.client.ui.forceUpdate.ForceUpdateActivity;
import com.evsatia.client.ui.sharing.InsightSharer;
import com.evsatia.client.ui.sharing.SharingPlaceholder;
import com.evsatia.client.ui.theming.ThemeManager;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.PendoTracker;
import com.evsatia.client.util.RxUtils;

import com.annimon.stream.Optional;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class MvpEvsatiaActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> {
  /**
   * Static, so the five-minute window in refreshSessionIfStale is shared by every instance of
   * every subclass in the process, not tracked per screen.
   */
  private static long lastRefreshTime;
  /**
   * Package-private so the binder in this package can assign them from color resources.
   */
  int colorSuccess;
  int colorError;
  private EventBus eventBus;
  private KeyValueStore appComponent;
  private UpdateReceiver updateReceiver;
  private FlowReceiver flowReceiver;
  private boolean restartFlowOnFinish;
  protected PendoTracker tracker;

  private Disposable userSubscription;

  /**
   * Runs for each session the repository emits: an unauthorized session finishes the activity when
   * the subclass allows it, and otherwise a session carrying a user re-identifies the tracker with
   * that user's id and attributes.
   */
  private void handleUser(Session session) {
    if (!session.authorized && shouldFinishOnSessionError()) {
      finish();
    } else if (session != null && session.user != null) {
      tracker.initialize(this);
      tracker.setVisitorId(String.valueOf(session.user.id));
      tracker.buildUserAttributes(session.user);
      tracker.reinitialize();
    }
  }

  private void registerUpdateReceiver() {
    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
    updateReceiver = new UpdateReceiver();
    localBroadcastManager.registerReceiver(updateReceiver,
        new IntentFilter(ForceUpdateActivity.Companion.getBroadcastAction()));
  }

  private void registerFlowReceiver() {
    if (shouldRegisterFlowReceiver()) {
      LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
      flowReceiver = new FlowReceiver();
      localBroadcastManager.registerReceiver(flowReceiver,
          new IntentFilter(PrivacyNoticeRepository.Companion.getBroadcastAction()));
    }
  }

  private void refreshSessionIfStale() {
    long now = System.currentTimeMillis();
    // 5 * 60 * 1000 is 300,000 ms; after a refresh at t=0, calls up to t=300,000 ms do nothing,
    // and the first later call refreshes and moves the mark.
    if (now - lastRefreshTime > 5 * 60 * 1000) {
      BaseApplication.component.sessionRepository().refresh();
      lastRefreshTime = now;
    }
  }

  private void unregisterUpdateReceiver() {
    if (updateReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
      updateReceiver = null;
    }
  }

  private void unregisterFlowReceiver() {
    if (flowReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(flowReceiver);
      flowReceiver = null;
    }
  }

  public void backPossibly(View view) {
    onBackPressed();
  }

  public EventBus getEventBus() {
    return eventBus;
  }

  public KeyValueStore getAppComponent() {
    return appComponent;
  }

  public InsightSharer createNavigator() {
    InsightSharer navigator = BaseApplication.component.insightSharer();
    navigator.attachToActivity(this);
    return navigator;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A child screen that finished with RESULT_OK and a true "reload" extra, for example through
    // navigateTo("finish", ...), makes this screen post a SharingPlaceholder on its bus 500 ms
    // later.
    if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("reload", false)) {
      new Handler().postDelayed(
          () -> getEventBus().post(new SharingPlaceholder()),
          500);
    }
  }

  @Override
  public void onBackPressed() {

    // stream from list of fragments
    Optional backHandler =
        com.annimon.stream.Stream.of(getSupportFragmentManager().getFragments())
            .filter(fragment -> fragment.isVisible())
            .select(BackPressHandler.class)
            .findFirst();

    // Only the first visible fragment that implements BackPressHandler is asked; if it returns
    // true the press is consumed, otherwise default back handling runs.
    if (backHandler.isPresent() && ((BackPressHandler) backHandler.get()).handleBackPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Assigned first because handleUser, driven by the subscription below, calls the tracker.
    tracker = PendoTracker.INSTANCE;
    tracker.initialize(this);

    super.onCreate(savedInstanceState);
    // Each activity gets its own EventBus rather than the default one, so events stay within this
    // screen and the fragments that fetch it through getEventBus.
    eventBus = new EventBus();
    appComponent = BaseApplication.component.keyValueStore();

    // Kept in a field so onDestroy can dispose it; each emission goes to handleUser.
    userSubscription =
        BaseApplication.Companion.getComponent()
            .sessionRepository()
            .sessionUpdates()
            .subscribe(session -> MvpEvsatiaActivity.this.handleUser(session));

    if (shouldApplyTheme()) {
      refreshSessionIfStale();
      setStatusBarColor(ThemeManager.getAccentPrimaryDarkColor());
      getWindow()
          .setBackgroundDrawable(
              new ColorDrawable(ThemeManager.getInstance().getColor("colorBackground")));
    }

    // Both receivers stay registered until onDestroy; the flow receiver is registered only when
    // shouldRegisterFlowReceiver returns true.
    registerFlowReceiver();
    registerUpdateReceiver();
  }

  public void setStatusBarColor(int color) {
    // Window.setStatusBarColor exists from API 21, so on older devices the call is skipped.
    if (android.os.Build.VERSION.SDK_INT >= 21) {
      getWindow().setStatusBarColor(color);
    }
  }

  protected boolean shouldApplyTheme() {
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterFlowReceiver();
    unregisterUpdateReceiver();
    if (!userSubscription.isDisposed()) userSubscription.dispose();
  }

  /**
   * Handles a BackNavigationEvent posted on this activity's bus while it is started; the keyboard
   * is hidden before going back.
   */
  @Subscribe
  public void onEventMainThread(BackNavigationEvent event) {
    RxUtils.hideKeyboard(this);
    this.onBackPressed();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // permissions and grantResults are parallel arrays, and each index yields one
    // PermissionResultEvent, so two requested permissions post two events.
    for (int i = 0; i < permissions.length; i++) {
      getEventBus()
          .post(new PermissionResultEvent(permissions[i], grantResults[i] ==
              PackageManager.PERMISSION_GRANTED));
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registration covers only the started state, so events posted while stopped reach no handler
    // on this activity.
    getEventBus().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    getEventBus().unregister(this);
  }

  public void openFlowControl() {
    restartWithIntent(new Intent(this, FlowControlActivity.class));
  }

  /**
   * Fragment targets open FrameActivity with the target under "gotoTarget" plus any transition
   * data, using request code 1337; "finish" returns RESULT_OK with the data to the caller; any
   * other string throws a RuntimeException.
   */
  public void navigateTo(String target, Bundle transitionData) {
    switch (target) {
      case "FlowControlActivity":
        startActivity(new Intent(this, FlowControlActivity.class));
        this.finish();
        break;
      case "CareerDetailsFragment":
      case "EditEducationFragment":
      case "EditPositionFragment":
      case "JobDetailFragment":
      case "FilterJobsFragment":
      case "ProfileEditFragment":
      case "EvsatiaFragment":
        Intent intent = new Intent(this, FrameActivity.class);
        if (transitionData == null) {
          transitionData = new Bundle();
        }
        transitionData.putString("gotoTarget", target);
        intent.putExtras(transitionData);

        startActivityForResult(intent, 1337);
        break;
      case "finish":
        Intent resultIntent = new Intent();
        if (transitionData != null) {
          resultIntent.putExtras(transitionData);
        }
        setResult(Activity.RESULT_OK, resultIntent);
        this.finish();
        break;
      default:
        throw new RuntimeException("Transition to " + target + " not supported");
    }
  }

  public void restartWithIntent(Intent newIntent) {
    BaseApplication.component.sessionRepository().reset();
    startActivity(newIntent);
    finish();
  }

  /**
   * Empty method with the View-argument signature, usable as a click handler that does nothing.
   */
  public void noop(View view) {
  }

  protected boolean shouldRegisterFlowReceiver() {
    return true;
  }

  protected boolean shouldFinishOnSessionError() {
    return true;
  }

  private class FlowReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Each privacy notice broadcast finishes this activity, reopening flow control first when
      // restartFlowOnFinish is true.
      if (restartFlowOnFinish) {
        startActivity(new Intent(MvpEvsatiaActivity.this, FlowControlActivity.class));
      }

      finish();
    }
  }

  private class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // A forced-update broadcast sends the user to flow control with IsUpdateNeeded set, then
      // closes this screen.
      Intent flowActivityIntent = new Intent(MvpEvsatiaActivity.this, FlowControlActivity.class);
      flowActivityIntent.putExtra("IsUpdateNeeded", true);
      startActivity(flowActivityIntent);
      finish();
    }
  }
}

/*
 * The activity's event bus is created in onCreate and registered only from onStart to onStop, so a
 * BackNavigationEvent posted on it while the activity is visible ends in onBackPressed. The
 * startActivity(String, Bundle), openFragment and dispatchEvent aliases all go through navigateTo,
 * the hook subclasses override, and then reach navigate, which picks a screen from the target
 * string.
 */
package com.evsatia.client.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evsatia.client.presentation.settings.SettingsActivity;
import com.evsatia.client.ui.activities.FrameActivity;
import com.evsatia.client.ui.events.BackNavigationEvent;
import com.evsatia.client.ui.flowControl.FlowControlActivity;
import com.evsatia.client.ui.games.NewGameActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base activity for the screens that are not mosby 2 MVP screens. Each instance owns a private
 * EventBus that its fragments share, and routes navigation requests by target name.
 */
public abstract class EvsatiaActivity extends AppCompatActivity {
  /**
   * Filled by EvsatiaActivity$$ViewBinder when a subclass binds.
   */
  int colorSuccess;
  int colorError;
  private EventBus eventBus;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each activity gets its own bus, so events never cross between activities.
    eventBus = new EventBus();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // EventBus throws if the same subscriber registers twice, so this must stay paired with the
    // unregister in onStop.
    getEventBus().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    getEventBus().unregister(this);
  }

  public EventBus getEventBus() {
    return eventBus;
  }

  @Subscribe
  public void onEventMainThread(BackNavigationEvent event) {
    onBackPressed();
  }

  /**
   * Subclasses override this to handle their own targets and pass the rest on with super.
   */
  public void navigateTo(String target, Bundle transitionData) {
    navigate(target, transitionData);
  }

  /**
   * "FlowControlActivity" restarts the flow and "finish" returns the bundle as this activity's
   * result. Any other target is a fragment that FrameActivity hosts under "gotoTarget".
   */
  public void navigate(String target, Bundle data) {
    // A null target throws NullPointerException at the switch. For example, navigate("results",
    // null) falls to default and builds a bundle whose gotoTarget is "results" for FrameActivity.
    switch (target) {
      case "FlowControlActivity":
        Intent flowIntent = new Intent(this, FlowControlActivity.class);
        if (data != null) {
          flowIntent.putExtras(data);
        }
        startActivity(flowIntent);
        // Finishing right after the start puts the flow in place of this screen instead of
        // stacking it on top.
        finish();
        break;
      case "NewGameActivity":
        Intent gameIntent = new Intent(this, NewGameActivity.class);
        if (data != null) {
          gameIntent.putExtras(data);
        }
        startActivity(gameIntent);
        break;
      case "finish":
        Intent result = new Intent();
        if (data != null) {
          result.putExtras(data);
        }
        setResult(Activity.RESULT_OK, result);
        finish();
        break;
      default:
        Intent intent = new Intent(this, FrameActivity.class);
        if (data == null) {
          // A caller's bundle is changed in place and keeps the gotoTarget key afterwards.
          data = new Bundle();
        }
        data.putString("gotoTarget", target);
        intent.putExtras(data);
        // This class defines no onActivityResult, so the result under request code 1337 goes to
        // whatever a subclass overrides.
        startActivityForResult(intent, 1337);
        break;
    }
  }

  /**
   * This shares its name with Activity.startActivity but takes a target string, and it goes
   * through navigateTo like the other aliases.
   */
  public void startActivity(String target, Bundle data) {
    navigateTo(target, data);
  }

  public void openFragment(String target, Bundle args) {
    navigateTo(target, args);
  }

  public void dispatchEvent(String event, Bundle args) {
    navigateTo(event, args);
  }

  /**
   * The main toolbar menu leads to the settings screen.
   */
  public void onMainMenuClick() {
    SettingsActivity.start(this);
  }

  public void onToolbarMenuItemClick() {
    SettingsActivity.start(this);
  }
}

/*
 * Hosts the games screen and launches individual games. onCreate copies the intent's list URL into
 * the shared store for the fragments to read and checks a fixed list of su paths. render swaps in
 * a fresh PlayGamesFragment for every state. navigate starts NewGameActivity for a result, so a
 * submitted game can chain straight into another one. Accessibility events that arrive through the
 * event bus are forwarded into the stream returned by accessibilityChanges().
 */
package com.evsatia.client.presentation.games.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.evsatia.client.BaseMvpActivity;
import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.game.Game;
import com.evsatia.client.core.model.AccessibilitySettings;
import com.evsatia.client.ui.activities.RootDetectedActivity;
import com.evsatia.client.ui.games.NewGameActivity;
import com.evsatia.client.util.KeyValueStore;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;

public class PlayGamesActivity extends BaseMvpActivity<PlayGamesView, PlayGamesPresenter> implements PlayGamesView {
	private boolean firstLaunch = true;
	private KeyValueStore keyValueStore;
	FrameLayout mFrameLayout;
	/**
	 * onActivityResult matches this request code to tell a finished game apart from other results.
	 */
	public static int NEW_GAME_REQUEST = 1337;

	/**
	 * Writes the intent's extra under the same "gameListUrl" key that PostGamesGamesFragment
	 * reads. When the extra is absent, getStringExtra yields null and null is what gets stored.
	 */
	private void loadGameListUrl() {
		String url = null;
		if(getIntent() != null){
			url = getIntent().getStringExtra("mAGameListUrl");
		}else
			url = Game.GAME_LIST_URL_DEFAULT;

		keyValueStore.putString("gameListUrl", url);
	}

	@Override
	public PlayGamesPresenter createPresenter() {
		return BaseApplication.component.playGamesPresenter();
	}

	private ObservableEmitter<AccessibilitySettings> eventEmitter;

	@Override
	public Observable<AccessibilitySettings> accessibilityChanges() {
		// Each subscription replaces the stored emitter, so only the latest subscriber receives
		// events. onAccessibility also depends on a subscription having happened before the first
		// event arrives.
		return Observable.create(emitter -> eventEmitter = emitter);
	}

	@Subscribe
	public void onAccessibility(AccessibilitySettings event) {
		eventEmitter.onNext(event);
	}


	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (data != null) {
			// NewGameActivity opens again, with no bundle, only for a RESULT_OK on the game
			// request whose "OnSubmit" extra is 1. A missing extra reads as 0 and is ignored.
			int type = data.getIntExtra("OnSubmit", 0);
			if (requestCode == NEW_GAME_REQUEST && resultCode == Activity.RESULT_OK && type == 1) {
				navigate("NewGameActivity", null);
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_games);
		keyValueStore = BaseApplication.component.keyValueStore();
		loadGameListUrl();

		// Show the root warning for every su binary found
		int i = 0;
		String[] suPaths ={"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
		while (i < suPaths.length) {

			File file = new File(suPaths[i]);
			if(file.exists()) {
				Intent intent = new Intent(PlayGamesActivity.this, RootDetectedActivity.class);
				startActivity(intent);
			}
			i++;
		}
	}

	@Override
	public void render(PlayGamesState state) {
		FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
		// Passing firstLaunch means only the first fragment instance may auto-open a game. Later
		// renders create fragments with autoOpenNewGame set to false.
		tx.replace(R.id.fragment_container, PlayGamesFragment.newInstance(firstLaunch), "PLAY_GAMES");
		tx.commit();
		firstLaunch = false;
	}

	@Override
	public void navigate(final String action, final Bundle data) {
		switch (action) {
			case "NewGameActivity":

				Intent intent = new Intent(this, NewGameActivity.class);
				if (data != null) {
					intent.putExtras(data);
				}
				startActivityForResult(intent, NEW_GAME_REQUEST, null);
				break;
			default:
				// Any other action, such as "FlowControlActivity", is left to the base activity's
				// navigate.
				super.navigate(action, data);
				break;
		}
	}
}

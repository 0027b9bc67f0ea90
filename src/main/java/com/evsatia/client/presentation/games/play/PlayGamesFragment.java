/*
 * Shows the player's games in a pager with a progress strip and picks the next game to play. The
 * list URL comes from the host activity's intent, or falls back to the default. gamesUrl() passes
 * it to GamesListPresenter, and render shows the spinner, the error or the list, in that order of
 * priority. With the default URL the toolbar shows the main menu and completions are counted with
 * completedGameCount. Other URLs get a back arrow and use the _MA counting and next-game rules.
 * Once every game is complete, non-admins are sent on to flow control.
 */
package com.evsatia.client.presentation.games.play;

import com.evsatia.client.R;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsatia.client.analytics.Analytics;
import com.evsatia.client.analytics.ScreenName;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.game.Game;
import com.evsatia.client.game.GameManager;
import com.evsatia.client.core.model.FeatureFlags;
import com.evsatia.client.presentation.games.GamePagerView;
import com.evsatia.client.presentation.games.list.GamesListPresenter;
import com.evsatia.client.presentation.games.list.GamesState;
import com.evsatia.client.presentation.games.list.GamesView;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;

public class PlayGamesFragment extends BaseFragment<GamesView, GamesListPresenter> implements GamesView {

	Toolbar mToolbar;

	View mNextGame;

	TextView mProgressText;

	GamePagerView mGamePager;

	PlayGamesProgressView mGamePlayProgress;

	ProgressBar mProgress;

	ErrorView mError;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_play_games;
	}

	/**
	 * Empty until onCreate sets it; setupToolbar in onViewCreated relies on onCreate having run
	 * first.
	 */
	private String gameListUrl = "";
	/**
	 * Set by newInstance, and PlayGamesActivity passes true only for its first render.
	 */
	boolean autoOpenNewGame = true;
	private boolean isAdmin = false;
	private void showError(final Throwable error) {
		mProgress.setVisibility(View.INVISIBLE);
		mError.setVisibility(View.VISIBLE);

		mError.setError(error);
	}

	private void showLoading() {
		mProgress.setVisibility(View.VISIBLE);
		mError.setVisibility(View.INVISIBLE);
	}

	private void setupToolbar() {
		mToolbar.setTitle("");
		mToolbar.setVisibility(View.VISIBLE);
		if(gameListUrl.equals(Game.GAME_LIST_URL_DEFAULT)) {
			mToolbar.setNavigationIcon(null);
			mToolbar.inflateMenu(R.menu.menu_main);
			mToolbar.setOnMenuItemClickListener(item-> {
				getEvsatiaActivity().onMainMenuClick();
				return false;
			});
		} else {
			mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
			mToolbar.setNavigationOnClickListener(v-> RxUtils.setNavigationBack(getEventBus(), mToolbar));
		}
	}

	@Override
	public void render(final GamesState state) {
		// A state with loading false, no error and null games changes nothing on screen.
		if (state.loading) {
			showLoading();
		} else if (state.error != null) {
			showError(state.error);
		} else if (state.games != null) {
			renderGames(state);
		}
	}

	@Override
	public Observable<String> gamesUrl() {
		return Observable.just(gameListUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getEvsatiaActivity().getIntent() != null && getEvsatiaActivity().getIntent().getStringExtra("mAGameListUrl") != null) {
			gameListUrl = getEvsatiaActivity().getIntent().getStringExtra("mAGameListUrl");
		}else{
			gameListUrl = Game.GAME_LIST_URL_DEFAULT;
		}

		Analytics.Companion.trackScreen(getContext(), ScreenName.GAMES);

		// Read once per fragment. renderGames uses it to start admins at the first game and to
		// spare them the completion redirect.
		isAdmin = BaseApplication.component.keyValueStore().getBoolean2(FeatureFlags.IS_ADMIN, false);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_play_games, container, false);
	}

	@Override
	public void onViewCreated(final View rootView, final Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);

		mGamePlayProgress.setPager(mGamePager);

		setupToolbar();

		// Tints the spinner with a fixed color in MULTIPLY mode.
		mProgress.getIndeterminateDrawable().setColorFilter(0xFFFFFF00, android.graphics.PorterDuff.Mode.MULTIPLY);
	}

	public static PlayGamesFragment newInstance(Boolean autoOpenNewGame) {
		PlayGamesFragment f = new PlayGamesFragment();
		f.autoOpenNewGame = autoOpenNewGame;

		return f;
	}

	@Override
	public GamesListPresenter createPresenter() {
		return BaseApplication.component.gamesListPresenter();
	}

	private void renderGames(final GamesState state) {
		mProgress.setVisibility(View.INVISIBLE);
		mError.setVisibility(View.INVISIBLE);

		List<Game> games = state.games;
		mGamePager.setGames(games);
		mGamePlayProgress.setGames(games);

		com.annimon.stream.Optional<Game> nextGame;
		int completedGamesCount ;
		// Both branches fill the same text with the completed count and the list size, so three
		// done out of five shows 3 and 5. Only the counting and next-game helpers differ between
		// the default list and other lists.
		if(gameListUrl.equals(Game.GAME_LIST_URL_DEFAULT)) {
			completedGamesCount = GameManager.completedGameCount(games, 1);
			mProgressText.setText(getString(R.string.internal__games__xOutOfYComplete, String.valueOf(completedGamesCount), String.valueOf(games.size())));
			nextGame = GameManager.nextGame(games);
		}else{
			completedGamesCount = GameManager.completedGameCount_MA(games);
			mProgressText.setText(getString(R.string.internal__games__xOutOfYComplete, String.valueOf(completedGamesCount), String.valueOf(games.size())));
			nextGame = GameManager.nextGame_MA(games);
		}

		// Admins always start from the first game
		if (isAdmin && games.size() > 0) {
			nextGame = com.annimon.stream.Stream.of(games).findFirst();
		}

		// Copied into an effectively final local so that the lambdas below can capture it.
		int finalCompletedGamesCount = completedGamesCount;
		nextGame.ifPresent(game -> {
			int index = games.indexOf(game);
			// After 500 ms, and only if the fragment is still visible, the pager moves to the next
			// game. The game then opens automatically when autoOpenNewGame holds and the user is
			// either not an admin or still has games left. An admin with 5 of 5 done stays put,
			// while an admin with 3 of 5, or any non-admin, is sent on.
			mGamePager.postDelayed(() -> {
				if (isVisible()) {
					mGamePager.setCurrentItem(index);

					if (autoOpenNewGame && (finalCompletedGamesCount != games.size() || !isAdmin)) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("game", game);
						getEvsatiaActivity().navigate("NewGameActivity", bundle);
					}
				}
			}, 500);

			// The next-game button opens the same game on tap, with no delay and no visibility
			// check.
			mNextGame.setOnClickListener(v-> {
				Bundle bundle = new Bundle();
				bundle.putSerializable("game", game);
				getEvsatiaActivity().navigate("NewGameActivity", bundle);
			});
		});

		// A non-admin who has completed all games is sent to flow control at once, independent of
		// the delayed auto-open scheduled above.
		if (completedGamesCount == games.size() && !isAdmin) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("gamesCompleted", true);
			getEvsatiaActivity().navigate("FlowControlActivity", bundle);
		}
	}
}

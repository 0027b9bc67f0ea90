/*
 * Shows a list of games that GamesListPresenter fetches for a URL taken from the shared key-value
 * store. onCreate reads "gameListUrl", which GameStepActivity or PlayGamesActivity wrote, and
 * falls back to the default list URL when the value is null. gamesUrl() hands that single value to
 * the presenter. The presenter answers with a loading state and then a games or error state.
 * render applies each state to the progress bar, the pager and the error view, in that order.
 */
package com.evsatia.client.presentation.games.list;

import com.evsatia.client.R;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.game.Game;
import com.evsatia.client.presentation.games.GamePagerView;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.util.KeyValueStore;

import io.reactivex.Observable;

public class PostGamesGamesFragment extends BaseFragment<GamesView, GamesListPresenter> implements GamesView {

	GamePagerView mGamePager;

	ProgressBar mProgressBar;

	private String gameListUrl;

	ErrorView mError;

	Toolbar mToolbar;
	private KeyValueStore store;


	/**
	 * When a list arrives, the pager jumps to item 1 and then back to the saved position without
	 * animation before the list is set. setGames is called for every state, including states whose
	 * games is null.
	 */
	private void renderGames(GamesState state) {
		if (state.games != null) {
			int pos = mGamePager.getCurrentItem();
			mGamePager.setCurrentItem(1, false);
			mGamePager.setCurrentItem(pos, false);
		}
		mGamePager.setGames(state.games);
	}

	private void renderProgress(GamesState state) {
		boolean isLoading = state.loading;
		// INVISIBLE keeps the bar's space in the layout, unlike the error view, which becomes GONE
		// when there is no error.
		mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
	}

	private void setupToolbar() {
		getEvsatiaActivity().setSupportActionBar(mToolbar);
		getEvsatiaActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getEvsatiaActivity().getSupportActionBar().setElevation(0);
		mToolbar.setTitle("");
		mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		// gameListUrl is already set here because onCreate runs before onViewCreated. The default
		// list hides the toolbar, and any other URL shows it with the back arrow.
		if(gameListUrl.equals(Game.GAME_LIST_URL_DEFAULT))
			mToolbar.setVisibility(View.INVISIBLE);
		else
			mToolbar.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_post_games_games;
	}

	@Override
	public void render(GamesState state) {
		renderProgress(state);
		renderGames(state);
		renderError(state);
	}

	@Override
	public Observable<String> gamesUrl() {
		Log.d("PostGamesGamesFragment", "loadGames: games url = " + gameListUrl);
		return Observable.just(gameListUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		store = BaseApplication.component.keyValueStore();
		String url = store.getString2("gameListUrl");
		Log.d("PostGamesGamesFragment", "onCreate: key store url = " + url);
		if(url == null) {
			gameListUrl = Game.GAME_LIST_URL_DEFAULT;
		}else{
			gameListUrl = url;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_post_games_games, container, false);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		gamesUrl();

	}


	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);
		setupToolbar();
	}

	@Override
	public GamesListPresenter createPresenter() {
		return BaseApplication.component.gamesListPresenter();
	}

	private void renderError(GamesState state) {
		Throwable error = state.error;
		if (error == null) {

			mError.setVisibility(View.GONE);
		} else {

			mError.setError(error);
			mError.setVisibility(View.VISIBLE);
		}
	}
}

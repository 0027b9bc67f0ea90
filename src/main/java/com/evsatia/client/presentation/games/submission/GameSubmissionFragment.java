/*
 * Shows the result of a just-played game and routes the player onward. It gives the presenter the
 * game slug and data as a single selection. It renders loading, error and insight states, and
 * keeps any game list it receives for nextGameClicked. nextGameClicked chooses one of two rule
 * sets, depending on whether the stored game-list URL is the default. It then starts the next
 * game, sends admins through the all-games path, or opens the flow-control screen once every game
 * is complete.
 */
package com.evsatia.client.presentation.games.submission;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evsatia.client.R;
import com.evsatia.client.analytics.Analytics;
import com.evsatia.client.analytics.ScreenName;
import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.game.Game;
import com.evsatia.client.game.GameData;
import com.evsatia.client.game.GameManager;
import com.evsatia.client.core.model.FeatureFlags;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.career.TraitInsights;
import com.evsatia.client.presentation.ViewAnimationHelper;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.ui.flowControl.FlowControlActivity;
import com.evsatia.client.ui.games.NewGameActivity;
import com.evsatia.client.util.KeyValueStore;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

@Instrumented
public class GameSubmissionFragment extends BaseFragment<GameSubmissionView, GameSubmissionPresenter> implements GameSubmissionView {

    ErrorView mError;
    ProgressBar mProgress;
    ViewGroup mContent;
    TextView mInsightText;
    List<Game> games;
    private String gameSlug;
    private int gameId;
    private GameData game;
    private boolean isAdmin = false;
    private String gameListUrl;
    private KeyValueStore keyValueStore;

    private PublishSubject<Boolean> refreshSubject = PublishSubject.create();

    /**
     * gameSlug and game feed gameSelection; gameId is used only in tracking events.
     */
    public static GameSubmissionFragment newInstance(String gameSlug, int gameId, GameData game) {
        GameSubmissionFragment f = new GameSubmissionFragment();
        f.gameSlug = gameSlug;
        f.gameId = gameId;
        f.game = game;
        return f;
    }

    private void renderError(Throwable throwable) {
        Log.d("GameSubmissionFragment", "renderError: ");
        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.VISIBLE);
        mContent.setVisibility(View.INVISIBLE);

        mError.setError(throwable);
    }

    private int getCurrentUserId() {
        // The current user is stored as JSON under a fixed key. Gson parses it into a profile to
        // get the id, and a missing entry or a null parse gives -1.
        String json = keyValueStore.getString2("session:currentUser");
        if (json != null) {
            UserProfile user = GsonInstrumentation.fromJson(new Gson(), json, UserProfile.class);

            if (user != null) {
                return user.id;
            }
        }

        return -1;
    }

    private void loadGameListUrl() {
        String url = keyValueStore.getString2("gameListUrl");
        // With no stored URL the default list URL is used, which also selects the default
        // next-game rules in nextGameClicked.
        if (url == null) {
            gameListUrl = Game.GAME_LIST_URL_DEFAULT;
        } else {
            gameListUrl = url;
        }
    }

    private void renderLoading() {
        Log.d("GameSubmissionFragment", "renderLoading: ");
        mProgress.setVisibility(View.VISIBLE);
        mError.setVisibility(View.INVISIBLE);
        mContent.setVisibility(View.INVISIBLE);
    }

    @Override
    public Observable<Pair<String, GameData>> gameSelection() {
        // A single emission: the presenter shows loading for this game and submits it.
        return Observable.just(new Pair<>(gameSlug, game));
    }

    void allGamesClicked(View view) {
        Bundle args = new Bundle();
        args.putInt("OnSubmit", 0);
        // The "finish" destination is not handled in this class's navigateTo, so it goes to the
        // base fragment with the args.
        navigateTo("finish", args);

        // nextGameClicked also calls this method for admins, passing the fragment's root view. The
        // id check means only a real tap on the all-games button is tracked.
        if (view.getId() == R.id.button_all_games) {
            Tracker.trackEvent("tap", "Games",
                    "current_screen", "Completed Game", "game_id", gameId, "tap_item", "All Games");
        }
    }

    @Override public Observable<String> gameListUrlChanges() {
        // Emits the URL once when subscribed and again on each refresh. The map rereads the field
        // at emit time, so a refresh delivers a URL that nextGameClicked loaded later.
        return Observable.merge(Observable.just(gameListUrl), refreshSubject).map(o -> gameListUrl);
    }

    void nextGameClicked() {
        // With no list yet, a tap asks for one instead of navigating. It loads the URL if it is
        // missing and pushes a refresh so the presenter fetches the games; the player must tap
        // again once they arrive.
        if (games == null) {
            if (gameListUrl == null) {
                loadGameListUrl();
            }
            refreshSubject.onNext(true);
            return;
        }

        int gamesCompleted;
        com.annimon.stream.Optional<Game> nextGameSource;

        // The default URL uses the standard count and next-game rules; any other URL uses the
        // methods suffixed _MA.
        if (gameListUrl.equals(Game.GAME_LIST_URL_DEFAULT)) {
            gamesCompleted = GameManager.completedGameCount(games, 1);
            nextGameSource = GameManager.nextGame(games);
        } else {
            gamesCompleted = GameManager.completedGameCount_MA(games);
            nextGameSource = GameManager.nextGame_MA(games);
        }

        // If a next game exists, its activity is started and this one finished. The admin and
        // all-completed branches below are still evaluated afterwards.
        nextGameSource.ifPresent(game -> {
            Bundle args = new Bundle();
            args.putSerializable("game", game);
            navigateTo("NewGameActivity", args);
        });

        // Admins always take the all-games path. Otherwise, when the completed count equals the
        // list size (e.g. 5 of 5), the flow-control screen opens with the gamesCompleted flag and
        // the completion is reported with the current user id.
        if (isAdmin) {
            allGamesClicked(getView());
        } else if (gamesCompleted == games.size()) {
            Bundle b = new Bundle();
            b.putBoolean("gamesCompleted", true);
            navigateTo("FlowControlActivity", b);

            Analytics.Companion.trackAllGamesCompleted(getContext(), getCurrentUserId(), null);
        }
        // tracking
        Tracker.trackEvent("tap", "Games", "current_screen", "Completed Game", "game_id",
                gameId, "tap_item", "Next Game");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before loadGameListUrl and any getCurrentUserId call, since both read
        // from this store.
        keyValueStore = BaseApplication.component.keyValueStore();

        loadGameListUrl();
        // The admin flag defaults to false when the key is absent.
        isAdmin = BaseApplication.component.keyValueStore().getBoolean2(FeatureFlags.IS_ADMIN, false);
    }

    @Override
    public void onDetach() {
        Log.d("GameSubmissionFragment", "DETACHING");
        super.onDetach();
    }

    @Override
    public GameSubmissionPresenter createPresenter() {
        return BaseApplication.component.gameSubmissionPresenter();
    }

    private void setGames(List<Game> games) {
        this.games = games;
    }

    @Override
    public void render(GameSubmissionState state) {
        Log.d("GameSubmissionFragment", "render: State = " + state);
        // Loading is checked first, then error. Only a state with neither applies its games or
        // insight. A games-only state changes no visibility, so the screen keeps showing what it
        // showed before.
        if (state.loading)                 renderLoading();
        else if (state.error !=    null)   renderError(state.error);
        else {
            if (state.games != null) setGames(state.games);
            if (state.insight != null) renderInsight(state.insight);
        }

    }

    private void renderInsight(TraitInsights insight) {
        Log.d("GameSubmissionFragment", "renderInsight: insight = " + insight.insight);
        mProgress.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.INVISIBLE);

        // The fade-in runs only when the content was hidden, so rendering an insight again does
        // not animate twice.
        boolean animate = mContent.getVisibility() != View.VISIBLE;
        mContent.setVisibility(View.VISIBLE);

        mInsightText.setText(insight.insight);
        if (animate)
            ViewAnimationHelper.fadeInChildren(mContent);

        // tracking
        Analytics.Companion.trackScreen(getContext(), ScreenName.GAME_RESULTS);
        // Screen and completion tracking fire on every insight render.
        Analytics.Companion.trackGameCompleted(getContext(), getCurrentUserId(), null, GameManager.getNameFromSlug(gameSlug));
        Log.d("GameSubmissionFragment", "renderInsight: FINISHING RENDERING INSIGHT");
    }

    @Override
    public void navigateTo(String destination, Bundle args) {
        switch (destination) {
            case "NewGameActivity": {
                Intent i = new Intent(getActivity(), NewGameActivity.class);
                if (args != null) i.putExtras(args);
                startActivity(i);
                // Finishing the host activity after starting the next one removes this result
                // screen from the back stack.
                getActivity().finish();
                break;
            }
            case "FlowControlActivity": {
                Intent i = new Intent(getActivity(), FlowControlActivity.class);
                if (args != null) i.putExtras(args);
                startActivity(i);
                getActivity().finish();
                break;
            }
            default:
                // Other destinations, such as "finish", are handled by the base fragment.
                super.navigateTo(destination, args);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_game_submission;
    }
}

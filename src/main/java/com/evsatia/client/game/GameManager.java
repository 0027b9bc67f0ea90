/*
 * Loads, caches and reports on the user's list of games, and submits game results. Game lists come
 * through an ObservableCache whose source is chosen by the static gamesListUrl: the default list
 * URL yields only required games, and any other URL is parsed as a candidate-list response.
 * getGamesFromApi reads gamesListUrl, which only getGames sets, and getGames also replaces the
 * cache. init subscribes to the session stream, clearing the list for an unauthorized session and
 * loading it for a user with accessibility settings. Static helpers turn API slugs into game names
 * and names into icons, and count or pick games from a list.
 */
package com.evsatia.client.game;

import android.annotation.SuppressLint;

import com.evsatia.client.ObservableCache;
import com.evsatia.client.R;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.data.response.CandidateListResponse;
import com.evsatia.client.career.TraitInsights;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GameManager {

    private static final String TAG = "GameManager";

    public static final int GAME_TYPE_REQUIRED = 1;
    public static final int GAME_TYPE_BONUS = 2;
    public static final int GAME_TYPE_ALL = 3;
    /**
     * Static, so every instance shares it; only getGames sets it, and getGamesFromApi reads it to
     * choose the parser.
     */
    private static String gamesListUrl;

    private ObservableCache<List<Game>> mCachedGames;
    private SessionManager mSessionManager;
    private ApiManager mApiManager;
    private KeyValueStore mKVStore;

    private static final String GAME_ORDER = "gameOrder";

    public static final String GAME_ARROWS = "Arrows";
    public static final String GAME_BALLOONS = "Balloons";
    public static final String GAME_CARDS = "Cards";
    public static final String GAME_DIGITS = "Digits";
    public static final String GAME_LENGTHS = "Lengths";
    public static final String GAME_MAGNITUDES = "Magnitudes";
    public static final String GAME_ME_1 = "Money Exchange 1";
    public static final String GAME_ME_2 = "Money Exchange 2";
    public static final String GAME_TOWERS = "Towers";
    public static final String GAME_KEYPRESSES = "Keypresses";
    public static final String GAME_EOH = "Easy or Hard";
    public static final String GAME_FACES = "Faces";
    public static final String GAME_SEQUENCES = "Decode";
    public static final String GAME_SHAPES = "Shapes";
    public static final String GAME_PATTERNS = "Patterns";
    public static final String GAME_LETTERS = "Letters";
    public static final String GAME_STOP_1 = "Stop 1";

    // Maps API game slugs to the game names used in the app
    private static Map<String, String> sSlugMap = new HashMap<>();

    static {
        // Each of the 17 name constants has exactly one slug here; "decode" maps to
        // GAME_SEQUENCES, whose name is "Decode".
        sSlugMap.put("towers", GAME_TOWERS);
        sSlugMap.put("money-exchange-1", GAME_ME_1);
        sSlugMap.put("keypresses", GAME_KEYPRESSES);
        sSlugMap.put("balloons", GAME_BALLOONS);
        sSlugMap.put("money-exchange-2", GAME_ME_2);
        sSlugMap.put("digits", GAME_DIGITS);
        sSlugMap.put("easy-or-hard", GAME_EOH);
        sSlugMap.put("stop-1", GAME_STOP_1);
        sSlugMap.put("cards", GAME_CARDS);
        sSlugMap.put("arrows", GAME_ARROWS);
        sSlugMap.put("lengths", GAME_LENGTHS);
        sSlugMap.put("faces", GAME_FACES);
        sSlugMap.put("decode", GAME_SEQUENCES);
        sSlugMap.put("magnitudes", GAME_MAGNITUDES);
        sSlugMap.put("shapes", GAME_SHAPES);
        sSlugMap.put("patterns", GAME_PATTERNS);
        sSlugMap.put("letters", GAME_LETTERS);
    }

    @Inject
    public GameManager(KeyValueStore keyValueStore, ApiManager api,
                       SessionManager sessionManager) {

        mKVStore = keyValueStore;
        mApiManager = api;
        mSessionManager = sessionManager;
        // init runs after the fields are set because it builds the cache and subscribes through
        // mSessionManager.
        this.init();

    }

    /**
     * A game counts if it is complete and either gameType is ALL, or gameType is REQUIRED and the
     * game is required. Any other type, BONUS included, counts no game.
     */
    public static int completedGameCount(List<Game> games, int gameType) {
        return (int) Stream.of(games)
                .filter(game -> gameType == GAME_TYPE_ALL ||
                        gameType == GAME_TYPE_REQUIRED && game.required)
                .filter(game -> game.complete)
                .count();
    }

    /**
     * Counts every complete game whatever its required flag.
     */
    public static int completedGameCount_MA(List<Game> games) {
        return (int) Stream.of(games)
                .filter(game -> game.complete)
                .count();
    }

    /**
     * ALL returns the same list instance, not a copy. Other types build a new list of the games
     * whose required flag equals (gameType == REQUIRED).
     */
    private static List<Game> filterGames(List<Game> games, int gameType) {
        if (gameType == GAME_TYPE_ALL) {
            return games;
        }

        List<Game> filtered = new ArrayList<>();

        for (Game g : games) {
            if (g.required == (gameType == GAME_TYPE_REQUIRED)) {
                filtered.add(g);
            }
        }
        return filtered;
    }

    private Observable<List<Game>> gamesFromApi_Default() {
        // The default list is cut to required games before it reaches the cache.
        return RxUtils.fromRetrofitCall(mApiManager.getEvsatiaApi().getGameList
                (gamesListUrl))
                .map(games -> filterGames(games, GAME_TYPE_REQUIRED));
    }

    private Observable<List<Game>> gamesFromApi_MA() {

        // The candidate-list path copies the response's games into a new list and keeps optional
        // games too.
        return RxUtils.fromRetrofitCall(mApiManager.getEvsatiaApi().getCandidateList
                (gamesListUrl)).map(GameManager::mAGamesList);
    }

    private Observable<List<Game>> getGamesFromApi() {
        // Exact string comparison: only GAME_LIST_URL_DEFAULT takes the default path, and every
        // other URL, GAME_LIST_URL_MA included, is parsed as a candidate list.
        if (gamesListUrl.equals(Game.GAME_LIST_URL_DEFAULT)) {
            return gamesFromApi_Default();
        } else {
            return gamesFromApi_MA();
        }
    }

    public static String getNameFromSlug(String slug) {
        // An exact slug match comes first; otherwise the first key that prefixes the slug wins, so
        // "towers-2" gives "Towers". HashMap iteration order is unspecified, so if two keys prefix
        // one slug the result is not fixed. No match returns null, and a null slug reaches
        // startsWith and throws NullPointerException.
        if (sSlugMap.containsKey(slug)) {
            return sSlugMap.get(slug);
        }
        for (Map.Entry<String, String> entry : sSlugMap.entrySet()) {
            if (slug.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    @SuppressLint("CheckResult")
    private void init() {
        mCachedGames = new ObservableCache<>(this::getGamesFromApi);

        // The lambda reads the mCachedGames field on every emission, so it acts on whichever cache
        // getGames last installed. A session that is not authorized clears the list; separately, a
        // user whose accessibility is non-null triggers a load. Errors from the session stream are
        // swallowed.
        mSessionManager.sessionStream().subscribe(user -> {
            if (!user.authorized) {
                mCachedGames.setValue(null);
            }
            if (user.hasUser()) {
                if(user.user.accessibility != null) {
                    mCachedGames.load();
                }
            }
        }, ixn -> {

        });

    }

    /**
     * Replaces the whole cache and drops any list it held, so each getGames call fetches afresh.
     * Observers of the old cache no longer see changes made through this manager.
     */
    private void initCachedGames() {
        mCachedGames = new ObservableCache<>(this::getGamesFromApi);
    }

    private static List<Game> mAGamesList(CandidateListResponse games) {
        return new ArrayList<>(games.data);
    }

    /**
     * Map the specified game title <code>name</code> to a drawable resource.
     *
     * @param name The name of the game.
     * @return The drawable resource ID.
     */
    public static int nameToResource(String name) {
        // Keys are the name constants that getNameFromSlug returns. Unknown names fall back to the
        // digits icon, and a null name throws NullPointerException from the String switch.
        switch (name) {
            case GAME_ARROWS:
                return R.drawable.icon_arrows;
            case GAME_BALLOONS:
                return R.drawable.icon_balloons;
            case GAME_CARDS:
                return R.drawable.icon_cards;
            case GAME_DIGITS:
                return R.drawable.icon_digits;
            case GAME_FACES:
                return R.drawable.icon_faces;
            case GAME_MAGNITUDES:
                return R.drawable.icon_magnitudes;
            case GAME_LENGTHS:
                return R.drawable.icon_lengths;
            case GAME_ME_1:
                return R.drawable.icon_money_exchange_1;
            case GAME_ME_2:
                return R.drawable.icon_money_exchange_2;
            case GAME_TOWERS:
                return R.drawable.icon_towers;
            case GAME_KEYPRESSES:
                return R.drawable.icon_keypresses;
            case GAME_EOH:
                return R.drawable.icon_easy_or_hard;
            case GAME_SEQUENCES:
                return R.drawable.icon_decode;
            case GAME_SHAPES:
                return R.drawable.icon_shapes;
            case GAME_PATTERNS:
                return R.drawable.icon_patterns;
            case GAME_LETTERS:
                return R.drawable.icon_letters;
            case GAME_STOP_1:
                return R.drawable.icon_stop_n;
            default:
                return R.drawable.icon_digits;
        }
    }

    /**
     * Check if any cached game is complete.
     *
     * @return <code>true</code> if there is at least one complete game.
     */
    public boolean gamesStarted() {
        // Reads only the current cached value without loading anything; with no cached list it
        // answers false.
        Optional<List<Game>> value = mCachedGames.getValue();
        if (value.isPresent()) {
            return Stream.of(value.get())
                    .anyMatch(game -> game.complete);
        }
        return false;
    }

    /**
     * Return the first required game that has not been completed.
     *
     * @param games The list of games.
     */
    public static Optional<Game> nextGame(List<Game> games) {
        if (games == null) {
            return Optional.empty();
        }
        // Returns the first required, incomplete game in list order, or empty when there is none
        // or the list is null.
        return Stream.of(games)
                .filter(game -> game.required && !game.complete)
                .findFirst();
    }

    public static Optional<Game> nextGame_MA(List<Game> games) {
        if (games == null) {
            return Optional.empty();
        }
        // Works like nextGame but ignores the required flag, so it returns the first incomplete
        // game.
        return Stream.of(games)
                .filter(game -> !game.complete)
                .findFirst();
    }

    public Game getGame(Game game) {
        if (game == null) return null;

        // Matches on localizedName, so each cached game needs a non-null localizedName. The cached
        // instance is returned, so it reflects completion set by submitGame.
        if (mCachedGames.getValue().isPresent()) {
            for (Game cachedGame : mCachedGames.getValue().get()) {
                if (cachedGame.localizedName.equals(game.localizedName)) {
                    return cachedGame;
                }
            }
        }
        return null;
    }

    public Observable<Result<List<Game>>> getGames(String url) {
        // Sets the shared URL and builds a new cache before observing, so the cache's source uses
        // this URL.
        GameManager.gamesListUrl=url;
        initCachedGames();
        return mCachedGames.observe();
    }

    public Observable<Result<Optional<Game>>> nextGame() {
        // Uses the required-only nextGame, whichever list URL filled the cache.
        return mCachedGames.observe()
                .map(firstRsp -> {
                    if (firstRsp.hasError()) {
                        return Result.failure(firstRsp.error);
                    } else {
                        return Result.success(nextGame(firstRsp.value));
                    }
                });
    }

    public Observable<Result<TraitInsights>> submitGame(String slug,
                                                        GameData gameData) {
        // Fetches the current user, then posts the submission map built with that user's id. On
        // success the cached game with this slug is marked complete, the cache state is emitted
        // and a reload is started. Any error along the way becomes a failed Result through
        // onErrorReturn.
        return mSessionManager.getCurrentUser(false)
                .flatMap(user -> RxUtils.fromRetrofitCall(mApiManager.getEvsatiaApi().submitGame(
                        gameData.getDataForSubmission(user.id, slug))))
                .map(traits -> {
                    Optional<List<Game>> games = mCachedGames.getValue();
                    if (games.isPresent()) {
                        Optional<Game> equals =
                                Stream.of(games.get())
                                        .filter(game -> game.slug.equals(slug))
                                        .findFirst();
                        if (equals.isPresent()) {
                            equals.get().complete = true;
                            mCachedGames.emitState();
                            mCachedGames.load();
                        }

                    }
                    return new Result<>(traits);
                })
                .onErrorReturn(Result::new);
    }

    public static List<Game> removeGameIfNotInApp(List<Game> games) {
        // Removes, in place, each game whose slug maps to no app name, so the list must be
        // mutable. i is stepped back after each removal so the element that slides into position i
        // is checked: [towers, foo, bar, cards] ends as [towers, cards].
        for (int i = 0; i < games.size(); i++) {
            if (getNameFromSlug(games.get(i).slug) == null) {
                games.remove(i);
                i--;
            }
        }

        return games;
    }

}

/*
 * Loads the trait list from the factors endpoint and shares it through an ObservableCache, which
 * is given fetchGames as its loader. getCachedGames hands out the cached stream as it is, while
 * getGames reads the same cache and trims each successful list.
 */
package com.evsatia.client.core;

import com.evsatia.client.ObservableCache;
import com.evsatia.client.career.Trait;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;
import com.evsatia.client.support.api.ApiManager;

import com.annimon.stream.Stream;

import io.reactivex.Observable;

import java.util.List;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handles games
 */
@Singleton
public class GameRepository {
    private ApiManager api;
    private ObservableCache<List<Trait>> gamesCache;

    @Inject
    public GameRepository(ApiManager api) {
        this.api = api;
        // api is assigned on the line above, so fetchGames has a client even if the cache calls
        // the loader right away.
        this.gamesCache = new ObservableCache<>(() -> fetchGames());
    }

    private Observable<List<Trait>> fetchGames() {
        // Each response is mapped to its getResults() list, so the cache holds the plain list
        // rather than the wrapper.
        return RxUtils.fromRetrofitCall(api.getEvsatiaApi().getFactors())
                .map(result -> result.getResults());
    }

    public Observable<Result<List<Trait>>> getCachedGames() {
        return gamesCache.observe();
    }

    /** Only the first three entries are returned */
    public Observable<Result<List<Trait>>> getGames() {
        return gamesCache.observe()
                .map(gamesResult -> {
                    // An error is carried over into a new failure Result; otherwise Stream.limit
                    // keeps at most three entries, so a list of five yields its first three and a
                    // list of two stays whole.
                    if (gamesResult.hasError()) return Result.failure(gamesResult.error);
                    return Result.success(Stream.of(gamesResult.value)
                            .limit(3L)
                            .toList());
                });
    }
}

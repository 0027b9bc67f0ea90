/*
 * Fetches job listings from the Evsatia API and wraps each response in a Result.
 * getResultsForMatch chains two calls: it asks MatchRepository2 for a match's details, then
 * requests jobs by that match's slug and flattens the page to a list. The other methods each issue
 * a single request, for a filtered page, a page at a given URL, one job, or a favourite flag.
 */
package com.evsatia.client.core;

import com.evsatia.client.career.Job;
import com.evsatia.client.util.Page;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;
import com.evsatia.client.support.api.ApiManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;

/**
 * Handles matches and data associated
 */
public class MatchRepository {
    private ApiManager api;
    private MatchRepository2 lookup;

    @Inject
    public MatchRepository(ApiManager api, MatchRepository2 lookup) {
        this.api = api;
        this.lookup = lookup;
    }

    /** Defaults to the top matches when no query parameters are given */
    public Observable<Result<Page<Job>>> getMatches(Map<String, String> queryParams) {
        // Only a null map gets the top_matches default; an empty map passed in is sent as is with
        // no parameters. The default is a fresh HashMap, so no caller's map is changed here.
        if (queryParams == null) {
            queryParams = new HashMap<>();
            queryParams.put("top_matches", "true");
        }
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().getJobs(queryParams))
                        .map(result -> {
                            // The Result is rebuilt so its error or its page passes through under
                            // the declared return type.
                            if (result.hasError()) return new Result<>(result.error);
                            return new Result<>(result.value);
                        });
    }

    public Observable<Result<List<Job>>> getResultsForMatch(int matchId) {
        return lookup.getMatchDetails(matchId)
                .switchMap(result -> {
                    // A failed lookup becomes an error Result of the page type, so both branches
                    // of switchMap emit the same type; switchMap also drops a pending jobs request
                    // when the lookup emits again.
                    if (result.hasError()) return Observable.just(new Result<Page<Job>>(result.error));
                    return RxUtils.fromRetrofitResult(api.getEvsatiaApi()
                            .getJobsByCareers(result.value.slug));
                }).map(result -> {
                    if (result.hasError()) return new Result<>(result.error);
                    // Keeps only the page's getResults() list, so callers get jobs without paging
                    // data.
                    return new Result<>(result.value.getResults());
                });
    }

    public Observable<Result<Page<Job>>> getMatchesByQuery(String query) {
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().getJobsByUrl(query))
                .map(result -> {
                    if (result.hasError()) return new Result<>(result.error);
                    return new Result<>(result.value);
                });
    }

    public Observable<Result<Job>> getMatch(int matchId) {
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().getJob(matchId));
    }

    public Observable<Result<Job>> updateMatchFlag(int matchId, boolean isFlagged) {
        // The flag is sent as an int: true becomes 1 and false becomes 0.
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().recordJobFavorite(matchId, isFlagged ? 1 : 0));
    }
}

/*
 * Serves career matches as Observable<Result> streams and keeps several caches of them.
 * matchesCache is filled through fetchAllMatches, backs the category and top-match queries, and
 * receives interest changes from setInterest. allMatches is filled by loadAllMatches on its first
 * successful fetch, backs slug lookups and also indexes careers by id. detailsById holds career
 * details from getMatchDetails. invalidate clears all of these, and the constructor subscribes it
 * to run whenever the session stream reports an unauthorized session; getScoredMatches always
 * calls the API and stores nothing.
 */
package com.evsatia.client.core;

import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.SparseArray;

import bolts.Task;

import com.evsatia.client.ObservableCache;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.career.Career;
import com.evsatia.client.career.CareerDetail;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.support.api.RetrofitToTask;
import com.evsatia.client.util.Page;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import com.annimon.stream.IntPair;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manages list of matching careers.
 */
@Singleton
public class MatchRepository2 implements CareerRepository {

    /**
     * Careers keyed by id, filled by cacheMatches after a successful loadAllMatches and emptied by
     * invalidate.
     */
    private SparseArray<Career> matchesById;
    /**
     * Career details keyed by the id inside each detail response; getMatchDetails both reads and
     * fills it.
     */
    private SparseArray<CareerDetail> detailsById;

    /**
     * Holds the full career list produced by fetchAllMatches; invalidate sets its value to null.
     */
    private ObservableCache<List<Career>> matchesCache;
    private ApiManager apiManager;

    /**
     * Full career list used for slug lookups; null means not yet loaded or cleared by invalidate,
     * and loadAllMatches then fetches again.
     */
    private List<Career> allMatches;

    /**
     * Create the match repository.
     *
     * @param apiManager    The API manager.
     * @param sessionManager Used to react to user signing out.
     */
    @Inject
    public MatchRepository2(ApiManager apiManager, SessionManager sessionManager) {
        this.apiManager = apiManager;
        matchesById = new SparseArray<>();
        detailsById = new SparseArray<>();
        matchesCache = new ObservableCache<>(this::fetchAllMatches);
        // Only emissions whose session is no longer authorized reach invalidate; authorized
        // sessions pass without effect.
        sessionManager.sessionStream()
                .filter(session -> !session.authorized)
                .subscribe(session -> invalidate());
    }

    /**
     * Answers from allMatches when it is present. Otherwise it fetches the careers page and stores
     * the results in allMatches and matchesById on success only, so a failed fetch is retried on
     * the next call.
     */
    private Observable<Result<List<Career>>> loadAllMatches() {
        if (allMatches != null) {
            return Observable.just(new Result<>(allMatches));
        }
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().getCareers())
                .map(response -> {
                    if (response.hasError()) {
                        return new Result<List<Career>>(response.error);
                    }
                    Page<Career> page = response.value;
                    return new Result<>(page.getResults());
                })
                .doOnNext(rsp -> {
                    if (!rsp.hasError()) {
                        allMatches = rsp.value;
                        cacheMatches(rsp.value);
                    }
                });
    }

    /**
     * Emits the bare list of page results, with no Result wrapper, as the source of matchesCache.
     */
    private Observable<List<Career>> fetchAllMatches() {
        return RxUtils.fromRetrofitCall(apiManager.getEvsatiaApi().getCareers())
                .map(Page::getResults);
    }

    /**
     * Get the details for a career.
     *
     * @param id The career ID.
     * @return The detail observable.
     */
    public Observable<Result<CareerDetail>> getMatchDetails(int id) {
        CareerDetail cachedDetail = detailsById.get(id);

        // A cached detail is returned without a network call and stays until invalidate clears it.
        if (cachedDetail != null) {
            return Observable.just(new Result<>(cachedDetail));
        }

        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().getCareerDetail(id))
                .map(response -> {
                    if (response.hasError()) {
                        return new Result<CareerDetail>(response.error);
                    } else {
                        return new Result<>(response.value);
                    }
                })
                .doOnNext(response -> {
                    if (!response.hasError()) {
                        CareerDetail detail = response.value;
                        // Keyed by detail.id from the response, so a later lookup hits only if
                        // that id equals the requested one.
                        detailsById.put(detail.id, detail);
                    }
                });
    }

    /**
     * Get the list of matches that belong to the specified category.
     *
     * @param title The category to match.
     */
    public Observable<Result<List<Career>>> getMatchesByCategory(String title) {
        // A null title returns every cached match; otherwise only careers whose category equals
        // the title under TextUtils.equals are kept. For example, categories A, B, A with title
        // "A" give two careers, sorted highest score first.
        return matchesCache.observe()
                .map(response -> {
                    if (response.error != null) {
                        return new Result<>(response.error);
                    }
                    List<Career> results = title == null ? new ArrayList<>(response.value) :
                            new ArrayList<>();
                    if (title != null) {
                        for (Career match : response.value) {
                            if (TextUtils.equals(match.getCategory(), title)) {
                                results.add(match);
                            }
                        }
                    }
                    // With a null title this sorts a copy, so the cached list keeps its order.
                    // Higher scores come first.
                    Collections.sort(results, (lhs, rhs) ->
                            Double.compare(rhs.score, lhs.score));
                    return new Result<>(results);
                });
    }

    /**
     * Get the career with the specified slug.
     *
     * @param slug The career URL slug.
     */
    public Observable<Result<Career>> getMatchBySlug(String slug) {
        return loadAllMatches()
                .map(response -> {
                    if (response.hasError()) {
                        return new Result<>(response.error);
                    }
                    // The first career whose slug equals the argument wins, so each career's slug
                    // must be non-null. No match gives a Result holding a "Could not find career"
                    // exception.
                    Optional<Career> first =
                            Stream.of(response.value)
                                    .filter(career -> career.slug.equals(slug))
                                    .findFirst();
                    if (first.isPresent()) {
                        return new Result<>(first.get());
                    }
                    return new Result<>(new Exception("Could not find career"));
                });
    }

    /**
     * Get scored careers for the specified game.
     * @return The list of careers.
     */
    public Observable<Result<Pair<Integer, List<Career>>>> getScoredMatches(
            int gameId) {
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().getFactorCareers(gameId))
                .map(rsp -> {
                    if (rsp.hasError()) {
                        return Result.failure(rsp.error);
                    }
                    // Sorts by score descending, comparing the difference of the two scores times
                    // 100 cast to int. Scores closer than 0.01 therefore compare equal: 0.5
                    // against 0.505 gives -0.5, which truncates to 0.
                    List<Career> careers = Stream.of(rsp.value)
                            .sorted((Career c1, Career c2) ->
                                    (int) (c2.score * 100.0 - c1.score * 100.0))
                            .toList();
                    // Pairs the sorted careers with the requested game id.
                    return Result.success(new Pair<>(gameId, careers));
                });
    }

    /**
     * Get the top career matches.
     *
     * @return The list of top careers.
     */
    public Observable<Result<List<Career>>> getTopMatches() {
        return matchesCache.observe()
                .map(rsp -> {
                    if (rsp.hasError()) {
                        return rsp;
                    }
                    // Takes the first three careers in cache order, or fewer if the list is
                    // shorter. No sorting is done here, and an error result is passed through
                    // unchanged.
                    List<Career> careers = Stream.of(rsp.value).limit(3L).toList();
                    return new Result<>(careers);
                });
    }

    /**
     * Set the interest of a particular career match.
     *
     * @param id       The career ID.
     * @param interest The interest of the user in the career.
     */
    public Task<Career> setInterest(int id, Boolean interest) {
        // Encodes the tri-state interest: null sends 0, true sends 1 and false sends -1.
        int value = interest == null ? 0 : (interest ? 1 : -1);
        return RetrofitToTask.toTask(
                apiManager.getEvsatiaApi().recordCareerInterest(id, value))
                .onSuccess(task -> {
                    // After a successful request, finds the cached career with this id and sets
                    // its interested flag from the server's response. It then stores a copy of the
                    // list back with setValue. The task result is that career, or null when the
                    // cache is empty or holds no career with this id.
                    Optional<List<Career>> cachedMatches = matchesCache.getValue();
                    if (cachedMatches.isPresent()) {
                        Optional<IntPair<Career>> result = Stream.of(cachedMatches.get())
                                .indexed()
                                .filter(ip -> ip.getSecond().id == id)
                                .findFirst();
                        if (result.isPresent()) {
                            Career match = result.get().getSecond();
                            match.interested = task.getResult().interest;
                            ArrayList<Career> careers = new ArrayList<>(cachedMatches.get());
                            matchesCache.setValue(careers);
                            return match;
                        }
                    }
                    return null;
                });
    }

    /**
     * A null list is ignored, and a repeated id overwrites the earlier entry.
     */
    private void cacheMatches(List<Career> careers) {
        if (careers == null) {
            return;
        }
        for (Career career : careers) {
            matchesById.put(career.id, career);
        }
    }

    private void invalidate() {
        detailsById.clear();
        matchesById.clear();
        // allMatches is cleared in place and then unset, so the next lookup loads again.
        if (allMatches != null) {
            allMatches.clear();
        }
        allMatches = null;
        // Also drops the career list held by matchesCache.
        matchesCache.setValue(null);
    }
}

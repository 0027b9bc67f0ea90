/*
 * Fetches City records by id and keeps each loaded one in a SparseArray held by this singleton, so
 * a later request for the same id answers from memory with no network call.
 */
package com.evsatia.client.core;

import android.util.SparseArray;

import com.evsatia.client.profile.City;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;
import com.evsatia.client.support.api.ApiManager;

import io.reactivex.Observable;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Contains City methods
 */
@Singleton
public class SkillRepository {
    private ApiManager api;
    private SparseArray<City> skillCache;

    @Inject
    public SkillRepository(ApiManager api) {
        this.api = api;
        this.skillCache = new SparseArray<>();
    }

    public Observable<Result<City>> getSkill(int id) {
        // A hit is wrapped in a new success Result and emitted at once with Observable.just.
        City cached = skillCache.get(id);
        if (cached != null) {
            return Observable.just(new Result<>(cached));
        }
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().getCity(id))
                .doOnNext(skillResult -> skillCache.put(skillResult.value.getId(), skillResult.value));
    }
}

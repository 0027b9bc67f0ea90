/*
 * Two career operations: setInterest yields a Career through a bolts Task, and getMatchDetails
 * emits CareerDetail values wrapped in Result through RxJava.
 */
package com.evsatia.client.core;

import bolts.Task;
import io.reactivex.Observable;

import com.evsatia.client.career.Career;
import com.evsatia.client.career.CareerDetail;
import com.evsatia.client.util.Result;

/**
 * The careers store as CareerDetailsPresenter sees it; MatchRepository2 implements it.
 */
public interface CareerRepository {
    Task<Career> setInterest(int id, Boolean interest);

    Observable<Result<CareerDetail>> getMatchDetails(int id);
}

package com.evsatia.client.core;

import bolts.Task;

import com.evsatia.client.career.Career;

/**
 * The careers store as CareerDetailsPresenter sees it; MatchRepository2 implements it.
 */
public interface CareerRepository {
    Task<Career> setInterest(int id, Boolean interest);
}

/*
 * Wraps JobFilterPresenter's query filtering as an RxJava Function, so it can sit in a map step.
 * It applies the query given at construction to each career Result.
 */
package com.evsatia.client.presentation.jobs.filter;

import com.evsatia.client.career.Career;
import com.evsatia.client.util.Result;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Filters careers based on a query
 */
public final class NameQueryMapper implements Function<Result<List<Career>>, Result<List<Career>>> {
    private final String query;

    public NameQueryMapper(String query) {
        this.query = query;
    }

    @Override
    public final Result<List<Career>> apply(Result<List<Career>> careers) throws Exception {
        return JobFilterPresenter.applyQueryFilter(this.query, careers);
    }
}

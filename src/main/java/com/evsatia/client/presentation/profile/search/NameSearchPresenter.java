/*
 * Supplies the school lookup that SearchPresenter runs for each query, by passing the query text
 * to the remote search API.
 */
package com.evsatia.client.presentation.profile.search;

import com.evsatia.client.profile.School;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.RxUtils;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;

import java.util.List;
import javax.inject.Inject;

public class NameSearchPresenter extends SearchPresenter<School> {
    private ApiManager api;

    @Inject
    public NameSearchPresenter(ApiManager api) {
        this.api = api;
    }

    @Override
    protected Observable<Result<List<School>>> search(String query) {
        // Wraps the response's results in a success Result; a failed call becomes a failure Result
        // instead of an error signal, so the presenter's stream keeps running for later queries.
        return RxUtils.fromRetrofitCall(api.getEvsatiaApi().searchSchools(query))
                .map(response -> Result.success(response.getResults()))
                .onErrorReturn(Result::failure);

    }
}

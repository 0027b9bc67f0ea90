/*
 * Searches schools through the injected ApiManager, turning each query into a remote call and
 * wrapping either the response's results or the failure in a Result.
 */
package com.evsatia.client.presentation.exitScreen.search.provider;

import com.evsatia.client.profile.School;
import com.evsatia.client.presentation.exitScreen.search.multiSearch.MultiSearchPresenter;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;
import javax.inject.Inject;

public class ProviderSearchPresenter extends MultiSearchPresenter<School> {

    private ApiManager searchApi;

    @Inject
    public ProviderSearchPresenter(ApiManager searchApi) {
        this.searchApi = searchApi;
    }

    @Override
    protected Observable<Result<List<School>>> search(String query) {
        // The "" sent on attach is searched too. onErrorReturn keeps failures inside the stream as
        // a failed Result, so the presenter emits an ERROR state and keeps handling later queries
        // instead of ending the stream.
        return RxUtils.fromRetrofitCall(searchApi.getEvsatiaApi().searchSchools(query))
                .map(honSearch -> Result.success(honSearch.getResults()))
                .onErrorReturn(Result::failure);
    }

}

/*
 * Supplies the search step for the RegionalEthnicity screen with no request and no dependencies.
 */
package com.evsatia.client.presentation.exitScreen.search.region;

import com.evsatia.client.model.RegionalEthnicity;
import com.evsatia.client.presentation.exitScreen.search.multiSearch.MultiSearchPresenter;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;

public class RegionSearchPresenter extends MultiSearchPresenter<RegionalEthnicity> {

    @Inject
    public RegionSearchPresenter() {
    }

    @Override
    protected Observable<Result<List<RegionalEthnicity>>> search(String query) {
        // Every query resolves at once to one successful empty list.
        return Observable.just(Result.success(new ArrayList<>()));
    }

}

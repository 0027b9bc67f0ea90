/*
 * Supplies the search step for the Ethnicity multi-select screen without any request: every query,
 * including the empty one sent when the view attaches, resolves at once.
 */
package com.evsatia.client.presentation.exitScreen.search.category;

import com.evsatia.client.model.Ethnicity;
import com.evsatia.client.presentation.exitScreen.search.multiSearch.MultiSearchPresenter;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;

public class CategorySearchPresenter extends MultiSearchPresenter<Ethnicity> {

    @Inject
    public CategorySearchPresenter(ApiManager searchApi) {
    }

    @Override
    protected Observable<Result<List<Ethnicity>>> search(String query) {
        // Emits one successful Result holding an empty list, so in query mode the choice list ends
        // up empty after each search.
        return Observable.just(Result.success(new ArrayList<>()));
    }
}

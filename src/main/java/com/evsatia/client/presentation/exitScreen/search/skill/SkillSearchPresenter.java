/*
 * Supplies the search step for the SubEthnicity screen with no request and no dependencies.
 */
package com.evsatia.client.presentation.exitScreen.search.skill;

import com.evsatia.client.model.SubEthnicity;
import com.evsatia.client.presentation.exitScreen.search.multiSearch.MultiSearchPresenter;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;

public class SkillSearchPresenter extends MultiSearchPresenter<SubEthnicity> {

    @Inject
    public SkillSearchPresenter() {
    }

    @Override
    protected Observable<Result<List<SubEthnicity>>> search(String query) {
        // Every query resolves at once to one successful empty list.
        return Observable.just(Result.success(new ArrayList<>()));
    }

}

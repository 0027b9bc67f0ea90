/*
 * Loads degree options for the current user: it takes the current user from the session, asks the
 * API for that profile's personal edit fields, and merges the top-level and grouped sub-degree
 * choices into one list. The list is wrapped in a success Result. Any error in the chain becomes a
 * failure Result rather than ending the stream.
 */
package com.evsatia.client.presentation.profile.search;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.profile.Degree;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.RxUtils;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import javax.inject.Inject;

public class DegreeSearchLoader extends SearchPresenter<Degree> {

    private ApiManager apiService;
    private SessionManager profileRepository;

    @Inject
    public DegreeSearchLoader(ApiManager apiService, SessionManager profileRepository) {
        this.apiService = apiService;
        this.profileRepository = profileRepository;
    }

    @Override
    protected Observable<Result<List<Degree>>> search(String search) {
        // switchMap drops a pending request if the session emits another user before it completes.
        return profileRepository.getCurrentUser(false)
                .switchMap(profile -> RxUtils.fromRetrofitCall(
                        apiService.getEvsatiaApi().getPersonalEditFields(profile.profileId)))
                .map(resp -> {
            // Flatten the top-level degrees and every sub-degree group into one list
            List<Degree> list = resp.mDegreeChoice;
            for (Map.Entry<String, List<Degree>> program : resp.mSubDegreeChoice.entrySet()) {
                // Groups are appended after the top-level degrees, in the map's iteration order,
                // into the response's own list.
                list.addAll(program.getValue());
            }
            return Result.success(list);
        }).onErrorReturn(Result::failure);
    }
}

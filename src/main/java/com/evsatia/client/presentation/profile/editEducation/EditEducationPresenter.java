/*
 * Turns each Education submitted by the view into a create or update call for the current user's
 * profile and maps the outcome to an EducationViewState. switchMap drops the pending result of an
 * earlier save when a newer submission arrives. Errors are converted to failure results, so the
 * intent stream keeps running after a failed save.
 */
package com.evsatia.client.presentation.profile.editEducation;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.profile.Education;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;
import javax.inject.Inject;

public class EditEducationPresenter extends MviBasePresenter<EditEducationView, EducationViewState> {
  private SessionManager sessionManager;
  private ApiManager apiManager;

  @Inject
  public EditEducationPresenter(ApiManager apiManager, SessionManager sessionManager) {
    this.apiManager = apiManager;
    this.sessionManager = sessionManager;
  }

  @Override protected void bindIntents() {
    Observable<EducationViewState> intents =
        intent(EditEducationView::submitEvents).switchMap(e -> saveEducation(e))
            .map(r -> new EducationViewState(!r.hasError()));

    subscribeViewState(intents, EditEducationView::render);
  }

  private Observable<Result<Education>> saveEducation(Education education) {
    return sessionManager.getCurrentUser(false)
            .switchMap(p -> {
              // An id of -1 marks an entry not yet stored on the server, so it is created; any
              // other id updates that entry under the profile.
              if (education.id == -1) {
                return RxUtils.fromRetrofitResult(
                    apiManager.getEvsatiaApi().createEducation(p.profileId, education));
              } else {
                return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().updateEducation(p.profileId,
                    education.id, education));
              }
            })
        .onErrorReturn(Result::failure);
  }
}

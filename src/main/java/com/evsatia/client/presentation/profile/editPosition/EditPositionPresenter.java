/*
 * Saves each WorkPosition submitted by the view. It first rejects one without a company, then
 * creates or updates it under the current user's profile, and renders the outcome as a
 * PositionViewState. switchMap discards an unfinished save when a newer submission arrives. Errors
 * become failure results, so later submissions are still processed.
 */
package com.evsatia.client.presentation.profile.editPosition;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.profile.WorkPosition;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.exceptions.EvsatiaException;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;
import javax.inject.Inject;

public class EditPositionPresenter extends MviBasePresenter<EditPositionView, PositionViewState> {
  private ApiManager apiManager;
  private SessionManager sessionManager;

  @Inject
  public EditPositionPresenter(ApiManager apiManager, SessionManager sessionManager) {
    this.apiManager = apiManager;
    this.sessionManager = sessionManager;
  }

  @Override protected void bindIntents() {
    Observable<PositionViewState> intents = intent(EditPositionView::submitEvents)
        .switchMap(this::savePosition)
        .map(r -> new PositionViewState(!r.hasError()));

    subscribeViewState(intents, EditPositionView::render);
  }

  private Observable<Result<WorkPosition>> savePosition(WorkPosition p) {
    // A missing company yields a failure result without any network call, which render handles
    // like a failed save.
    if (p.company == null) {
      return Observable.just(Result.failure(new EvsatiaException("Company must not be empty")));
    }
    return sessionManager.getCurrentUser(false)
        .switchMap(profile -> {
          // Id -1 means the position is not stored yet, so create is called; any other id makes
          // update target p.id under the profile.
          if (p.id == -1) {
            return RxUtils.fromRetrofitResult(
                apiManager.getEvsatiaApi().createPosition(profile.profileId, p));
          } else {
            return RxUtils.fromRetrofitResult(
                apiManager.getEvsatiaApi().updatePosition(profile.profileId, p.id, p));
          }
        })
        .onErrorReturn(Result::failure);
  }
}

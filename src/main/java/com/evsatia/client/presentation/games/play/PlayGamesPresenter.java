/*
 * Builds the play-games screen's states: each accessibility change from the view goes to the
 * session manager, and each session that has a user is paired with the newest update result and
 * becomes a PlayGamesState for the view to render.
 */
package com.evsatia.client.presentation.games.play;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.auth.Session;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.game.GameManager;
import com.evsatia.client.core.model.AccessibilitySettings;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;
import javax.inject.Inject;

public class PlayGamesPresenter extends MviBasePresenter<PlayGamesView, PlayGamesState> {
    private SessionManager sessionManager;

    @Inject
    public PlayGamesPresenter(SessionManager sessionManager, GameManager gameManager) {
        super();
        this.sessionManager = sessionManager;
    }

    @Override protected void bindIntents() {
        // latest accessibility update, starting with an empty result
        Observable<Result<Void>> accessibility = intent(PlayGamesView::accessibilityChanges)
                .switchMap(sessionManager::updateAccessibility)
                .startWith(new Result<>((Void) null));

        // The accessibility stream starts with an empty result, so withLatestFrom can pass
        // sessions through before any setting changes. Without that first value, sessions would be
        // dropped until the first change.
        subscribeViewState(sessionManager.sessionStream()
                .filter(Session::hasUser)
                .withLatestFrom(accessibility, PlayStateCombiner.INSTANCE)
                .map(session -> session.accessibility == null)
                .map(PlayGamesState::new),
                PlayGamesView::render);
    }
}

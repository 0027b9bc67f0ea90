/*
 * Turns each start-button click into a true view state, first storing the session flag that marks
 * the instructions as shown, and hands that state to onInstructionsDone.
 */
package com.evsatia.client.presentation.onboarding.gameInstructions;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.util.KeyValueStore;

import io.reactivex.Observable;
import javax.inject.Inject;

public class PreGameInstructionsPresenter extends MviBasePresenter<PreGameInstructionsView, Boolean> {

    private KeyValueStore store;

    @Inject
    public PreGameInstructionsPresenter(KeyValueStore store) {
        this.store = store;
    }

    @Override
    protected void bindIntents() {
        final Observable<Object> intent = intent(PreGameInstructionsView::startPlayingClicks);

        // The base presenter keeps the last state and replays it to a view that reattaches.
        subscribeViewState(intent.map(click -> {
            store.putBoolean("session:gameInstructionsShown", true);
            return true;
        }), PreGameInstructionsView::onInstructionsDone);
    }
}

/*
 * Exposes start-button clicks to the presenter and receives its completion callback.
 */
package com.evsatia.client.presentation.onboarding.gameInstructions;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface PreGameInstructionsView extends MvpView {

    Observable<Object> startPlayingClicks();

    void onInstructionsDone(Boolean result);
}

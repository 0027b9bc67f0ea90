package com.evsatia.client.presentation.onboarding.gameInstructions;

import d.e.a.l.b_2;

import io.reactivex.Observable;

public interface PreGameInstructionsView extends b_2 {

    /**
     * Start-button clicks. The presenter turns each one into onInstructionsDone(true).
     */
    Observable<Object> startPlayingClicks();

    void onInstructionsDone(Boolean result);
}

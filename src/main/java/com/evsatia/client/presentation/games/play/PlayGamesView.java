package com.evsatia.client.presentation.games.play;

import com.evsatia.client.core.model.AccessibilitySettings;

import d.e.a.l.b_2;

import io.reactivex.Observable;

public interface PlayGamesView extends b_2 {

    /**
     * Each emitted setting is passed to updateAccessibility.
     */
    Observable<AccessibilitySettings> accessibilityChanges();

    void render(PlayGamesState state);

}

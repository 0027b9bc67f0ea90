package com.evsatia.client.ui.events;

/**
 * MvpEvsatiaActivity handles this by hiding the keyboard and going back.
 */
public class BackNavigationEvent {
    public BackNavigationEvent() {
    }
}

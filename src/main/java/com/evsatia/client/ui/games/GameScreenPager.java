package com.evsatia.client.ui.games;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks which of count screens is current. Subclasses build the fragment for each position.
 */
public abstract class GameScreenPager {

    private Map<String, Object> extras;

    protected int position;
    protected int count;

    public abstract boolean isGameScreen();

    public GameScreenPager(int count) {
        this.count = count;
        extras = new HashMap<>();
    }

    public void moveBack() {
        position--;
    }

    /**
     * Position stays at count - 1 on the last screen. With count 3 it stops at 2.
     */
    public void moveNext() {
        if (position < count -1) {
            position++;
        }
    }

    /**
     * Return the fragment for the current position of this pager
     *
     * @param extras the extra data a fragment needs (can be null)
     */
    public Fragment currentFragment(Map<String, Object> extras) {
        // Only the argument is passed on. The map returned by getExtras is not used here.
        return createFragment(position, extras);
    }

    protected abstract Fragment createFragment(int pos, Map<String, Object> extras);

    public Map<String, Object> getExtras() {
        return extras;
    }
}

/*
 * Reads interrupt flags from a nested map by dotted path, returning the given default when a level
 * or key is absent.
 */
package com.evsatia.client.core.model;

import java.util.List;
import java.util.Map;

public class InterruptFlags {

    public Map<String, Object> data;

    private <Type> Type getValue(String traversalStr, Type defaultVal) {
        String[] traverseArr = traversalStr.split("\\.");
        // A null data map gives the default for every lookup, because both the loop and the null
        // check stop on it.
        Map<String, Object> curMap = data;
        for(int i=0; i<traverseArr.length-1 && curMap != null; i++) {
            curMap = (Map<String, Object>) curMap.get(traverseArr[i]);
        }
        if(curMap == null) {
            return defaultVal;
        }
        Object val = curMap.get(traverseArr[traverseArr.length - 1]);
        if(val == null) {
            return defaultVal;
        }

        return (Type) val;
    }

    public boolean showAttachOrdersView() {
        List attachMap = getValue("interrupts.unattached_orders", null);
        // True only when the list exists and has at least one entry, so an absent or empty list
        // hides the view.
        return attachMap != null && attachMap.size() != 0;
    }

    public boolean showContactSupportPrompt() {
        return getValue("interrupts.games_change_required", false);
    }

    public boolean showWelcomeScreen() {
        return getValue("interrupts.show_welcome_screen", false);
    }

    public boolean showGameReplayPrompt() {
        return getValue("interrupts.show_game_replay_prompt", false);
    }
}

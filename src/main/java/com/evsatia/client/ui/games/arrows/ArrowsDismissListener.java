/*
 * Connects a dialog's dismissal to its fragment: however the dialog closes, finishActivity then
 * ends the host activity.
 */
package com.evsatia.client.ui.games.arrows;

import android.content.DialogInterface;

class ArrowsDismissListener implements DialogInterface.OnDismissListener {
    final ArrowsFragment fragment;

    ArrowsDismissListener(ArrowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.finishActivity();
    }
}

/*
 * onCreateView inflates the fixed game_result layout without attaching it. The fragment keeps no
 * state, so recreating it rebuilds the same page.
 */
package com.evsatia.client.ui.games;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsatia.client.R;

/**
 * The page after a game's practice block: tells the player the practice is over; its button moves
 * the host NewGameActivity on to the scored trials (android:onClick="gotoNextScreen").
 */
public class ResultFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_result, container, false);
    }
}

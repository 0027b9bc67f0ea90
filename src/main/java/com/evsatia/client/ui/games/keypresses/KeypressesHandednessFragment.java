/*
 * Offers a left or right choice. Each handler stores a fixed integer under the "handedness" key in
 * the screen pager's extras, 4 for left and 7 for right. It then asks the host NewGameActivity to
 * go to the next screen.
 */
package com.evsatia.client.ui.games.keypresses;

import com.evsatia.client.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.GameScreenPager;
import com.evsatia.client.ui.games.NewGameActivity;

public class KeypressesHandednessFragment extends BaseMvpFragment {

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_keypresses_handedness, container, false);
    }

    void onLeftClicked() {
        // The cast requires the host activity to be a NewGameActivity; any other host throws
        // ClassCastException here.
        NewGameActivity activity = (NewGameActivity)getActivity();
        GameScreenPager p = activity.getScreenPager();
        // If there is no pager, nothing is recorded, but the activity still advances.
        if (p != null) {
            p.getExtras().put("handedness",
                4);
        }
        // gotoNextScreen is called with null for both choices.
        activity.gotoNextScreen(null);
    }

    void onRightClicked() {
        NewGameActivity activity = (NewGameActivity)getActivity();
        GameScreenPager p = activity.getScreenPager();
        if (p != null) {
            p.getExtras().put("handedness",
                7);
        }
        activity.gotoNextScreen(null);
    }
}

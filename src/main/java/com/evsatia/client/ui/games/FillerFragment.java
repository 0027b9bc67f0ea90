/*
 * newInstance stores a layout resource id in the arguments, and onCreateView inflates exactly that
 * layout, so one class serves any number of static pages.
 */
package com.evsatia.client.ui.games;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page between a game's screens that only shows the layout it is given; its button moves the
 * host NewGameActivity on (android:onClick="gotoNextScreen").
 */
public class FillerFragment extends Fragment {
    private static final String ARG_LAYOUT = "layout";

    public static FillerFragment newInstance(int layout) {
        FillerFragment fragment = new FillerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must come from newInstance. The id is read back under ARG_LAYOUT and
        // inflated without attaching, because the fragment manager adds the view itself.
        return inflater.inflate(getArguments().getInt(ARG_LAYOUT), container, false);
    }
}

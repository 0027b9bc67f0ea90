/*
 * Shows the magnitude game's instructions. The next button asks the host NewGameActivity to move
 * to its following screen, passing null. The presenter is a plain base presenter that holds no
 * game logic.
 */
package com.evsatia.client.ui.games.magnitude;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.R;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.games.NewGameActivity;

public class MagnitudeInstructionsFragment extends BaseMvpFragment {

    private Button nextButton;

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_magnitude_instructions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // The cast requires the host activity to be a NewGameActivity, and bindViews must run
        // first so that nextButton is set.
        nextButton.setOnClickListener(v -> ((NewGameActivity) getActivity()).gotoNextScreen(null));
    }

    private void bindViews(View view) {
        nextButton = view.findViewById(R.id.bt_next);
    }
}

/*
 * Shows two swipeable instruction cards, a consent switch and a start button before games begin.
 * The presenter listens to startPlayingClicks and answers with onInstructionsDone, which either
 * returns a result to the calling activity or opens the flow-control screen, then finishes the
 * activity. The start button shows only while the consent switch is checked.
 */
package com.evsatia.client.presentation.onboarding.gameInstructions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;

import com.evsatia.client.R;
import com.evsatia.client.analytics.Analytics;
import com.evsatia.client.analytics.ScreenName;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.games.RtlViewPager;
import com.evsatia.client.presentation.games.gameStep.GameStepActivity;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.ui.flowControl.FlowControlActivity;
import com.viewpagerindicator.CirclePageIndicator;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

public class PreGameInstructionsFragment extends BaseFragment<PreGameInstructionsView, PreGameInstructionsPresenter>
implements PreGameInstructionsView {

    RtlViewPager mPager;
    CirclePageIndicator mIndicator;
    SwitchCompat mAccept;
    View mStartPlaying;

    class InstructionsPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            switch (position) {
                case 0:
                    Analytics.Companion.trackScreen(getContext(), ScreenName.IMPORTANT_INFORMATION);
                    view = container.findViewById(R.id.informationCard);
                    break;
                case 1:
                    Analytics.Companion.trackScreen(getContext(), ScreenName.GAMES_CONSENT);
                    view = container.findViewById(R.id.consentCard);
                    break;
                default:
                    view = container.findViewById(R.id.consentCard);
                    break;
            }
            return view;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Works because instantiateItem returns the view itself as the key.
            return view == o;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pregame_instructions;
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {

        mPager.setAdapter(new InstructionsPagerAdapter());
        mIndicator.setViewPager(mPager);
        // Mirrors the indicator for RTL layouts and repeats until the pager has been laid out.
        final Runnable viewSetup = new Runnable() {
            @Override
            public void run() {
                // setScaleX(-1) sets rather than multiplies, so repeated runs keep the indicator
                // mirrored just once; the pivot is half the display width, measured from the
                // indicator's left edge.
                if (android.support.v4.view.ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL) {
                    mIndicator.setPivotX(getResources().getDisplayMetrics().widthPixels / 2);
                    mIndicator.setScaleX(-1);
                }

                // Reschedules itself every 100 ms until the pager reports a completed layout, then
                // stops.
                if (!android.support.v4.view.ViewCompat.isLaidOut(mPager)) {
                    mPager.postDelayed(this, 100);
                }
            }
        };
        mPager.postDelayed(viewSetup, 100);

        // checkedChanges emits the switch's current state on subscribe, so the start button is set
        // at once: visible when checked, otherwise 4, the platform's INVISIBLE value.
        com.jakewharton.rxbinding2.widget.RxCompoundButton.checkedChanges(mAccept).subscribe(RxView.visibility(mStartPlaying, 4));
    }

    @Override
    public Observable<Object> startPlayingClicks() {
        return RxView.clicks(mStartPlaying);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getBoolean("GameStepActivity");
        }
    }

    private boolean isOpenedFromGameStep() {
        // Reads the flag from the hosting activity's intent, defaulting to false when it is
        // absent.
        return getActivity().getIntent().getBooleanExtra("GameStepActivity", false);
    }

    @Override
    public PreGameInstructionsPresenter createPresenter() {
        return BaseApplication.component.preGameInstructionsPresenter();
    }

    @Override
    public void onInstructionsDone(Boolean result) {
        // From the game step, RESULT_OK goes back to the caller; otherwise the flow-control screen
        // opens. The activity finishes in both cases.
        if (isOpenedFromGameStep()) {
            Intent intent = new Intent(getActivity(), GameStepActivity.class);
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            startActivity(new Intent(getActivity(), FlowControlActivity.class));
        }
        getActivity().finish();
    }
}

/*
 * Shows one game's instruction screen from an InstructionConfig carried in the fragment arguments.
 * newInstance builds the arguments bundle, onCreate reads the config back and logs a screen view,
 * and onViewCreated lays out the views from it. Each entry of trialIds is a string resource shown
 * as one HTML page in a ViewPager, with a page indicator when there is more than one page. The
 * config must be read before the view is created, because onViewCreated and the pager adapter both
 * use it.
 */
package com.evsatia.client.ui.games;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.evsatia.client.analytics.Analytics;
import com.evsatia.client.analytics.ScreenName;
import com.evsatia.client.ui.base.BaseMvpFragment;
import com.evsatia.client.ui.views.InstrumentedTextView;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.Serializable;

import sdk.pendo.io.R;

/**
 * Displays instructions on how to play a game, and how long it will take.
 *
 * Adapted for each game using {@link InstructionConfig}.
 */
public class GameInstructionFragment extends BaseMvpFragment {

    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.time) TextView mTime;
    @BindView(R.id.image) ImageView mIcon;
    @BindView(R.id.trials) TextView mTrials;
    @BindView(R.id.pager) ViewPager mPager;
    @BindView(R.id.indicator) CirclePageIndicator mIndicator;
    @BindView(R.id.btn_continue) View mContinueButton;
    @BindView(R.id.backButtonLL) View mBackButtonLL;
    @BindView(R.id.btn_continue_linear) View mContinueButtonLL;
    @BindView(R.id.linearLayout) LinearLayout mLinearLayout;
    @BindView(R.id.how_to_play) TextView mHowToPlay;

    /**
     * Set in onCreate from the config argument. The arguments must hold that key, or later reads
     * of the config fail.
     */
    private InstructionConfig config;

    @Override public MvpPresenter createPresenter() {
        return new com.hannesdorfmann.mosby.mvp.MvpBasePresenter<>();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (InstructionConfig) getArguments().getSerializable("config");
        Analytics.Companion.trackScreenView(getContext(), ScreenName.GAME_INSTRUCTIONS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_instructions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A navigable config shows the back and continue row on a grey background and hides the
        // single continue button. Otherwise the single continue button is shown and the row is
        // hidden.
        if (config.navigable) {
            mLinearLayout.setBackgroundResource(R.color.pendoGrey);
            mContinueButtonLL.setVisibility(View.VISIBLE);
            mBackButtonLL.setVisibility(View.VISIBLE);
            mContinueButton.setVisibility(View.INVISIBLE);
        } else {
            mContinueButtonLL.setVisibility(View.INVISIBLE);
            mBackButtonLL.setVisibility(View.INVISIBLE);
            mContinueButton.setVisibility(View.VISIBLE);
        }

        // Compact mode shrinks the title from 38 to 28 and the how-to-play text from 16 to 12.
        if (config.compact) {
            mTitle.setTextSize(28);
            mHowToPlay.setTextSize(12);
        } else {
            mTitle.setTextSize(38);
            mHowToPlay.setTextSize(16);
        }

        mTitle.setText(config.title);
        mTime.setText(getString(R.string.estimated_time, config.subtitle));
        mPager.setAdapter(new InstructionPagerAdapter());
        mIndicator.setViewPager(mPager);
        Log.d("GameInstructionFragment", "onViewCreated: pager = " + mPager.getCurrentItem());

        // With one trial the indicator is removed, and the continue button keeps the state set
        // above. With more trials, the button is hidden until the last page is selected. Example:
        // with three trials, pages 0 and 1 hide it and page 2 shows it. An empty trialIds array
        // also takes this branch, leaving zero pages and the button hidden.
        if (config.trialIds.length == 1) {
            mIndicator.setVisibility(View.GONE);
        } else {
            mContinueButton.setVisibility(View.INVISIBLE);

            mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (position == mPager.getAdapter().getCount() - 1) {
                        mContinueButton.setVisibility(View.VISIBLE);
                    } else {
                        mContinueButton.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        // iconRes -1 means no icon, and it hides the trials text as well. Only the constructor
        // that takes iconRes can give anything else.
        if (config.iconRes == -1) {
            mTrials.setVisibility(View.GONE);
            mIcon.setVisibility(View.GONE);
        } else {
            mTrials.setText(getString(R.string.trials, config.trialCount));

            if (config.compact) {
                mTrials.setTextSize(12);
            }

            mIcon.setImageResource(config.iconRes);
        }
    }

    /**
     * Returns the arguments bundle, not a fragment; the caller attaches it to the fragment it
     * creates.
     */
    public static Bundle newInstance(InstructionConfig config) {
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        return args;
    }

    /**
     * Serializable so that it can travel in the fragment's arguments bundle.
     */
    public static class InstructionConfig implements Serializable {
        public String title;
        /**
         * String resource ids, one per pager page.
         */
        public int[] trialIds;
        public String subtitle;
        public int trialCount;
        public int iconRes;
        public boolean navigable;
        public boolean compact;

        public InstructionConfig(
                String title,
                int trialId,
                String subtitle,
                int trialCount,
                int iconRes,
                boolean navigable, boolean compact) {
            this.title = title;
            this.trialIds = new int[]{trialId};
            this.subtitle = subtitle;
            this.trialCount = trialCount;
            this.iconRes = iconRes;
            this.navigable = navigable;
            this.compact = compact;
        }

        /**
         * Single trial without an icon; delegates to the array form, which sets iconRes to -1.
         */
        public InstructionConfig(
                String title,
                int trialId,
                String subtitle,
                int trialCount,
                boolean navigable, boolean compact) {
            this(title, new int[]{trialId}, subtitle, trialCount, navigable, compact);
        }

        public InstructionConfig(
                String title,
                int[] trialIds,
                String subtitle,
                int trialCount,
                boolean navigable, boolean compact) {
            this.title = title;
            this.trialIds = trialIds;
            this.subtitle = subtitle;
            this.trialCount = trialCount;
            this.iconRes = -1;
            this.navigable = navigable;
            this.compact = compact;
        }

    }

    /**
     * Page count is the length of trialIds. Each page view is its own key, which is why
     * isViewFromObject compares the view with the returned object.
     */
    private class InstructionPagerAdapter extends PagerAdapter {

        @Override public int getCount() {
            return config.trialIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View root = getActivity().getLayoutInflater().inflate(R.layout.viewpager_instructions_item, container, false);
            InstrumentedTextView item = (InstrumentedTextView) root.findViewById(R.id.instructions);
            // The string resource is read as HTML, with a newline and space appended. getActivity
            // is used, so the fragment must be attached when pages are built.
            item.setInstrumentedText(Html.fromHtml(getString(config.trialIds[position]) + "\n "));
            container.addView(root);
            return root;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

    }
}

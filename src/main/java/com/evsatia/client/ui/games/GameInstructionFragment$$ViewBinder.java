/*
 * Binds the instruction fragment's views. Each annotated field is looked up by id in the source as
 * a required view, so a layout lacking any of these ids fails binding. Most lookups also pass
 * through castView to check the type before the field is assigned. The unbinder keeps no
 * reference, and its unbind clears nothing, so the fields keep their views after unbinding.
 */
package com.evsatia.client.ui.games;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.viewpagerindicator.CirclePageIndicator;

import sdk.pendo.io.R;

public class GameInstructionFragment$$ViewBinder<T extends GameInstructionFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Unlike the activity binder, there is no parent binder to call, so binding starts
        // directly with this fragment's fields.
        Unbinder unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        finder.castView(view, R.id.title, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime'");
        finder.castView(view, R.id.time, "field 'mTime'");
        target.mTime = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.image, "field 'mIcon'");
        finder.castView(view, R.id.image, "field 'mIcon'");
        target.mIcon = (ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.trials, "field 'mTrials'");
        finder.castView(view, R.id.trials, "field 'mTrials'");
        target.mTrials = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        finder.castView(view, R.id.pager, "field 'mPager'");
        target.mPager = (ViewPager) view;
        view = (View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        finder.castView(view, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = (CirclePageIndicator) view;
        // These three fields are declared as plain View, so no castView check is needed before
        // assigning them.
        target.mContinueButton = (View) finder.findRequiredView(source, R.id.btn_continue, "field 'mContinueButton'");
        target.mBackButtonLL = (View) finder.findRequiredView(source, R.id.backButtonLL, "field 'mBackButtonLL'");
        target.mContinueButtonLL = (View) finder.findRequiredView(source, R.id.btn_continue_linear, "field 'mContinueButtonLL'");
        view = (View) finder.findRequiredView(source, R.id.linearLayout, "field 'mLinearLayout'");
        finder.castView(view, R.id.linearLayout, "field 'mLinearLayout'");
        target.mLinearLayout = (LinearLayout) view;
        view = (View) finder.findRequiredView(source, R.id.how_to_play, "field 'mHowToPlay'");
        finder.castView(view, R.id.how_to_play, "field 'mHowToPlay'");
        target.mHowToPlay = (TextView) view;
        // The same empty unbinder is returned whether or not the fragment later leaves the screen.
        return unbinder;
    }

    protected GameInstructionFragment$$ViewBinder.UnbinderImpl<T> createUnbinder(T target) {
        return new GameInstructionFragment$$ViewBinder.UnbinderImpl<T>(target);
    }

    protected static class UnbinderImpl<T extends GameInstructionFragment> implements Unbinder {
        protected UnbinderImpl(T target) {
        }

        @Override
        public void unbind() {
        }
    }
}

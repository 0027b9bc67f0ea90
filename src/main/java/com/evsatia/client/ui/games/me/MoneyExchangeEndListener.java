/*
 * When the animation it listens to ends, this switches the fragment's title to the transfer
 * prompt, fades the title in and shows the continue button. Clicking that button moves the
 * presenter on one step and then redraws the fragment.
 */
package com.evsatia.client.ui.games.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evsatia.client.R;

class MoneyExchangeEndListener extends AnimatorListenerAdapter {
    final MoneyExchangeOneFragment fragment;

    MoneyExchangeEndListener(MoneyExchangeOneFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        fragment.mTitle.setText(R.string.partner_choose_transfer);

        fragment.fadeInView(fragment.mTitle);

        fragment.mContinue.setVisibility(View.VISIBLE);

        fragment.mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nextStep must run before showCurrentStep so that the redraw shows the step just
                // moved to.
                fragment.presenter.nextStep();
                fragment.showCurrentStep();
            }
        });
    }
}

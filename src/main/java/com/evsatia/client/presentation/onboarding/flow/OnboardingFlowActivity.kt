/*
 * Hosts the onboarding steps by observing the destination chosen by OnboardingFlowViewModel and
 * showing the matching fragment, or by handing off to another activity and finishing. The
 * marketplace transfer parcel read from the launching intent is forwarded when the flow ends in
 * FlowControlActivity. Back presses are intercepted to close the privacy policy's secondary panel.
 */
package com.evsatia.client.presentation.onboarding.flow

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.evsatia.client.R
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.presentation.CustomerNoticeFragment
import com.evsatia.client.presentation.markeplace.MarketplaceFlow
import com.evsatia.client.presentation.onboarding.privacyPolicy.PrivacyPolicyFragment
import com.evsatia.client.ui.flowControl.FlowControlActivity
import com.evsatia.client.view.accessibility.AccessibilityFragment
import com.evsatia.client.view.emailVerification.EmailVerificationActivity
import com.evsatia.client.view.navigation.WelcomeFragment
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class OnboardingFlowActivity : DaggerAppCompatActivity() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: OnboardingFlowViewModel
    /**
     * This is null when the launching intent carries no such extra; it is readable from outside
     * but only set in onCreate.
     */
    var talentMarketplaceTransfer: MarketplaceFlow? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_demographics)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OnboardingFlowViewModel::class.java)

        talentMarketplaceTransfer = intent.getParcelableExtra("TalentMarketplaceTransfer")

        // The observer is registered after viewModel and the transfer are assigned, because it
        // reads both.
        observeFlow()
    }

    private fun observeFlow() {
        viewModel.getDestinationState().observe(this, Observer { destination ->
            val fragment: Fragment? = when (destination) {
                OnboardingDestination.EMAIL_VERIFICATION -> {
                    // Start the new activity.
                    startActivity(Intent(this, EmailVerificationActivity::class.java))

                    // Finish this activity since the second one will be handling this from now on.
                    finish()
                    // Leaving the observer here means neither the fallback hand-off nor a fragment
                    // transaction runs after this activity has finished.
                    return@Observer
                }
                OnboardingDestination.PRIVACY_NOTICE -> {
                    PrivacyPolicyFragment()
                }
                OnboardingDestination.CUSTOMER_PRIVACY_NOTICE -> {
                    CustomerNoticeFragment()
                }
                OnboardingDestination.WELCOME_VIDEO -> {
                    WelcomeFragment()
                }
                OnboardingDestination.ACCESSIBILITY_OPTIONS -> {
                    AccessibilityFragment()
                }
                else -> {
                    null
                }
            }

            if (fragment == null) {
                Intent(this, FlowControlActivity::class.java).apply {
                    // The same transfer parcel is handed on, so FlowControlActivity receives what
                    // this activity was started with, null included.
                    putExtra("TalentMarketplaceTransfer", talentMarketplaceTransfer)
                    startActivity(this)
                }

                finish()
            }

            fragment?.apply {
                arguments = null
                // Each step replaces the container with a fresh fragment that has no arguments,
                // and adding it to the back stack keeps earlier steps in the fragment manager.
                supportFragmentManager.beginTransaction()
                        .replace(R.id.onboarding_flow_fragment, this, null)
                        .addToBackStack(null)
                        .commit()
            }
        })
    }

    override fun onBackPressed() {
        // super is not called, so back never pops a step or closes the activity. It only hides the
        // secondary panel when the first attached fragment is a PrivacyPolicyFragment.
        supportFragmentManager.fragments.getOrNull(0)?.let {
            if (it is PrivacyPolicyFragment) {
                it.hideSecondaryPanel()
            }
        }
    }

}

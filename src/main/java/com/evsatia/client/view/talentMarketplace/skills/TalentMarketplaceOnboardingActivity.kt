/*
 * Hosts the onboarding flow. It picks one of two fragments from the gotoTarget extra and passes
 * the intent's extras to it as arguments. The fragment is added to the container only on first
 * creation.
 */
package com.evsatia.client.view.talentMarketplace.skills

import android.os.Bundle
import android.support.v4.app.Fragment
import com.evsatia.client.R
import dagger.android.support.DaggerAppCompatActivity

class TalentMarketplaceOnboardingActivity : DaggerAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.talent_marketplace_onboarding_activity)

        // With no extras the activity closes right after setting its layout.
        if (intent.extras == null) {
            finish()
            return
        }
        val goto = intent.extras?.getString("gotoTarget")
        // A missing or unknown gotoTarget throws, which ends the activity with an exception.
        val fragment = when (goto) {
            "OnboardingSkillJobSelectionFragment" -> OnboardingSkillJobSelectionFragment()
            "OnboardingSkillFragment" -> TalentMarketplaceSkillsFragment()
            else -> throw RuntimeException("Invalid goto target: $goto")
        }
        fragment.arguments = intent.extras
        // On recreation the fragment manager restores the earlier fragment, tagged with the goto
        // string, so the instance built above is not added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment, goto).commit()
        }
    }

}

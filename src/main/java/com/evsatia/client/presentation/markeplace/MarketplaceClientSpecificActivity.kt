/*
 * Hosts a MarketplaceFragment full-screen in android.R.id.content and closes when
 * openResourceOrFinish is called.
 */
package com.evsatia.client.presentation.markeplace

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Shows the marketplace for one client's resource ("resource_type"/"resource_id" extras, as
 * FlowControlActivity and TalentMarketplaceActivity pass them) through MarketplaceFragment.create.
 */
class MarketplaceClientSpecificActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a fresh start. After re-creation the fragment manager restores the
        // existing fragment, and adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty string rather than null.
            val fragment = MarketplaceFragment.create(intent.getStringExtra("resource_type") ?: "",
                    intent.getStringExtra("resource_id") ?: "")
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    /**
     * Called by the fragment once the user submits or no matches are left; the client screen is
     * done, so it closes and the flow underneath takes over.
     */
    fun openResourceOrFinish() {
        finish()
    }
}

/*
 * Routes the user away from an entrance screen once TalentMarketplaceTransferScreenViewModel
 * decides where they belong. onCreate asks the view model to check authentication and only then
 * observes its screen state. The result still arrives, because LiveData hands its latest value to
 * an observer when that observer becomes active. Each state carries a destination and a
 * MarketplaceFlow, and the flow is passed to the next activity as the TalentMarketplaceTransfer
 * extra.
 */
package com.evsatia.client.view.talentMarketplace

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import com.evsatia.client.R
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.presentation.authentication.AuthActivity
import com.evsatia.client.presentation.markeplace.MarketplaceFlow
import com.evsatia.client.ui.flowControl.FlowControlActivity
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceTransferScreenViewModel
import com.evsatia.client.viewModel.talentMarketplace.TransferDestination
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class TalentMarketplaceTransferScreenActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    lateinit var viewModel: TalentMarketplaceTransferScreenViewModel

    private fun observeNavigation(){
        // Registration and login both open AuthActivity with identical extras and leave this
        // activity on the task. Only FLOW_CONTROLLER finishes it, and a null resource, null data
        // or null destination does nothing.
        viewModel.getScreenState().observe(this, Observer { resource ->
            val destination: TransferDestination? = resource?.data?.first
            val flow: MarketplaceFlow? = resource?.data?.second
            when (destination) {
                TransferDestination.TALENT_MARKETPLACE_REGISTRATION -> {
                    val intent = Intent(this, AuthActivity::class.java)
                    // Assigning flags replaces any flags the intent already had; NO_ANIMATION
                    // suppresses the transition into the started activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    intent.putExtra("TalentMarketplaceTransfer", flow)
                    startActivity(intent)
                }
                TransferDestination.TALENT_MARKETPLACE_LOGIN -> {
                    val intent = Intent(this, AuthActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    intent.putExtra("TalentMarketplaceTransfer", flow)
                    startActivity(intent)
                }
                TransferDestination.FLOW_CONTROLLER -> {
                    val intent = Intent(this, FlowControlActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    intent.putExtra("TalentMarketplaceTransfer", flow)
                    startActivity(intent)
                    finish()
                }
                else -> {}
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_talent_marketplace_entrance)
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory)
                .get(TalentMarketplaceTransferScreenViewModel::class.java)
        // Issued before observeNavigation subscribes; the outcome is delivered as the screen state
        // that the observer reads.
        viewModel.checkAuthAndRoute(null)
        observeNavigation()
    }
}

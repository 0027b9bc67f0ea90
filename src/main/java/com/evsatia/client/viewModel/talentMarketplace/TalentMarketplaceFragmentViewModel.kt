package com.evsatia.client.viewModel.talentMarketplace

import android.arch.lifecycle.ViewModel

/**
 * Common base type for the talent marketplace fragment view models; it declares no members.
 */
abstract class TalentMarketplaceFragmentViewModel : ViewModel()

package com.evsatia.client.viewModel.talentMarketplace

import android.arch.lifecycle.ViewModel
import com.evsatia.client.view.talentMarketplace.CachedViewFragment

/**
 * Common base type for the talent marketplace fragment view models. Navigation does nothing here;
 * the view models that hold the activity view model pass it on.
 */
abstract class TalentMarketplaceFragmentViewModel : ViewModel() {
    open fun navigateTo(fragment: CachedViewFragment?, anim: Int) {}

    open fun openFragment(source: CachedViewFragment?, requestCode: Int) {}
}

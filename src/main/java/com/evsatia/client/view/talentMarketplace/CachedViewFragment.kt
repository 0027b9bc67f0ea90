package com.evsatia.client.view.talentMarketplace

import dagger.android.support.DaggerFragment

/**
 * Base class for the Fragments shown by [TalentMarketplaceActivity].
 */
abstract class CachedViewFragment : DaggerFragment()

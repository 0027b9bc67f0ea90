package com.evsatia.client.view.talentMarketplace

import dagger.android.support.DaggerFragment

/**
 * Base class for the Fragments shown by [TalentMarketplaceActivity]. Fragments that cache their
 * child views clear the cache in clearChildViewCache.
 */
abstract class CachedViewFragment : DaggerFragment() {
    open fun clearChildViewCache() {}
}

/*
 * Declares the Mosby MVP view contract: five intent streams the presenter subscribes to, plus
 * render, which receives every view state the presenter emits.
 */
package com.evsatia.client.presentation.markeplace

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface MarketplaceFragmentView : MvpView {
    fun loadClientSpecificMatches(): Observable<Map<String, String>>
 
    fun loadMatchesWithFilters(): Observable<Map<String, Any>>
 
    fun getFirstFilters(): Observable<MarketplaceFilter>
 
    fun initialLoad(): Observable<Any>
 
    fun render(vs: MarketplaceFragmentViewState)
 
    fun showOnboardingFlow(): Observable<Boolean>
}

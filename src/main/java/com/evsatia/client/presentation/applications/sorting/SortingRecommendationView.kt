/*
 * Contract the presenter binds to: two intent streams, ids to load and (id, Interest) changes,
 * plus render, which receives each merged state.
 */
package com.evsatia.client.presentation.applications.sorting

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.evsatia.client.model.application.Interest
import io.reactivex.Observable

interface SortingRecommendationView : MvpView {
    fun loadSortingRecommendation(): Observable<Int>
    fun render(state: SortingRecommendationViewState)
    fun changeInterest(): Observable<Pair<Int, Interest>>
}

/*
 * Shows marketplace matches in an MVI fragment: the presenter subscribes to the intent
 * observables, which are backed by PublishSubjects, and calls render with each new view state. It
 * works in two modes, set by whether params was filled by create. With params, triggers on
 * delaySubject become client-specific match requests, and the submit button hands control to the
 * host activity. Without params, default-scope filter maps go out through filtersSubject and
 * onboarding checks go out through resumeSubject. PublishSubjects do not replay, so anything
 * emitted before the presenter subscribes is lost.
 */
package com.evsatia.client.presentation.markeplace

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.mosby3.mvi.MviFragment
import com.evsatia.client.R
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.presentation.postGames.PostGamesActivity
import com.evsatia.client.view.talentMarketplace.TalentMarketplaceActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_marketplace.*

class MarketplaceFragment : MviFragment<MarketplaceFragmentView, MarketplacePresenter>(), MarketplaceFragmentView, MarketplaceListView {

    // Fires only when there are no params, once per onResume, and feeds showOnboardingFlow.
    private val resumeSubject = PublishSubject.create<Boolean>()
    private val adapter = MarketPlaceAdapter()
    private val filtersSubject = PublishSubject.create<Map<String, Any>>()
    // Each emission triggers a client-specific load; initialLoad and the 5-second empty-state
    // retry both push to it.
    private val delaySubject = PublishSubject.create<Boolean>()

    override fun showMarketplace(locationAction: LocationAction, filter: MarketplaceFilter?) {
        (activity as? PostGamesActivity)?.openLocationFilter(locationAction, filter)
    }

    // Completed after its first filter in bindMatches, so getFirstFilters delivers at most one
    // value and later onNext calls are ignored.
    private val resultSubject = PublishSubject.create<MarketplaceFilter>()

    override fun getFirstFilters(): Observable<MarketplaceFilter> {
        return resultSubject
    }

    override fun loadClientSpecificMatches(): Observable<Map<String, String>> {
        // Params are read when each trigger arrives, not when this is called; null becomes an
        // empty map.
        return delaySubject.map { params ?: mapOf() }
    }

    companion object {
        fun create(resourceType: String, resourceId: String): MarketplaceFragment {
            val fragment = MarketplaceFragment()
            // For example, create("company", "42") gives params = {"company": "42"}, which
            // switches the fragment into client-specific mode.
            fragment.params = mapOf(resourceType to resourceId)
            return fragment
        }
    }

    private var params: Map<String, String>? = null

    private fun notifyHostActivity() {
        (activity as? MarketplaceClientSpecificActivity)?.openResourceOrFinish()
    }

    private fun hasParams() = params != null

    @SuppressLint("CheckResult")
    override fun initialLoad(): Observable<Any> {

        // startWith(1) runs the map once on subscription, and each error actionIntent runs it
        // again as a retry; the mapped value is Unit, since the real work is the side effect on a
        // subject.
        return error.actionIntent
                .startWith(1)
                .map {
                    if (params != null) {
                        delaySubject.onNext(true)
                    } else {
                        // The default load asks only for the DEFAULT search scope, with no other
                        // filters.
                        filtersSubject.onNext(mapOf(SearchScope.DEFAULT.label to true))
                    }
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_marketplace, container, false)
    }

    override fun onResume() {
        super.onResume()
        initialLoad()
        // Onboarding is checked only in default mode, not in client-specific mode.
        if (hasParams().not()) {
            resumeSubject.onNext(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        submit.setOnClickListener {
            // This does nothing unless the host activity is a MarketplaceClientSpecificActivity.
            notifyHostActivity()
        }
    }

    override fun showEmptyState() {
        // Clearing the location filter goes through applyFilter, so the cleared query is emitted
        // again as a new filter load.
        applyFilter(LocationAction.CLEAR, MarketplaceFilter(null, false))
    }

    override fun loadMatchesWithFilters(): Observable<Map<String, Any>> {
        return filtersSubject
    }

    private fun setToolbarTitle(matchData: String?) {

        // The company name is used only in client-specific mode; otherwise the generic tab title
        // is used.
        if (hasParams() && matchData != null) {
            toolbar.title = matchData
        } else {
            toolbar.title = getString(R.string.evsatia_talent_marketplace_tab)
        }
        toolbar.visibility = View.VISIBLE
    }

    override fun createPresenter(): MarketplacePresenter {

        return BaseApplication.buildInjector().provideMarketplacePresenter()

    }

    override fun showOnboardingFlow(): Observable<Boolean> {
        return resumeSubject
    }

    // The blocks run in order and each one sets visibility, so when several state fields are set
    // the later block wins; for example, loading followed by matches leaves progress hidden.
    override fun render(state: MarketplaceFragmentViewState) {
        state.error?.let {
            submit.gone()
            delayView.gone()
            error.show()
            error.setError(it)
            progress.hide()
            matchesDisclaimer.hide()
            commonApp.gone()
            filters.gone()
            noMatchesAvailable.gone()
        }
        state.loading?.let {
            progress.show()
            error.hide()
            delayView.gone()
            submit.gone()
            commonApp.gone()
            filters.gone()
            noMatchesAvailable.gone()
            matchesDisclaimer.hide()
        }

        state.matches?.let {
            bindMatches(it)
        }
        state.showEmptyState?.let {

            delayView.show()
            progress.show()
            commonApp.gone()
            filters.gone()
            noMatchesAvailable.gone()
            if (hasParams()) {
                submit.show()
            }
            // Retry loading the client specific matches after a short delay
            Handler().postDelayed({ delaySubject.onNext(true) }, 5000)
        }

        state.noMatches?.let {
            // In client-specific mode an empty result is handed to the host activity instead of
            // showing the no-matches view.
            if (hasParams()) {
                notifyHostActivity()
            } else {
                progress.hide()
                noMatchesAvailable.show()
                matchesDisclaimer.text = getString(R.string.no_matches_available)
            }
        }

        state.filters?.let {
            commonApp.show()

            commonApp.setOnClickListener { (activity as? PostGamesActivity)?.selectSection(PostGamesActivity.Section.APPLICATIONS) }

        }

        state.selectedFilter?.let {
            filters.showFilters(it, this)
        }

        // Only an explicit false opens TalentMarketplaceActivity; null leaves the screen as it is.
        if (state.showOnboarding == false) {
            activity?.let {
                val intent = Intent(it, TalentMarketplaceActivity::class.java)
                startActivity(intent)
            }
        }
    }

    // INVISIBLE keeps the view's layout space, while gone() removes it from layout.
    fun View.hide() {
        visibility = View.INVISIBLE
    }

    fun View.show() {
        visibility = View.VISIBLE
    }

    fun View.gone() {
        visibility = View.GONE
    }

    private fun bindMatches(listResponse: MarketplaceResponse) {
        // The company name comes from the first match only, and is null if the list is empty or
        // any link in the chain is missing.
        val matchData = listResponse.data?.firstOrNull()?.position?.company?.name
        setToolbarTitle(matchData)
        progress.hide()
        filters.show()
        noMatchesAvailable.gone()
        delayView.gone()
        error.hide()

        if (hasParams()) {
            // A non-empty introText from the response wins; otherwise the header is formatted with
            // the company name, which may be null.
            description.text = listResponse.extraData?.introText.takeIf {
                it.isNullOrEmpty().not()
            }
                    ?: getString(R.string.marketplace_intro_header_with_company, matchData)
            description.show()
            submit.show()
            filters.gone()
        } else {
            listResponse.filter?.let {
                // Only the first filter reaches the presenter, because the subject completes right
                // after it.
                resultSubject.onNext(it)
                resultSubject.onComplete()
            }
        }
        // Null data is bound as an empty list, and the adapter is told which mode the fragment is
        // in.
        adapter.updateItems(listResponse.data ?: listOf(), hasParams())
        setupRecyclerView()
        matchesDisclaimer.hide()

    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

    }

    // The filters view is updated first so that currentFilters reflects the change; if it returns
    // null, no query is emitted.
    fun applyFilter(filterType: LocationAction, result: MarketplaceFilter) {
        filters.updateFilter(filterType, result)
        filters.currentFilters()?.let {
            filtersSubject.onNext(it.queryParams)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

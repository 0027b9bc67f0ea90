/*
 * Shows the results screen as a loading/content/error view driven by a SessionPresenter whose
 * content is the feature flags. load emits one refresh signal as the screen's intent. Each
 * rendered state toggles the loading and error views and hands the flags, or null, to updateTabs.
 * updateTabs builds a fresh pager adapter from the flags, then shows either a tab strip or a
 * titled toolbar depending on the page count.
 */
package com.evsatia.client.presentation.results

import android.view.View
import com.evsatia.client.R
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.core.model.FeatureFlags
import com.evsatia.client.presentation.DataAvailable
import com.evsatia.client.presentation.Err
import com.evsatia.client.presentation.IdleState
import com.evsatia.client.presentation.LceView
import com.evsatia.client.presentation.LceViewState
import com.evsatia.client.presentation.SessionPresenter
import com.evsatia.client.ui.base.BaseFragment
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_results.*

class ResultsFragment : BaseFragment<LceView<Any?, FeatureFlags?>, SessionPresenter>(), LceView<Any?, FeatureFlags?> {


    override fun getLayoutResId(): Int {
        return R.layout.fragment_results
    }

    // Each branch sets both the loading and error views, so no state inherits visibility left by
    // the previous one.
    override fun render(state: LceViewState<FeatureFlags?>) {

        when (state) {
            is IdleState -> {
                loading.visibility = View.VISIBLE
                error.visibility = View.INVISIBLE
                // With no flags yet, tabs and toolbar stay hidden.
                updateTabs(null)
            }
            is Err -> {
                loading.visibility = View.INVISIBLE
                error.visibility = View.VISIBLE
                error.setError(state.err)
                updateTabs(null)
            }
            is DataAvailable -> {
                loading.visibility = View.INVISIBLE
                error.visibility = View.INVISIBLE
                updateTabs(state.data)
            }
        }
    }

    override fun load(): Observable<Any?> {
        // Emits exactly one ResultsRefreshSignal and then completes.
        return Observable.just(ResultsRefreshSignal())
    }

    override fun createPresenter(): SessionPresenter {
        return BaseApplication.component.sessionPresenter()
    }

    private fun updateTabs(flags: FeatureFlags?) {
        // Null flags, from the idle or error state, hide both tabs and toolbar without touching
        // the pager.
        if (flags == null) {

            tabs.visibility = View.INVISIBLE
            toolbar.visibility = View.INVISIBLE

        } else {
            tabs.visibility = View.VISIBLE

            val showTraits = flags.showTraits()
            val showCareers = flags.showCareers()
            val showFactors = flags.showFactors()

            // A new adapter is built on every DataAvailable render and replaces any adapter the
            // pager already had.
            val pagerAdapter = ResultsPagerAdapter(
                this,
                showTraits,
                showCareers,
                showFactors,
                tabs
            )

            pager.adapter = pagerAdapter

            // For example, careers and traits on gives a count of 2, so tabs are linked to the
            // pager. With careers only the count is 1, so the toolbar shows the careers title.
            // With all flags off the count is 0, which also lands here and titles the toolbar with
            // the careers string.
            if (pagerAdapter.count > 1) {
                toolbar.visibility = View.INVISIBLE
                tabs.visibility = View.VISIBLE
                tabs.setupWithViewPager(pager)
            } else {
                toolbar.visibility = View.VISIBLE
                toolbar.title = pagerAdapter.getPageTitle(0)
                tabs.visibility = View.INVISIBLE
            }
        }
    }

}

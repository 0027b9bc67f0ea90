/*
 * Shows a single-choice city search screen built on a shared search base class, and labels each
 * City by its verbose name. In onCreate it gets a fragment-scoped search view model, links it to
 * the activity-scoped view model and starts observing its item data. Each emitted item then moves
 * the flow on through openNextStep. Once the view exists, it sets the query box hint, focuses the
 * box and asks for the soft keyboard.
 */
package com.evsatia.client.view.citySearch

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.evsatia.client.R
import com.evsatia.client.profile.City
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.viewModel.TalentMarketplaceCurrentCitySearchFragmentViewModel
import com.evsatia.client.viewModel.search.TalentMarketplaceSearchFragmentViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import javax.inject.Inject

class CurrentCitySearchFragment : BaseSearchFragment<City>() {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    companion object {
        val TAG: String = "CurrentCitySearchFragment"
        fun gotoTarget() = TAG
    }
    private var currentCitySearchViewModel: TalentMarketplaceCurrentCitySearchFragmentViewModel? = null
    private var activityViewModel: TalentMarketplaceActivityViewModel? = null
    /**
     * Maps view ids to the views found for them. It is created on the first lookup and cleared in
     * onDestroyView, so no entry outlives the view hierarchy it came from.
     */
    private var childViewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        currentCitySearchViewModel = ViewModelProviders
                .of(this, viewModelProviderFactory)
                .get(TalentMarketplaceCurrentCitySearchFragmentViewModel::class.java)

        // The activity view model is scoped to the host activity, so other fragments of that
        // activity share it. With no activity attached, the link is never made.
        activity?.let {
            activityViewModel = ViewModelProviders.of(it, viewModelProviderFactory)
                    .get(TalentMarketplaceActivityViewModel::class.java)
            currentCitySearchViewModel?.setActivityViewModel(activityViewModel!!)
        }
        // This is registered in onCreate rather than once per view, so the observer is added once
        // for the fragment's whole life.
        observeSearchData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findChildView(R.id.query) as EditText).setHint(R.string.location_search_box)
        (findChildView(R.id.query) as EditText).requestFocus()

        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(findChildView(R.id.query) as EditText?, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun observeSearchData() {
        currentCitySearchViewModel?.item?.observe(this, Observer {
            currentCitySearchViewModel?.openNextStep()
        })
    }

    /**
     * A city with no verbose name shows as an empty string.
     */
    override fun getItemText(item: City): String = item.verboseName ?: ""

    override fun createViewModel(): TalentMarketplaceSearchFragmentViewModel<City> {
        // The field is normally set in onCreate. Only if it is still null is an activity-scoped
        // instance fetched, and with no activity either, the !! below throws.
        if (currentCitySearchViewModel == null) {
            activity?.let {
                currentCitySearchViewModel = ViewModelProviders
                        .of(it, viewModelProviderFactory)
                        .get(TalentMarketplaceCurrentCitySearchFragmentViewModel::class.java)
            }
        }
        return currentCitySearchViewModel!!
    }

    // Looks up a view inside the fragment's layout, remembering the result for later calls.
    override fun findChildView(id: Int): View? {
        if (childViewCache == null) {
            childViewCache = HashMap()
        }
        var result = childViewCache!![id]
        // A missing entry and a stored null both count as a miss, so an id that was not found
        // before is looked up again. Before the view exists, this returns null and caches nothing.
        if (result == null) {
            val root = view ?: return null
            result = root.findViewById(id)
            childViewCache!![id] = result
        }
        return result
    }

    override fun clearChildViewCache() {
        childViewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearChildViewCache()
    }
}

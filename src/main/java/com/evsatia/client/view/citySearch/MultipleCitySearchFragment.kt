/*
 * Shows a multiple-choice city search screen and labels each City by its verbose name. Before the
 * base class's onCreate runs, onCreate gets a fragment-scoped view model, links it to the
 * activity-scoped one and reads any preselected cities from the arguments. When the view is
 * created, it shows the keyboard, sets the hint and posts the preselected cities into the view
 * model's source. Once per fragment, it also starts observing loadingData so that each emission
 * calls openNextStep.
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
import com.evsatia.client.viewModel.TalentMarketplaceMultipleCitySearchFragmentViewModel
import com.evsatia.client.viewModel.search.TalentMarketplaceMultipleSearchFragmentViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import javax.inject.Inject

class MultipleCitySearchFragment : AbstractMultipleSearchFragment<City>() {

    companion object {
        val TAG: String = "MultipleCitySearchFragment"
        fun gotoTarget() = TAG
        /**
         * This is the argument key for a serialized ArrayList of City. A missing value, or one of
         * another type, leaves preselectedItems null.
         */
        private val SELECTED_ITEMS_KEY = "SelectedItems"
    }

    private var multipleCitySearchViewModel: TalentMarketplaceMultipleCitySearchFragmentViewModel? = null
    private var activityViewModel: TalentMarketplaceActivityViewModel? = null

    @Inject lateinit var viewModelProviderFactory: ViewModelFactory

    private var preselectedItems: ArrayList<City>? = null
    private var childViewCache: HashMap<Int, View?>? = null
    /**
     * This flag guards the loadingData observer. onViewCreated runs again each time the view is
     * recreated, but the observer is tied to the fragment's lifecycle, so without the flag
     * observers would pile up and openNextStep would fire several times per emission.
     */
    private var loadingDataObserved = false

    override fun onCreate(savedInstanceState: Bundle?) {

        // These are set up before super.onCreate, so whatever the base class does there already
        // finds the view model and the preselected items in place.
        multipleCitySearchViewModel = ViewModelProviders
                .of(this, viewModelProviderFactory)
                .get(TalentMarketplaceMultipleCitySearchFragmentViewModel::class.java)

        activity?.let {
            activityViewModel = ViewModelProviders.of(it, viewModelProviderFactory)
                    .get(TalentMarketplaceActivityViewModel::class.java)
            multipleCitySearchViewModel?.setActivityViewModel(activityViewModel!!)
        }

        val items = arguments?.getSerializable(SELECTED_ITEMS_KEY) as? ArrayList<City>
        items?.let {
            preselectedItems = it
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(findChildView(R.id.query) as EditText?, InputMethodManager.SHOW_IMPLICIT)

        observeQueryText()

        (findChildView(R.id.queryEditText) as EditText).setHint(R.string.location_search_box)

        // postValue queues the preselected cities onto the main thread. This runs on every view
        // creation, because preselectedItems is kept for the fragment's life.
        preselectedItems?.let {
            multipleCitySearchViewModel?.source?.postValue(it)
        }

        updateSearchHeader()
    }

    private fun updateSearchHeader() {
        if (loadingDataObserved) return
        loadingDataObserved = true
        multipleCitySearchViewModel?.loadingData?.observe(this, Observer {
            multipleCitySearchViewModel?.openNextStep()
        })
    }

    override fun getItemText(item: City): String = item.verboseName ?: ""

    /**
     * This returns the instance from onCreate. The fallback asks the same fragment-scoped
     * provider, which hands back the same instance for this fragment.
     */
    override fun createViewModel(): TalentMarketplaceMultipleSearchFragmentViewModel<City> =
            multipleCitySearchViewModel ?:
                    ViewModelProviders
                            .of(this, viewModelProviderFactory)
                            .get(TalentMarketplaceMultipleCitySearchFragmentViewModel::class.java)

    // Looks up a view inside the fragment's layout, remembering the result for later calls.
    override fun findChildView(id: Int): View? {
        if (childViewCache == null) {
            childViewCache = HashMap()
        }
        var result = childViewCache!![id]
        // A stored null counts as a miss and is looked up again. With no view yet, this returns
        // null and caches nothing.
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

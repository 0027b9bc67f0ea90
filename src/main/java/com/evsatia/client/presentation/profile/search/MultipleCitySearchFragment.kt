/*
 * Specializes the generic multiple-search screen for cities by supplying the city search source,
 * city labels and a search hint. Cities already chosen come in as a serializable list in the
 * fragment arguments. That list is read in onCreate, kept in selectedItems, and copied into the
 * inherited selection in onViewReady.
 */
package com.evsatia.client.presentation.profile.search

import android.os.Bundle
import android.view.View
import com.evsatia.client.R
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.profile.City
import kotlinx.android.synthetic.main.fragment_multiple_search.*

class MultipleCitySearchFragment : MultipleSearchFragment<City>() {

    private var selectedItems: ArrayList<City>? = null

    // If the argument is missing or is not an ArrayList, selectedItems stays null and the
    // inherited selection keeps its default.
    override fun onCreate(savedInstanceState: Bundle?) {

        (arguments?.getSerializable(selectedItemsKey) as? ArrayList<City>)?.let {
            selectedItems = it
        }

        super.onCreate(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        query.setHint(R.string.search_for_cities)
        // Focus goes to the query field as soon as the view exists.
        query.requestFocus()
    }

    override fun getLabel(item: City?): String {
        // A null item or a city with a null verboseName yields an empty label.
        return item?.verboseName ?: ""
    }

    override fun createPresenter(): SearchPresenter<City> {
        return BaseApplication.component.citySearchSource
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // The selection is assigned before the base call, so it is already in place when the base
        // onViewReady runs.
        selectedItems?.let {
            selected = it
        }

        super.onViewReady(view, savedInstanceState)
    }

    companion object {
        /**
         * Callers pass the preselected list under selectedItemsKey.
         */
        val fragmentTag = "MultipleCitySearchFragment"
        val selectedItemsKey = "SelectedItems"
    }
}

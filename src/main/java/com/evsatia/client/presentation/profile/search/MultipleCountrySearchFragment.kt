/*
 * Specializes the generic multiple-search screen for countries by supplying the country search
 * source, country names as labels, and a hint and list header. Countries already chosen come in as
 * a serializable list in the fragment arguments. That list is read in onCreate, kept in
 * selectedItems, and copied into the inherited selection in onViewReady.
 */
package com.evsatia.client.presentation.profile.search

import android.os.Bundle
import android.view.View
import com.evsatia.client.R
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.profile.Country
import kotlinx.android.synthetic.main.fragment_multiple_search.*

class MultipleCountrySearchFragment : MultipleSearchFragment<Country>() {

    private var selectedItems: ArrayList<Country>? = null

    // If the argument is missing or is not an ArrayList, selectedItems stays null and the
    // inherited selection keeps its default.
    override fun onCreate(savedInstanceState: Bundle?) {

        (arguments?.getSerializable(selectedItemsKey) as? ArrayList<Country>)?.let {
            selectedItems = it
        }

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        query.setHint(R.string.search_for_countries)
        query.requestFocus()
        // The list header reuses the hint text, unlike the city screen.
        searchListHeader.text = getString(R.string.search_for_countries)
    }

    override fun getLabel(item: Country?): String {
        // A null item or a country with a null name yields an empty label.
        return item?.name ?: ""
    }

    override fun createPresenter(): SearchPresenter<Country> {
        return BaseApplication.component.countrySearchSource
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
        val fragmentTag = "MultipleCountrySearchFragment"
        val selectedItemsKey = "SelectedItems"
    }
}

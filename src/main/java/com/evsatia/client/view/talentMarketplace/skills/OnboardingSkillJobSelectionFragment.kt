/*
 * Runs a single-choice search screen for picking an occupation, built on BaseSearchFragment. In
 * onCreate it gets a fragment-scoped occupation selection view model and hands it the
 * activity-scoped view model, so both can share activity-wide state. Once the view exists, it
 * focuses the query field, raises the soft keyboard and watches the view model's selected item. A
 * selected item with a nonzero id asks the view model to open skill selection.
 */
package com.evsatia.client.view.talentMarketplace.skills

import com.evsatia.client.util.requireView
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.evsatia.client.R
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.skills.Occupation
import com.evsatia.client.view.citySearch.BaseSearchFragment
import com.evsatia.client.viewModel.search.TalentMarketplaceSearchFragmentViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import com.evsatia.client.viewModel.talentMarketplace.skills.TalentMarketplaceOccupationSelectionViewModel
import javax.inject.Inject

class OnboardingSkillJobSelectionFragment: BaseSearchFragment<Occupation>() {
    @Inject
    lateinit var viewModelProvider: ViewModelFactory

    /**
     * Set in onCreate. createViewModel repeats the same provider lookup when this is still null,
     * and the provider returns one cached instance per fragment.
     */
    private var viewModel: TalentMarketplaceOccupationSelectionViewModel? = null
    private var activityViewModel: TalentMarketplaceActivityViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelProvider).get(TalentMarketplaceOccupationSelectionViewModel::class.java)
        // The activity is null only while the fragment is detached. In that case the activity view
        // model is never linked.
        activity?.let {
            activityViewModel = ViewModelProviders.of(it, viewModelProvider).get(TalentMarketplaceActivityViewModel::class.java)
            // The link is made in onCreate, which runs before onViewCreated. It is therefore in
            // place before the observer below can call openSkillSelection.
            viewModel?.activityViewModel = activityViewModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and a recreated view does not stack a second one.
        observeResults()

        requireView().findViewById<EditText>(R.id.query).requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(requireView().findViewById<EditText>(R.id.query), InputMethodManager.SHOW_IMPLICIT)
    }

    private fun observeResults() {
        viewModel?.item?.observe(viewLifecycleOwner, Observer {
            // A null item, or one whose id is 0, is ignored. Any other id, for example 7, triggers
            // navigation.
            if (it != null && it.id != 0) {
                viewModel?.openSkillSelection()
            }
        })
    }

    /**
     * An occupation with no label shows as empty text.
     */
    override fun getItemText(item: Occupation) = item.label ?: ""

    override fun findChildView(id: Int): View? = view?.findViewById(id)

    override fun createViewModel(): TalentMarketplaceSearchFragmentViewModel<Occupation> = viewModel ?: ViewModelProviders.of(this, viewModelProvider).get(TalentMarketplaceOccupationSelectionViewModel::class.java)
}

/*
 * Runs a multiple-choice skill search screen on AbstractMultipleSearchFragment. In onCreate it
 * gets a fragment-scoped skill selection view model and gives it the activity-scoped view model.
 * When the view is created, it sets fixed list headers, clears the query and shows the occupation
 * label. It also calls openSkills whenever loadingData turns true. The occupation is cleared only
 * when the fragment itself is destroyed.
 */
package com.evsatia.client.view.talentMarketplace.skills

import com.evsatia.client.util.requireView
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evsatia.client.R
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.view.citySearch.AbstractMultipleSearchFragment
import com.evsatia.client.viewModel.search.TalentMarketplaceMultipleSearchFragmentViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import com.evsatia.client.viewModel.talentMarketplace.skills.TalentMarketplaceSkillSelectionViewModel
import javax.inject.Inject

class SkillSelectionFragment : AbstractMultipleSearchFragment<String>() {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    private var viewModel: TalentMarketplaceSkillSelectionViewModel? = null
    private var activityViewModel: TalentMarketplaceActivityViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(TalentMarketplaceSkillSelectionViewModel::class.java)
        activity?.let {
            activityViewModel = ViewModelProviders.of(it, viewModelProviderFactory).get(TalentMarketplaceActivityViewModel::class.java)
            // This is set in onCreate, ahead of onViewCreated, so the link exists before
            // openSkills or getOccupationLabel can run.
            viewModel?.activityViewModel = activityViewModel
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on fragment destruction, not on view destruction, so a view torn down on the
        // back stack keeps the occupation.
        viewModel?.clearOccupation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These fixed strings replace whatever header text the layout provides, each time the view
        // is created.
        requireView().findViewById<TextView>(R.id.selectedListHeader).text = "Selected Skills"
        requireView().findViewById<TextView>(R.id.searchListHeader).text = "Skills"

        // Only true triggers openSkills; false and null are ignored. The observer lives only as
        // long as the view.
        viewModel?.loadingData?.observe(this.viewLifecycleOwner, Observer { if(it == true) viewModel?.openSkills() })
        // Clearing runs before the label is written, so the label is the last text placed in
        // queryTextView.
        clearQuery()
        requireView().findViewById<TextView>(R.id.queryTextView).text = viewModel?.getOccupationLabel()

    }

    /**
     * Skills are plain strings and are shown unchanged.
     */
    override fun getItemText(item: String) = item

    override fun findChildView(id: Int): View? = view?.findViewById(id)

    /**
     * Returns the field when it is set, and otherwise the same per-fragment instance from the
     * provider.
     */
    override fun createViewModel(): TalentMarketplaceMultipleSearchFragmentViewModel<String> = viewModel ?: ViewModelProviders.of(this, viewModelProviderFactory).get(TalentMarketplaceSkillSelectionViewModel::class.java)
}

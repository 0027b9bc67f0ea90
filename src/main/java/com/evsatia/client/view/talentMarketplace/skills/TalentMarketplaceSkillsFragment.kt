/*
 * Shows the skills step of the talent marketplace flow, driving its views from view-model
 * LiveData. onCreate must run first: it obtains two fragment-scoped view models and one
 * activity-scoped view model, and hands the activity-scoped one to the skills view model.
 * onViewCreated then binds the injected adapter, wires the selection and submit clicks, and
 * registers the observers. A change in the selection items triggers mergeSkills, and the merged
 * list comes back through skillsLiveData to toggle views and refill the adapter. Loading-state
 * emissions switch the spinner and raise an error dialog.
 */
package com.evsatia.client.view.talentMarketplace.skills

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.evsatia.client.R
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.search.SkillListAdapter
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.gone
import com.evsatia.client.util.show
import com.evsatia.client.util.showDialog
import com.evsatia.client.view.talentMarketplace.CachedViewFragment
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import com.evsatia.client.viewModel.talentMarketplace.skills.TalentMarketplaceSkillSelectionViewModel
import com.evsatia.client.viewModel.talentMarketplace.skills.TalentMarketplaceSkillsFragmentViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_talent_marketplace_skills.*

class TalentMarketplaceSkillsFragment : CachedViewFragment() {

    // Must be injected before onCreate runs, because onCreate uses it to build every view model.
    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    private var skillSelectionViewModel: TalentMarketplaceSkillSelectionViewModel? = null
    // Other code can read this view model, but only this fragment assigns it.
    var skillsViewModel: TalentMarketplaceSkillsFragmentViewModel? = null
        private set
    private var activityViewModel: TalentMarketplaceActivityViewModel? = null

    @Inject
    lateinit var adapter: SkillListAdapter

    private fun observeSelectedSkills() {
        // A non-empty list shows the list and title and labels the selection link "edit". A null
        // or empty list hides both and labels it "add". The underline flag is ORed in both
        // branches, so the link is always underlined.
        skillsViewModel?.skillsLiveData()?.observe(this, Observer { data ->
            data?.takeIf { it.isNotEmpty() }?.let {
                skillsRecyclerView.show()
                selectedSkillsTitle.show()
                skillsSelection.text = getString(R.string.edit)
                skillsSelection.paintFlags = skillsSelection.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } ?: run {
                skillsRecyclerView.gone()
                selectedSkillsTitle.gone()
                skillsSelection.text = getString(R.string.add)
                skillsSelection.paintFlags = skillsSelection.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            // A null value becomes an empty list, so the adapter is cleared rather than left
            // holding stale skills.
            adapter.updateSkills(data ?: emptyList())
        })
    }

    private fun observeSearchChanges() {
        // The emitted value is ignored. Every emission of the selection items, including a repeat,
        // calls mergeSkills.
        skillSelectionViewModel?.items?.observe(this, Observer {
            skillsViewModel?.mergeSkills()
        })
    }

    private fun observeSkillsError() {
        // A value of true shows the error. False or null uses INVISIBLE, which keeps the message's
        // layout space, unlike gone().
        skillsViewModel?.skillCountValidLiveData()?.observe(this, Observer { data ->
            skillsErrorMessage.visibility = if (data == true) View.VISIBLE else View.INVISIBLE
        })
    }

    private fun observeLoadingState() {
        // SUCCESS and ERROR hide the spinner, and ERROR also shows a dialog when a context is
        // attached. Any other status, including a null result, shows the spinner.
        skillsViewModel?.loadingStateLiveData()?.observe(viewLifecycleOwner, Observer { result ->
            when (result?.status) {
                ResultStatus.SUCCESS -> loading.gone()
                ResultStatus.ERROR -> {
                    loading.gone()

                    context?.let {
                        showDialog(it, message = R.string.api_error_message)
                    }
                }
                else -> loading.show()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models use this fragment as owner, so they are scoped to it and shared by
        // nothing outside it.
        skillSelectionViewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(TalentMarketplaceSkillSelectionViewModel::class.java)
        skillsViewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(TalentMarketplaceSkillsFragmentViewModel::class.java)
        activity?.let {
            // This view model is scoped to the activity, so other fragments of the same activity
            // get the same instance. If there is no activity, the skills view model never receives
            // it.
            activityViewModel = ViewModelProviders.of(it, viewModelProviderFactory).get(TalentMarketplaceActivityViewModel::class.java)
            skillsViewModel?.activityViewModel = activityViewModel
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ADJUST_NOTHING keeps the window from resizing or panning when the soft keyboard opens.
        // It is set again in onViewCreated.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return layoutInflater.inflate(R.layout.fragment_talent_marketplace_skills, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        skillsSelection.setOnClickListener {
            skillsViewModel?.openSkillsJobSelection()
        }

        skillsRecyclerView.layoutManager = LinearLayoutManager(context)
        skillsRecyclerView.adapter = adapter

        observeSearchChanges()
        observeSelectedSkills()
        observeLoadingState()
        observeSkillsError()

        submit.setOnClickListener {
            // The loadSkills work is reported through loadingStateLiveData, which drives the
            // spinner and the error dialog.
            skillsViewModel?.loadSkills()
        }

        // This is the initial hidden state. LiveData delivers to observers only once the lifecycle
        // reaches STARTED, which happens after this method, so a stored non-empty list can still
        // show these views again.
        skillsRecyclerView.gone()
        selectedSkillsTitle.gone()
    }

    companion object
}

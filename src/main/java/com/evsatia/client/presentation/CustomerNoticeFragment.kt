/*
 * Shows the onboarding screen where a user switches on per-organization customer notices and
 * answers client consents. It enables the single "all consents" button only when those answers
 * allow it. Each emission of the view model's notices LiveData hides the spinner and rebuilds the
 * rows through renderNotices. That hands consents to renderConsents, which adds dependent rows
 * through renderDependents when a consent is accepted. Four id-to-Boolean maps track what is still
 * unanswered; the listeners update them (and, for consents, the view model's selectedIds) and then
 * call updateAllButton. If both lists arrive empty, the screen is skipped and FlowControlActivity
 * is started.
 */
package com.evsatia.client.presentation

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.AppCompatRadioButton
import android.support.v7.widget.SwitchCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import com.evsatia.client.R
import com.evsatia.client.consent.CustomerNotice
import com.evsatia.client.consent.client.ClientConsent
import com.evsatia.client.databinding.CustomerNoticeBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.presentation.onboarding.customerNotice.CustomerNoticeViewModel
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowViewModel
import com.evsatia.client.ui.flowControl.FlowControlActivity
import com.evsatia.client.util.Resource
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.gone
import com.evsatia.client.util.RxUtils.openCustomTab
import com.evsatia.client.util.requireView
import com.evsatia.client.util.show
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class CustomerNoticeFragment : DaggerFragment() {

    /**
     * DaggerFragment injects this field in onAttach, so the factory is ready by the time onCreate
     * builds the view models from it.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    /**
     * Scoped to this fragment, so it survives configuration changes together with its selectedIds
     * map, which the consent listeners write into.
     */
    lateinit var viewModel: CustomerNoticeViewModel

    /**
     * Scoped to the host activity, so the same flow view model is shared with the activity; if
     * activity is null in onCreate this stays uninitialized and is not handed to viewModel.
     */
    lateinit var onboardingViewModel: OnboardingFlowViewModel

    /**
     * Set in onCreateView; the bound layout reads viewModel through the variable assigned there.
     */
    private var binding: CustomerNoticeBinding? = null

    companion object {
        const val TAG = "CustomerNoticeFragment"
    }

    private val renderedIds = arrayListOf<Int>()

    /**
     * Maps consent id to whether a required consent is currently accepted; a false value keeps the
     * button disabled.
     */
    private val requiredStates = HashMap<Int, Boolean>()
    /**
     * Maps a top-level two-option consent id to whether either radio button has been picked;
     * entries start false when the row is rendered.
     */
    private val twoOptionStates = HashMap<Int, Boolean>()
    /**
     * Same as twoOptionStates but for dependent consents shown under an accepted parent.
     */
    private val dependentTwoOptionStates = HashMap<Int, Boolean>()
    /**
     * Maps notice id to whether its organization switch is on; entries start false for every
     * rendered notice.
     */
    private val organizationStates = HashMap<Int, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(CustomerNoticeViewModel::class.java)

        // Fetched with the activity as owner so this fragment and the activity work on one
        // OnboardingFlowViewModel instance.
        activity?.let {
            onboardingViewModel = ViewModelProviders.of(it, viewModelProviderFactory).get(OnboardingFlowViewModel::class.java)
            viewModel.flowViewModel = onboardingViewModel
        }

        // The submit state observer is registered here with the fragment as owner, so it is
        // registered once per fragment instance rather than once per view.
        observeSubmitState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.customer_notice_fragment, container, false)
        // Using the view lifecycle means bound LiveData stops updating the layout once this view
        // is destroyed, even if the fragment lives on.
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.viewModel = viewModel
        // Registered per view, so a recreated view gets its own observer, and LiveData redelivers
        // the last value, which re-renders the rows.
        observeConsents()

        return binding?.root
    }

    private fun observeConsents() {
        viewModel.notices.observe(viewLifecycleOwner, object : Observer<Pair<List<CustomerNotice>, List<ClientConsent>>> {
            override fun onChanged(noticesAndConsenets: Pair<List<CustomerNotice>, List<ClientConsent>>?) {
                // The spinner is hidden on any emission, including a null pair, before deciding
                // whether there is anything to render.
                val progressBar = requireView().findViewById<ProgressBar>(R.id.loading)
                progressBar.gone()
                val notices = noticesAndConsenets?.first
                val consents = noticesAndConsenets?.second
                // Rendering needs both halves; if either is null the screen keeps its current
                // rows.
                if (notices != null && consents != null) {
                    renderNotices(notices, consents)
                }
            }
        })
    }

    private fun observeSubmitState() {
        viewModel.state.observe(this, object : Observer<Resource<Boolean>?> {
            override fun onChanged(resource: Resource<Boolean>?) {
                // A null resource has a null status and falls into the empty branch, so nothing
                // happens.
                when (resource?.status) {
                    ResultStatus.LOADING -> {
                        // The spinner shown here is hidden again by the notices observer when the
                        // next notices value arrives.
                        val progressBar = requireView().findViewById<ProgressBar>(R.id.loading)
                        progressBar.show()
                    }
                    ResultStatus.SUCCESS -> {
                        Log.d(TAG, "Consent was submitted successfully")
                    }
                    ResultStatus.ERROR -> Log.d(TAG, "Error: " + resource?.message)
                    null -> {}
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds notice rows, sets up the button, then delegates consents to renderConsents; every
     * call path into the button logic passes these same two lists along.
     */
    private fun renderNotices(notices: List<CustomerNotice>, consents: List<ClientConsent>) {
        // Continue the flow if there are no notices and no consents
        if ((notices == null || notices.isEmpty()) && (consents == null || consents.isEmpty())) {
            // With nothing to ask, the user is sent straight on and this activity is closed so
            // back does not return here.
            startActivity(Intent(activity, FlowControlActivity::class.java))
            activity?.finish()
            return
        }
        // Only the notice container and selections are emptied here, so a redelivered value does
        // not stack a second set of notice rows.
        requireView().findViewById<LinearLayout>(R.id.noticeContent).removeAllViews()
        renderedIds.clear()
        viewModel.selectedIds.clear()

        // These three blocks run in order, and a later one overrides an earlier one. The button
        // starts disabled, and updateAllButton enables it once everything needed is switched on.
        // With no consents, it reads "agree and continue".
        if ((notices != null && notices.isNotEmpty()) || (consents != null && consents.isNotEmpty())) {
            val buttonAll = requireView().findViewById<Button>(R.id.allConsents)
            buttonAll.visibility = View.VISIBLE
            val btn = requireView().findViewById<Button>(R.id.allConsents)
            btn.text = resources.getString(R.string.agree_to_all_consents)
            requireView().findViewById<Button>(R.id.allConsents).isEnabled = false
            requireView().findViewById<Button>(R.id.allConsents).setBackgroundResource(R.drawable.disabled_button_background)
        }

        // Reached only with non-empty consents, because both-empty returned above, so this repeats
        // the first block's settings.
        if (notices == null || notices.isEmpty()) {
            val buttonAll = requireView().findViewById<Button>(R.id.allConsents)
            buttonAll.visibility = View.VISIBLE
            val btn = requireView().findViewById<Button>(R.id.allConsents)
            btn.text = resources.getString(R.string.agree_to_all_consents)
            requireView().findViewById<Button>(R.id.allConsents).isEnabled = false
            requireView().findViewById<Button>(R.id.allConsents).setBackgroundResource(R.drawable.disabled_button_background)
        }

        // Reached only with non-empty notices; only the label changes, and the disabled background
        // set by the first block stays.
        if (consents == null || consents.isEmpty()) {
            val buttonAll = requireView().findViewById<Button>(R.id.allConsents)
            buttonAll.visibility = View.VISIBLE
            val btn = requireView().findViewById<Button>(R.id.allConsents)
            btn.text = resources.getString(R.string.agree_and_continue)
            requireView().findViewById<Button>(R.id.allConsents).isEnabled = false
        }

        // One row per notice: the organization name, a consent sentence, a switch that feeds
        // organizationStates, and a tap target for the notice text.
        if (notices != null) {
            for (notice in notices) {
                val view = layoutInflater.inflate(R.layout.customer_notice_item, requireView().findViewById<LinearLayout>(R.id.noticeContent), false)
                val titleText = view.findViewById<TextView>(R.id.itemTitleCustomerNotice)
                titleText.text = notice.organization.name
                requireView().findViewById<LinearLayout>(R.id.noticeContent).addView(view)

                // Initialize them to false
                setOrganizationState(notice.id, false)

                // Set the consent text for the organization
                val consentText = view.findViewById<TextView>(R.id.iConsentToText)
                // The organization name is formatted into the i_consent_to_organization string
                // resource.
                consentText.text = resources.getString(R.string.i_consent_to_organization, notice.organization.name)

                // Each switch change records the notice's answer and re-evaluates the button
                // against the full lists.
                view.findViewById<SwitchCompat>(R.id.toggleSwitch).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        setOrganizationState(notice.id, isChecked)
                        updateAllButton(notices, consents)
                    }
                })

                // Tapping anywhere on the row passes the notice's url to openCustomTab with the
                // host activity.
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        openCustomTab(activity, notice.url)
                    }
                })
            }
        }

        // Consent rows go into a separate container (consentContent) below the notice rows.
        if (consents != null && consents.isNotEmpty()) {
            renderConsents(notices, consents)
        }
    }

    /**
     * Sets enabled and clickable to false and swaps in the grey background, while keeping the
     * button visible.
     */
    private fun disableAllButton() {
        val allConsentsButton = requireView().findViewById<Button>(R.id.allConsents)
        allConsentsButton.visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.allConsents).isEnabled = false
        requireView().findViewById<Button>(R.id.allConsents).isClickable = false
        requireView().findViewById<Button>(R.id.allConsents).setBackgroundResource(R.drawable.disabled_button_background)
    }

    /**
     * Mirror of disableAllButton: visible, enabled, clickable, with the normal background.
     */
    private fun enableAllButton() {
        val allConsentsButton = requireView().findViewById<Button>(R.id.allConsents)
        allConsentsButton.visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.allConsents).isEnabled = true
        requireView().findViewById<Button>(R.id.allConsents).isClickable = true
        requireView().findViewById<Button>(R.id.allConsents).setBackgroundResource(R.drawable.button_background)
    }

    /**
     * Picks which maps must be all true from which lists are non-empty. Example: notices [n1],
     * consents [c1 required] gives organizationStates {n1: true} and requiredStates {c1: false},
     * so the button is disabled; switching c1 on makes requiredStates {c1: true} and enables it.
     * An empty map counts as all true, so consents with no required or two-option entries enable
     * the button at once.
     */
    private fun updateAllButton(notices: List<CustomerNotice>, consents: List<ClientConsent>) {
        if ((notices != null && notices.isNotEmpty()) && (consents != null && consents.isNotEmpty())) {
            if (allChecked(requiredStates) && allChecked(twoOptionStates) && allChecked(dependentTwoOptionStates) && allChecked(organizationStates)) {
                enableAllButton()
            } else {
                disableAllButton()
            }
        } else if (notices != null && notices.isNotEmpty()) {
            if (allChecked(organizationStates)) {
                enableAllButton()
            } else {
                disableAllButton()
            }
        } else {
            if (allChecked(requiredStates) && allChecked(twoOptionStates) && allChecked(dependentTwoOptionStates)) {
                enableAllButton()
            } else {
                disableAllButton()
            }
        }
    }

    /**
     * Net effect is a plain overwrite: the entry for id ends up holding value whether or not it
     * existed.
     */
    private fun setOrganizationState(id: Int, value: Boolean) {
        if (organizationStates.containsKey(id)) {
            organizationStates.remove(id)
            organizationStates.put(id, value)
        } else {
            organizationStates.put(id, value)
        }
    }

    /**
     * Overwrites the required entry for id with value.
     */
    private fun setRequiredConsent(id: Int, value: Boolean) {
        if (requiredStates.containsKey(id)) {
            requiredStates.remove(id)
            requiredStates.put(id, value)
        } else {
            requiredStates.put(id, value)
        }
    }

    /**
     * Returns false at the first false value found; an empty map returns true.
     */
    private fun allChecked(required: HashMap<Int, Boolean>): Boolean {
        val iterator = required.entries.iterator()
        while (iterator.hasNext()) {
            val pair = iterator.next()
            val id = pair.key
            if (!pair.value) {
                return false
            }
        }
        return true
    }

    /**
     * Overwrites the consent's entry in the view model's selectedIds with value, keyed by consent
     * id.
     */
    private fun setConsentState(consent: ClientConsent, value: Boolean) {
        if (viewModel.selectedIds.containsKey(consent.id)) {
            viewModel.selectedIds.remove(consent.id)
            viewModel.selectedIds.put(consent.id, value)
        } else {
            viewModel.selectedIds.put(consent.id, value)
        }
    }

    /**
     * Acts only when the consent itself has an entry: it removes that entry and the entries of its
     * direct dependents. If the consent has no entry, its dependents' entries are left as they
     * are.
     */
    private fun clearDependentConsents(consent: ClientConsent) {
        if (viewModel.selectedIds.containsKey(consent.id)) {
            viewModel.selectedIds.remove(consent.id)
            consent.dependents?.forEach {
                if (viewModel.selectedIds.containsKey(it.id)) {
                    viewModel.selectedIds.remove(it.id)
                }
            }
        }
    }

    /**
     * Drops dependents from the required and dependent two-option maps so hidden dependent rows no
     * longer hold the button disabled.
     */
    private fun clearDependentStates(consent: ClientConsent) {
        consent.dependents?.forEach {
            requiredStates.remove(it.id)
            dependentTwoOptionStates.remove(it.id)
        }
    }

    /**
     * Keeps the consent's key in selectedIds but marks it not selected.
     */
    private fun resetConsent(consent: ClientConsent) {
        setConsentState(consent, false)
    }

    /**
     * Each consent becomes a row with either a switch or two radio buttons, depending on
     * config.showTwoOption, and its answers feed requiredStates, twoOptionStates and selectedIds.
     */
    private fun renderConsents(notices: List<CustomerNotice>, consents: List<ClientConsent>) {
        for (consent in consents) {
            val view = layoutInflater.inflate(R.layout.customer_consent_item, requireView().findViewById<LinearLayout>(R.id.consentContent), false)
            val description = view.findViewById<TextView>(R.id.consentdescription)
            description.text = consent.description
            requireView().findViewById<LinearLayout>(R.id.consentContent).addView(view)

            // A required consent starts unaccepted, which disables the button until it is
            // accepted.
            if (consent.consentRequired) {
                requiredStates.put(consent.id, false)
            }

            // Runs once per consent, so the button state is re-evaluated as entries are added
            // during the loop.
            updateAllButton(notices, consents)

            // The flag is compared with true, so a null value takes the switch branch.
            if (consent.config.showTwoOption == true) {
                twoOptionStates.put(consent.id, false)
                val toggle = view.findViewById<SwitchCompat>(R.id.consentToggle)
                toggle.visibility = View.INVISIBLE

                val radioGroup = view.findViewById<RadioGroup>(R.id.consentRadioGroup)
                radioGroup.visibility = View.VISIBLE
                val radio1 = view.findViewById<AppCompatRadioButton>(R.id.consentRadio1)
                radio1.visibility = View.VISIBLE
                val radio2 = view.findViewById<AppCompatRadioButton>(R.id.consentRadio2)
                radio2.visibility = View.VISIBLE

                // Only a change of selection fires here; picking a radio counts as answering the
                // two-option question either way.
                view.findViewById<RadioGroup>(R.id.consentRadioGroup).setOnCheckedChangeListener { group, checkedId ->
                    if (checkedId == R.id.consentRadio1) {
                        // The first radio declines: dependent rows and their state are cleared
                        // first, then resetConsent re-adds this consent as false. The reverse
                        // order would let clearDependentConsents remove the entry entirely.
                        view.findViewById<LinearLayout>(R.id.dependentContent).removeAllViews()
                        clearDependentConsents(consent)
                        clearDependentStates(consent)
                        resetConsent(consent)
                        twoOptionStates.put(consent.id, true)

                        if (consent.consentRequired) {
                            setRequiredConsent(consent.id, false)
                        }
                        updateAllButton(notices, consents)
                    } else {
                        // The second radio accepts: the consent is selected and, if required,
                        // counted as accepted.
                        twoOptionStates.put(consent.id, true)
                        if (consent.consentRequired) {
                            setRequiredConsent(consent.id, true)
                        }
                        setConsentState(consent, true)
                        // The dependent container was emptied when the first radio was picked, so
                        // rendering again here does not add a second copy of the dependent rows.
                        if (consent.dependents != null && consent.dependents!!.isNotEmpty()) {
                            view.findViewById<LinearLayout>(R.id.dependentContent).visibility = View.VISIBLE
                            renderDependents(view, consent.dependents!!, consents, notices)
                        } else {
                            view.findViewById<LinearLayout>(R.id.dependentContent).removeAllViews()
                        }
                        updateAllButton(notices, consents)
                    }
                }
            } else {
                val radioGroup = view.findViewById<RadioGroup>(R.id.consentRadioGroup)
                radioGroup.visibility = View.INVISIBLE
                val radio1 = view.findViewById<AppCompatRadioButton>(R.id.consentRadio1)
                radio1.visibility = View.INVISIBLE
                val radio2 = view.findViewById<AppCompatRadioButton>(R.id.consentRadio2)
                radio2.visibility = View.INVISIBLE

                val toggle = view.findViewById<SwitchCompat>(R.id.consentToggle)
                toggle.visibility = View.VISIBLE
                // Switch-mode consents get an explicit false entry in selectedIds before any
                // interaction, unlike two-option consents.
                resetConsent(consent)
                view.findViewById<SwitchCompat>(R.id.consentToggle).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        // Turning on accepts the consent and shows its dependents; the dependents'
                        // required entries added by renderDependents are then checked by the
                        // following updateAllButton.
                        if (isChecked) {
                            if (consent.consentRequired) {
                                setRequiredConsent(consent.id, isChecked)
                            }
                            setConsentState(consent, isChecked)
                            if (consent.dependents != null && consent.dependents!!.isNotEmpty()) {
                                view.findViewById<LinearLayout>(R.id.dependentContent).visibility = View.VISIBLE
                                renderDependents(view, consent.dependents!!, consents, notices)
                            } else {
                                view.findViewById<LinearLayout>(R.id.dependentContent).removeAllViews()
                            }
                            updateAllButton(notices, consents)
                        } else {
                            // Turning off removes the dependent rows and their selections and
                            // states, then stores this consent as false; the order matches the
                            // first-radio branch above.
                            if (consent.consentRequired) {
                                setRequiredConsent(consent.id, isChecked)
                            }
                            view.findViewById<LinearLayout>(R.id.dependentContent).removeAllViews()
                            clearDependentConsents(consent)
                            clearDependentStates(consent)
                            resetConsent(consent)
                            updateAllButton(notices, consents)
                        }
                    }
                })
            }
        }
    }

    /**
     * Adds one row per dependent under the parent row's dependentContent; required dependents
     * start false, so the caller's next updateAllButton disables the button until they are
     * answered.
     */
    private fun renderDependents(view: View, dependentConsents: List<ClientConsent>, consents: List<ClientConsent>, notices: List<CustomerNotice>) {
        for (consent in dependentConsents) {
            // consentContent is passed only as the parent for layout parameters; the row is
            // attached to the parent item's dependentContent below.
            val dependentView = layoutInflater.inflate(R.layout.customer_dependent_consent_item, requireView().findViewById<LinearLayout>(R.id.consentContent), false)
            val description = dependentView.findViewById<TextView>(R.id.dependentDescription)
            description.text = consent.description
            view.findViewById<LinearLayout>(R.id.dependentContent).addView(dependentView)

            if (consent.consentRequired) {
                requiredStates.put(consent.id, false)
            }

            // Dependents use their own map, dependentTwoOptionStates, so answering them is tracked
            // apart from top-level consents.
            if (consent.config.showTwoOption == true) {
                dependentTwoOptionStates.put(consent.id, false)
                val toggle = dependentView.findViewById<SwitchCompat>(R.id.dependentToggle)
                toggle.visibility = View.INVISIBLE

                val radioGroup = dependentView.findViewById<RadioGroup>(R.id.dependentRadioGroup)
                radioGroup.visibility = View.VISIBLE
                val radio1 = dependentView.findViewById<AppCompatRadioButton>(R.id.radio1)
                radio1.visibility = View.VISIBLE
                val radio2 = dependentView.findViewById<AppCompatRadioButton>(R.id.radio2)
                radio2.visibility = View.VISIBLE

                // Either radio counts as answered; the first also removes this dependent's
                // selectedIds entry (and its own dependents' entries) through
                // clearDependentConsents.
                dependentView.findViewById<RadioGroup>(R.id.dependentRadioGroup).setOnCheckedChangeListener { group, checkedId ->
                    if (checkedId == R.id.radio1) {
                        if (consent.consentRequired) {
                            setRequiredConsent(consent.id, false)
                        }
                        dependentTwoOptionStates.put(consent.id, true)
                        clearDependentConsents(consent)
                        updateAllButton(notices, consents)
                    } else {
                        // The second radio selects the dependent and, if required, marks it
                        // accepted.
                        if (consent.consentRequired) {
                            setRequiredConsent(consent.id, true)
                        }
                        dependentTwoOptionStates.put(consent.id, true)
                        setConsentState(consent, true)
                        updateAllButton(notices, consents)
                    }
                }
            } else {
                val radioGroup = dependentView.findViewById<RadioGroup>(R.id.dependentRadioGroup)
                radioGroup.visibility = View.INVISIBLE
                val radio1 = dependentView.findViewById<AppCompatRadioButton>(R.id.radio1)
                radio1.visibility = View.INVISIBLE
                val radio2 = dependentView.findViewById<AppCompatRadioButton>(R.id.radio2)
                radio2.visibility = View.INVISIBLE

                val toggle = dependentView.findViewById<SwitchCompat>(R.id.dependentToggle)
                toggle.visibility = View.VISIBLE

                // Dependent switches get no initial selectedIds entry; one appears only after the
                // switch is turned on.
                dependentView.findViewById<SwitchCompat>(R.id.dependentToggle).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        if (isChecked) {
                            if (consent.consentRequired) {
                                setRequiredConsent(consent.id, isChecked)
                            }
                            setConsentState(consent, isChecked)
                            updateAllButton(notices, consents)
                        } else {
                            // Turning off removes this dependent's selectedIds entry instead of
                            // storing false, unlike top-level consents.
                            if (consent.consentRequired) {
                                setRequiredConsent(consent.id, isChecked)
                            }
                            clearDependentConsents(consent)
                            updateAllButton(notices, consents)
                        }
                    }
                })
            }
        }
    }
}

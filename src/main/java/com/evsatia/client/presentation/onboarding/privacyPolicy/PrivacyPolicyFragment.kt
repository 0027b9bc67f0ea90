/*
 * Builds the onboarding privacy screen from a consent policy that PrivacyPolicyViewModel loads,
 * and records which consents the user keeps switched on. onCreate wires both view models and
 * starts observing load state and purpose alerts. A SUCCESS result drives populatePolicy, which
 * fills the main list with one card per purpose and then adds section links. Each section link
 * fills a shared secondary panel only when tapped. The fragment and the view model share two
 * collections: the selected consent ids, which the switches add to and remove from, and a map from
 * consent id to purpose card, which alerts use to outline a card in red.
 */
package com.evsatia.client.presentation.onboarding.privacyPolicy

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.card.MaterialCardView
import android.support.v7.app.AlertDialog
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.evsatia.client.R
import com.evsatia.client.consent.ConsentCategory
import com.evsatia.client.consent.ConsentGroup
import com.evsatia.client.consent.ConsentPurpose
import com.evsatia.client.consent.ConsentRecipient
import com.evsatia.client.consent.HelpSection
import com.evsatia.client.consent.LegalBases
import com.evsatia.client.databinding.OnboardingBindingBase
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowViewModel
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.gone
import com.evsatia.client.util.requireView
import com.evsatia.client.util.show
import dagger.android.support.DaggerFragment
import java.io.InputStream
import javax.inject.Inject

class PrivacyPolicyFragment : DaggerFragment() {

    companion object

    /**
     * Dagger fills this field before onCreate runs, and both view-model lookups need it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: PrivacyPolicyViewModel

    /**
     * Scoped to the activity, not to this fragment, so every onboarding fragment in that activity
     * gets the same flow instance.
     */
    private var onboardingViewModel: OnboardingFlowViewModel? = null

    /**
     * Set in onCreateView and still null before that point.
     */
    private var binding: OnboardingBindingBase? = null

    /**
     * Each emission pairs a topics string (first) with a consent id (second). The id selects a
     * purpose card that addPurpose registered, and the topics are formatted into the alert
     * message.
     */
    private fun observeErrors() {
        viewModel.getPurposeLabel().observe(this, Observer {

            val topics = it?.first
            val id = it?.second

            // The id is absent from the map if no card was registered under it, and then only the
            // dialog is shown.
            viewModel.getViewsById()[id]?.let { view ->
                if(view is MaterialCardView) {
                    view.strokeWidth = resources.getDimension(R.dimen.consent_border).toInt()
                }
                if(view is MaterialCardView) {
                    view.strokeColor = resources.getColor(android.R.color.holo_red_dark)
                }
            }

            // The dialog is skipped when the fragment is not attached to a context.
            context?.let {
                val builder = AlertDialog.Builder(it)
                builder.setMessage(resources.getString(R.string.consent_alert, topics))
                // A null listener means the confirm button only dismisses the dialog.
                builder.setPositiveButton(R.string.consent_alert_confirm,null)
                builder.show()
            }


        })



    }



    /**
     * This observer runs only while the fragment is at least started, which is after onCreateView.
     * That order lets the requireView lookups here find the inflated layout.
     */
    private fun observeLoadState() {
        viewModel.getStateData().observe(this, Observer {
            when (it?.status) {
                ResultStatus.LOADING -> {
                    requireView().findViewById<ProgressBar>(R.id.loading).show()
                }
                ResultStatus.SUCCESS -> {
                    requireView().findViewById<ProgressBar>(R.id.loading).gone()
                    it?.data?.let { policy ->
                        populatePolicy(policy)
                    }
                }
                // An error only writes a debug log entry, so the progress bar keeps whatever
                // visibility it had.
                ResultStatus.ERROR -> {
                    com.google.android.exoplayer2.util.Log.d("LOGGING", "Error")
                }
                null -> {}
            }
        })
    }

    /**
     * Observers are registered once per fragment instance here, with the fragment as lifecycle
     * owner, rather than once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(PrivacyPolicyViewModel::class.java)

        // With no activity attached, the flow view model stays null and is never passed to
        // viewModel.
        activity?.let {
            onboardingViewModel = ViewModelProviders.of(it, viewModelFactory)
                .get(OnboardingFlowViewModel::class.java)
            viewModel.setFlowViewModel(onboardingViewModel)
        }

        observeErrors()
        observeLoadState()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.privacy_fragment, container, false)
        val view = binding?.root

        // Set the binding variable data
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)
        // The included continue card binds to the same view model as the root layout.
        binding?.continueCardBinding?.viewModel = viewModel

        return view
    }

    /**
     * Returns true only when the secondary panel was visible and has just been hidden. Otherwise
     * it returns false and leaves the panel as it is.
     */
    fun hideSecondaryPanel(): Boolean {
        if (requireView().findViewById<LinearLayout>(R.id.secondary).visibility == View.VISIBLE) {
            requireView().findViewById<LinearLayout>(R.id.secondary).visibility = View.INVISIBLE
            return true
        }

        return false
    }

    /**
     * Each recipient becomes a collapsible item holding its description, a sharing heading, and
     * its sharing context. A null context shows as an empty text view.
     */
    private fun addRecipients(parent: ViewGroup, list: List<com.evsatia.client.consent.ConsentRecipient>?) {
        list?.forEach { entry ->
            var newItem = addItem(entry.label, parent)
            addText(newItem, entry.description)
            addHeading(newItem, R.string.consent_heading_sharing)
            addText(newItem, entry.contextForSharing ?: "")
        }
    }


    /**
     * Each help section becomes a collapsible item: its description, a help heading, then its help
     * text.
     */
    private fun addRights(parent: ViewGroup, list: List<HelpSection>?) {
        list?.forEach { help ->
            val newItem = addItem(help.title, parent)
            addText(newItem, help.description)
            addHeading(newItem, R.string.help_section)
            addText(newItem, help.helpText)
        }
    }

    /**
     * Rebuilds the whole screen each time it is called.
     */
    private fun populatePolicy(policy: ConsentGroup) {

        // Old views are removed first, so a second SUCCESS result does not stack a duplicate set
        // of cards.
        requireView().findViewById<LinearLayout>(R.id.privacyContent).removeAllViews()

        // Selected ids are cleared in step with the views, because addConsents re-adds the
        // required ones while it rebuilds.
        viewModel.getSelectedIds().clear()

        policy.purposes?.let {
            it.forEach { purpose ->
                addPurpose(purpose, requireView().findViewById<LinearLayout>(R.id.privacyContent))
            }
        }

        // The subjects link opens the panel with only its title and description, since its
        // renderer adds nothing.
        addSectionLink(
            requireView().findViewById<LinearLayout>(R.id.privacyContent),
            com.evsatia.client.R.string.consent_subjects,
            com.evsatia.client.R.string.consent_subjects_desc,
            ::fillDataControllers
        )

        addSectionLink(
            requireView().findViewById<LinearLayout>(R.id.privacyContent),
            R.string.consent_data_categories,
            R.string.consent_data_categories_desc
        ) { parent -> addCategories(parent, policy.categories) }

        addSectionLink(
            requireView().findViewById<LinearLayout>(R.id.privacyContent),
            R.string.consent_recipients,
            R.string.consent_recipients_desc
        ) { parent -> addRecipients(parent, policy.recipients) }

        // The rights list comes from a bundled raw resource, not from the policy. It is parsed
        // again on every rebuild.
        val stream: InputStream = resources.openRawResource(R.raw.privacy_rights)
        val rights: List<HelpSection> = HelpSection.fromInputStream(stream)

        addSectionLink(
            requireView().findViewById<LinearLayout>(R.id.privacyContent),
            R.string.help_rights,
            R.string.help_rights_desc
        ) { parent -> addRights(parent, rights) }

        // The continue button is revealed only after the policy content has been built.
        val continueButton = requireView().findViewById<Button>(R.id.continueButton)
        continueButton.show()

    }

    /**
     * Inflates one purpose card. Its collapsible legalBases area holds legitimate-interest and
     * legal-obligation texts, and its consents area holds the switches. The card is added to
     * parent.
     */
    private fun addPurpose(purpose: ConsentPurpose, parent: ViewGroup) {
        val newPurpose = layoutInflater.inflate(R.layout.purpose_item, parent, false)

        newPurpose.findViewById<TextView>(R.id.purposeTitle).text =
            purpose.label

        // The required marker starts hidden and is shown only by the consent check below.
        newPurpose.findViewById<TextView>(R.id.required).visibility = View.INVISIBLE


        // The accessible title joins the label, a separator string and the expand hint. The click
        // listener switches the hint so it always names the next action.
        newPurpose.findViewById<TextView>(R.id.purposeTitle).contentDescription =
            purpose.label + getString(R.string.label_dot) + getString(R.string.expand_purpose)

        // Only the first consent basis decides the marker. When it has consentRequired set, the
        // card is registered under that basis's id, which is how observeErrors and the switch
        // listener in addConsents find this card.
        purpose.legalBases.consent?.let{

            val first = it.firstOrNull()
            if(first != null && first.consentRequired) {
                newPurpose.findViewById<TextView>(R.id.required).visibility = View.VISIBLE
                viewModel.getViewsById()[first.id] = newPurpose
            }
        }

        newPurpose.findViewById<TextView>(R.id.purposeDescription).text = purpose.description

        addLegalBasisSection(
            R.string.consent_legitimate_interests,
            purpose.legalBases?.legitimateInterests, newPurpose.findViewById(R.id.legalBases)
        )

        addLegalBasisSection(
            R.string.consent_legal_requirement,
            purpose.legalBases?.legalObligations, newPurpose.findViewById(R.id.legalBases)
        )

        addConsents(
            purpose,
            purpose.legalBases?.consent, newPurpose.findViewById(R.id.consents)
        )

        parent.addView(newPurpose)

        // The toggle is wired only if at least one legal-basis section added views. For example, a
        // purpose with neither legitimate interests nor legal obligations leaves legalBases with 0
        // children, so its arrow is hidden and its header does nothing.
        if (newPurpose.findViewById<LinearLayout>(R.id.legalBases).childCount > 0) {
            newPurpose.findViewById<LinearLayout>(R.id.purposeHeader)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {

                        val legalBases =
                            newPurpose.findViewById<LinearLayout>(R.id.legalBases)

                        if (legalBases.visibility == View.VISIBLE) {
                            // The description is updated before the announcement, so both tell the
                            // user that tapping again will expand.
                            newPurpose.findViewById<TextView>(R.id.purposeTitle).contentDescription =
                                purpose.label + getString(R.string.label_dot) + getString(R.string.expand_purpose)

                            newPurpose.findViewById<TextView>(R.id.purposeTitle)
                                .announceForAccessibility(
                                    purpose.label + getString(R.string.label_dot) + getString(
                                        R.string.expand_purpose
                                    )
                                )

                            // GONE, unlike INVISIBLE, gives back the collapsed section's space.
                            // The arrow rotation of 0 or 180 degrees follows the state.
                            newPurpose.findViewById<LinearLayout>(R.id.legalBases).visibility =
                                View.GONE
                            newPurpose.findViewById<ImageView>(R.id.purposeExpand).rotation = 0f
                        } else {


                            newPurpose.findViewById<TextView>(R.id.purposeTitle).contentDescription =
                                purpose.label + getString(R.string.label_dot) + getString(R.string.collapse_purpose)
                            newPurpose.findViewById<TextView>(R.id.purposeTitle)
                                .announceForAccessibility(
                                    purpose.label + getString(R.string.label_dot) + getString(
                                        R.string.collapse_purpose
                                    )
                                )

                            newPurpose.findViewById<LinearLayout>(R.id.legalBases).visibility =
                                View.VISIBLE
                            newPurpose.findViewById<ImageView>(R.id.purposeExpand).rotation = 180f
                        }
                    }
                })
        } else {
            // INVISIBLE keeps the arrow's space, so titles line up with those of expandable cards.
            newPurpose.findViewById<ImageView>(R.id.purposeExpand).visibility = View.INVISIBLE
        }
    }

    private fun addLegalBasisSection(
        id: Int,
        list: List<LegalBases.LegalBasis>?,
        parent: ViewGroup
    ) {
        // Null or empty lists return early, so no heading appears without entries under it.
        if (list.isNullOrEmpty()) return

        // Each basis adds one text view under a single heading. A list of 3 bases adds 4 views to
        // parent.
        val heading = layoutInflater.inflate(R.layout.policy_text_heading, parent, false) as TextView
        heading.setText(id)
        parent.addView(heading)

        list?.forEach { legalBasis ->
            val textView = layoutInflater.inflate(R.layout.policy_text, parent, false) as TextView
            textView.text = legalBasis.description
            parent.addView(textView)
        }
    }


    /**
     * Adds a tappable link row to parent. Its content is built lazily: render runs only on a tap
     * and fills the shared secondary panel.
     */
    private fun addSectionLink(
        parent: ViewGroup,
        title: Int,
        description: Int,
        render: (parent: ViewGroup) -> Unit
    ) {
        // privacyContent is passed only to resolve layout parameters, and the row is attached to
        // parent below.
        val view = layoutInflater.inflate(
            R.layout.navigation_link,
            requireView().findViewById<LinearLayout>(R.id.privacyContent), false
        )

        view.findViewById<TextView>(R.id.title).setText(title)
        parent.addView(view)

        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                requireView().findViewById<Toolbar>(R.id.secondaryToolbar).setTitle(title)
                requireView().findViewById<TextView>(R.id.secondaryDescription)
                    .setText(description)

                // The panel is shared by every link, so it is emptied before render runs, and each
                // tap rebuilds the content from scratch.
                requireView().findViewById<LinearLayout>(R.id.secondaryContent).removeAllViews()

                render(requireView().findViewById<LinearLayout>(R.id.secondaryContent))

                // The toolbar's back arrow hides the panel the same way hideSecondaryPanel does.
                requireView().findViewById<Toolbar>(R.id.secondaryToolbar).setNavigationOnClickListener {
                    requireView().findViewById<LinearLayout>(R.id.secondary).visibility =
                        View.INVISIBLE
                }

                // The panel is made visible last, after its title, description and content are in
                // place.
                requireView().findViewById<LinearLayout>(R.id.secondary).visibility = View.VISIBLE
            }
        })
    }

    private fun addHeading(parent: ViewGroup, id: Int) {
        val heading = layoutInflater.inflate(
            R.layout.policy_text_heading,
            parent, false
        ) as TextView
        heading.setText(id)
        parent.addView(heading)
    }

    private fun addText(parent: ViewGroup, text: String) {
        val textView = layoutInflater.inflate(R.layout.policy_text, parent, false) as TextView
        textView.text = text
        parent.addView(textView)
    }

    /**
     * Inflates a titled row that collapses and adds it to parent. It returns the inner itemContent
     * container rather than the row, so callers append their texts inside the part that toggles.
     */
    private fun addItem(label: String, parent: ViewGroup): ViewGroup {

        val item = layoutInflater.inflate(R.layout.expandable_item, parent, false)

        item.findViewById<TextView>(R.id.itemTitle).text = label

        parent.addView(item)

        item.findViewById<LinearLayout>(R.id.itemHeader).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    val contentView = item.findViewById<LinearLayout>(R.id.itemContent)

                    if (contentView.visibility == View.VISIBLE) {
                        item.findViewById<LinearLayout>(R.id.itemContent).visibility =
                            View.GONE
                        item.findViewById<ImageView>(R.id.itemExpand).rotation = 0f
                    } else {
                        item.findViewById<LinearLayout>(R.id.itemContent).visibility =
                            View.VISIBLE
                        item.findViewById<ImageView>(R.id.itemExpand).rotation = 180f
                    }
                }
            })

        return item.findViewById(R.id.itemContent)
    }

    /**
     * Adds one consent row per basis in list. Only bases with consentCollectionRequired get a
     * switch that tracks their id in the selected set.
     */
    private fun addConsents(
        purpose: ConsentPurpose,
        list: List<LegalBases.LegalBasis>?,
        parent: ViewGroup
    ) {
        list?.forEach { legalBasis ->
            val consent = layoutInflater.inflate(R.layout.consent_item, parent, false)

            // consentText is preferred and description is used when consentText is null or blank.
            // For example, a consentText of "  " falls back to the description.
            consent.findViewById<TextView>(R.id.description).text =
                if(legalBasis.consentText.isNullOrBlank())
                    legalBasis.description
                else
                    legalBasis.consentText

            if(legalBasis.consentCollectionRequired) {

                // The id is selected as soon as the row is built, before the user touches the
                // switch.
                viewModel.getSelectedIds().add(legalBasis.id)

                consent.findViewById<SwitchCompat>(R.id.consentSwitch)
                    .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                            if (isChecked) {
                                // Checking a switch re-selects its id. It also removes the red
                                // outline from a card registered under that id, which addPurpose
                                // does only for a purpose's first consent basis.
                                viewModel.getSelectedIds().add(legalBasis.id)

                                viewModel.getViewsById().get(legalBasis.id)?.let { view ->
                                    if(view is MaterialCardView) {
                                        view.strokeWidth = 0
                                    }
                                }
                            } else {
                                // Unchecking only removes the id and leaves any outline as it is.
                                viewModel.getSelectedIds().remove(legalBasis.id)
                            }
                        }
                    })


            } else {
                // Bases with no collection step show text only. Their ids never enter the selected
                // set.
                consent.findViewById<SwitchCompat>(R.id.consentSwitch).visibility = View.GONE
            }


            parent.addView(consent)
        }
    }

    /**
     * Each category becomes a collapsible item with its description, then a fields heading and
     * text, then a sources heading and text.
     */
    private fun addCategories(parent: ViewGroup, list: List<ConsentCategory>?) {
        list?.forEach { entry ->
            var newItem = addItem(entry.label, parent)
            addText(newItem, entry.description)
            addHeading(newItem, R.string.consent_heading_fields)
            addText(newItem, entry.fields)
            addHeading(newItem, R.string.consent_heading_sources)
            addText(newItem, entry.sources)
        }
    }

    // The data controllers section has no content of its own.
    private fun fillDataControllers(parent: ViewGroup) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Collects an onboarding profile, made of a degree, a graduation year, a current city and cities
 * the user would relocate to, and hands it to a view model for saving. The general-information and
 * activity view models are fetched with the activity as owner, while the two city-search view
 * models are fetched with the fragment as owner. onCreate has to fill viewModel before
 * onCreateView binds it. onViewCreated builds the spinners, starts loading user info and then
 * registers observers, so LiveData updates fill the degree spinner, city labels, error labels,
 * progress bar and welcome text. submitForm checks the degree and current city locally before
 * building OnboardingDataV2.
 */
package com.evsatia.client.view.talentMarketplace

import com.evsatia.client.util.requireView
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatCheckBox
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import com.evsatia.client.R
import com.evsatia.client.databinding.TalentMarketplaceGeneralInformationBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.presentation.onboarding.onboardingV2.DegreeChoices
import com.evsatia.client.presentation.onboarding.onboardingV2.OnboardingDataV2
import com.evsatia.client.presentation.shared.ErrorView
import com.evsatia.client.profile.City
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.gone
import com.evsatia.client.util.show
import com.evsatia.client.viewModel.TalentMarketplaceCurrentCitySearchFragmentViewModel
import com.evsatia.client.viewModel.TalentMarketplaceMultipleCitySearchFragmentViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceGeneralInformationViewModel
import java.util.Calendar
import javax.inject.Inject

class TalentMarketplaceEducationFragment : CachedViewFragment() {
    companion object

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory
    /**
     * Assigned only inside onCreate when activity is non-null, yet onCreateView and onViewCreated
     * read it unconditionally, so they throw if it was never set.
     */
    lateinit var viewModel: TalentMarketplaceGeneralInformationViewModel
    lateinit var currentCityViewModel: TalentMarketplaceCurrentCitySearchFragmentViewModel
    lateinit var multipleCityViewModel: TalentMarketplaceMultipleCitySearchFragmentViewModel
    private var activityViewModel: TalentMarketplaceActivityViewModel? = null

    /**
     * Filled only on a successful user-info load; spinner entries are its display names after a
     * prompt inserted at position 0.
     */
    private var degrees: List<DegreeChoices>? = null

    /**
     * Relocation cities from the multi-city search; null until that view model emits.
     */
    private var cities: List<City>? = null
    /**
     * Required for submit; null makes submitForm show the current-city error instead of saving.
     */
    private var selectedCity: City? = null

    private var binding: TalentMarketplaceGeneralInformationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        currentCityViewModel =
            ViewModelProviders.of(this, viewModelProviderFactory).get(
                TalentMarketplaceCurrentCitySearchFragmentViewModel::class.java
            )

        multipleCityViewModel =
            ViewModelProviders.of(this, viewModelProviderFactory).get(
                TalentMarketplaceMultipleCitySearchFragmentViewModel::class.java
            )

        // Inside run, this is the activity, so these two view models come from the activity's
        // store and any other component asking the same activity for the same class gets the same
        // instance.
        activity?.run {
            viewModel =
                ViewModelProviders.of(this, viewModelProviderFactory).get(
                    TalentMarketplaceGeneralInformationViewModel::class.java
                )
            activityViewModel =
                ViewModelProviders.of(this, viewModelProviderFactory).get(
                    TalentMarketplaceActivityViewModel::class.java
                )
            viewModel.setActivityViewModel(activityViewModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.marketplace_onboarding,
            container,
            false
        )
        val view = binding?.root

        // Lets LiveData expressions in the layout update while the view lifecycle is active.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Must precede the observers: observeDegrees restores the graduation spinner selection,
        // which needs the adapter set here.
        setupViews()

        // Starts the user-info load whose result observeDegrees turns into the degree spinner.
        viewModel.loadUserInfo()

        observeDegrees()
        observeErrors()
        observeCurrentCity()
        observeCities()
        observeWelcomeText()
        observeLoading()

        requireView().findViewById<Button>(R.id.submit).setOnClickListener {
            submitForm()
        }
    }

    fun setupViews() {
        // With current year Y the list is the prompt, then Y+8, Y+7, …, 1950, so position 0 is the
        // prompt and position 1 holds Y+8.
        val listOfYears = mutableListOf<String>()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        listOfYears.add(resources.getString(R.string.educationGraduationDate))
        for (i in year + 8 downTo 1950) {
            listOfYears.add(i.toString())
        }
        // Uses the fragment context when available, otherwise the context of a view in the layout.
        val graduationSpinnerAdapter = ArrayAdapter<String>(
            context ?: requireView().findViewById<TextView>(R.id.currentCity).context,
            android.R.layout.simple_list_item_1, listOfYears
        )
        graduationSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.graduationYearSpinner).adapter =
            graduationSpinnerAdapter

        // Refreshes the single-city search before opening its screen; the picked city comes back
        // through currentCityViewModel.item.
        requireView().findViewById<TextView>(R.id.currentCity).setOnClickListener {
            currentCityViewModel.refresh()
            viewModel.openIntroScreen()
        }

        // Same pattern for the relocation cities, whose result comes back through
        // multipleCityViewModel.items.
        requireView().findViewById<TextView>(R.id.willingToRelocate).setOnClickListener {
            multipleCityViewModel.refresh()
            viewModel.openDetailsScreen()
        }
        /**
         * Degree spinner selection listener
         */
        requireView().findViewById<Spinner>(R.id.degreeSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    (parent?.getItemAtPosition(position) as? String)?.let { selection ->
                        if (position == 0) {
                            // Position 0 is the prompt, so the degree is cleared and no graduation
                            // year can be picked until a real degree is chosen.
                            viewModel.setSelectedOption(null)
                            requireView().findViewById<Spinner>(R.id.graduationYearSpinner).isEnabled = false
                        } else {
                            requireView().findViewById<TextView>(R.id.levelOfEducation)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        requireView().findViewById<Spinner>(R.id.degreeSpinner).context,
                                        android.R.color.black
                                    )
                                )

                            requireView().findViewById<TextView>(R.id.levelOfEducationError).gone()
                            requireView().findViewById<Spinner>(R.id.graduationYearSpinner).isEnabled = true

                            // Matches by display name rather than position; if degrees is still
                            // null or no name matches, a null degree is stored and submit will
                            // show the education error.
                            val degree = degrees?.firstOrNull {
                                it.displayName == selection
                            }

                            viewModel.setSelectedOption(degree)
                        }
                    }
                }
            }


        requireView().findViewById<Spinner>(R.id.graduationYearSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    (parent?.getItemAtPosition(position) as? String)?.let { selection ->
                        if (position == 0) {
                            // The prompt row clears the stored year.
                            viewModel.setSelectedIndex(null)
                        } else {
                            // The row text is parsed as the year, and the spinner position is kept
                            // separately so it can be restored; picking position 1 stores year Y+8
                            // and last index 1.
                            viewModel.setSelectedIndex(selection.toInt())
                            viewModel.setLastIndex(position)
                        }
                    }
                }
            }
    }

    private fun observeCurrentCity() {
        // Each emitted city hides the city error and is kept for submit; a null emission blanks
        // the label and clears selectedCity.
        currentCityViewModel.item.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.currentCityError).gone()
            requireView().findViewById<TextView>(R.id.currentCity).text = it?.verboseName
            selectedCity = it
        })
    }

    private fun observeCities() {
        // Names are joined with the default ", " separator and a null name becomes an empty
        // string, so cities A and an unnamed one show as "A, ".
        multipleCityViewModel.items.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.willingToRelocate).text =
                it?.joinToString { "${it.name ?: ""}" }
            cities = it
        })
    }

    private fun submitForm() {
        // Old errors are hidden first so only the failures of this attempt remain visible.
        requireView().findViewById<TextView>(R.id.levelOfEducationError).gone()
        requireView().findViewById<TextView>(R.id.currentCityError).gone()

        // Both fields are checked separately so both errors can appear together; nothing is saved
        // in this branch.
        if (viewModel.getSelectedOption() == null || selectedCity == null) {
            if (viewModel.getSelectedOption() == null) {
                requireView().findViewById<TextView>(R.id.levelOfEducationError).show()
            }

            if (selectedCity == null) {
                requireView().findViewById<TextView>(R.id.currentCityError).show()
            }
        } else {
            // Arguments are positional: degree code, graduation year (not checked locally and
            // possibly null), city id, relocation ids with missing ids sent as 0, and the
            // open-to-all flag.
            val data = OnboardingDataV2(
                viewModel.getSelectedOption()?.degree,
                viewModel.getSelectedIndex(),
                selectedCity?.id,
                cities?.map { it.id ?: 0 },
                requireView().findViewById<AppCompatCheckBox>(R.id.openToAllCities).isChecked
            )
            // The communication preference is passed beside the form data rather than inside it.
            viewModel.saveProfile(data,  requireView().findViewById<CheckBox>(R.id.communicationSettingCheckBox).isChecked)
        }
    }

    private fun observeWelcomeText() {
        // The name is substituted into the WelcomeX format string each time it changes.
        viewModel.getFirstName().observe(this, Observer { name ->
            requireView().findViewById<TextView>(R.id.welcomeText).text =
                resources.getString(R.string.WelcomeX, name)
        })
    }

    private fun observeErrors() {
        // Observed with the view lifecycle, and any error hides the progress bar first. A non-null
        // second holds field errors, and only the first message per field is shown under its
        // label; otherwise a generic save-failure dialog appears.
        viewModel.getErrorStateLiveData().observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ProgressBar>(R.id.loading).gone()
            if (it?.second != null) {
                it.second?.highestEducation?.let { messages -> messages.firstOrNull() }?.let { errorMessage ->
                    requireView().findViewById<TextView>(R.id.levelOfEducationError).text =
                        errorMessage
                    requireView().findViewById<TextView>(R.id.levelOfEducationError).show()
                }

                it.second?.highestEducationGradYear?.let { messages -> messages.firstOrNull() }?.let { errorMessage ->
                    requireView().findViewById<TextView>(R.id.graduationYearError).text = errorMessage
                    requireView().findViewById<TextView>(R.id.graduationYearError).show()
                }
            } else {
                context?.let { ctx ->
                    val alertDialogBuilder = AlertDialog.Builder(ctx)
                    alertDialogBuilder.setMessage(getString(R.string.TalentMarketplaceErrorSavingOnboarding))
                    alertDialogBuilder.setPositiveButton(getString(R.string.ok), null)
                    alertDialogBuilder.show()
                }
            }
        })
    }

    private fun observeDegrees() {
        // LOADING shows the progress bar and SUCCESS with data rebuilds the degree spinner; any
        // other status is ignored here, leaving the bar as it was.
        viewModel.getUserInfoStateLiveData().observe(this, Observer {
            when (it?.status) {
                ResultStatus.LOADING -> requireView().findViewById<ProgressBar>(R.id.loading).show()
                ResultStatus.SUCCESS -> {

                    requireView().findViewById<ProgressBar>(R.id.loading).gone()

                    val data = it?.data
                    if (data != null) {
                        requireView().findViewById<ProgressBar>(R.id.loading).gone()
                        requireView().findViewById<ErrorView>(R.id.error).gone()
                        this.degrees = data

                        val list = data.map {
                            it.displayName
                        }.toMutableList()

                        // The prompt keeps spinner positions one ahead of degrees indexes, which
                        // the restore step below relies on.
                        list.add(0, getString(R.string.MM_PLEASE_SELECT))

                        val dataAdapter = ArrayAdapter(
                            context ?: requireView().findViewById<Spinner>(R.id.degreeSpinner).context,
                            android.R.layout.simple_list_item_1,
                            list
                        )
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        requireView().findViewById<Spinner>(R.id.degreeSpinner).adapter =
                            dataAdapter

                        // Restores a previously chosen degree: with degrees [A, B, C] and B
                        // stored, indexOf gives 1 and the spinner moves to position 2; an
                        // unmatched degree gives -1 + 1 = 0, the prompt.
                        viewModel.getSelectedOption()?.let { degreeChoices ->
                            requireView().findViewById<Spinner>(R.id.degreeSpinner)
                                .setSelection(this.degrees?.indexOf(degreeChoices)?.plus(1) ?: 0)
                        }

                        // Runs only when a year is stored, and restores by the saved spinner
                        // position rather than by the year, falling back to the prompt.
                        viewModel.getSelectedIndex()?.toInt()?.let { selectedIndex ->
                            requireView().findViewById<Spinner>(R.id.graduationYearSpinner)
                                .setSelection(viewModel.getLastIndex() ?: 0)
                        }
                    }
                }
                else -> {}
            }
        })
    }

    private fun observeLoading() {
        // Save progress drives the bar: LOADING shows it and any other status, including null,
        // hides it.
        viewModel.getSaveStateLiveData().observe(this, Observer {
            if (it?.status == ResultStatus.LOADING) {
                requireView().findViewById<ProgressBar>(R.id.loading).show()
            } else {
                requireView().findViewById<ProgressBar>(R.id.loading).gone()
            }
        })
    }
}

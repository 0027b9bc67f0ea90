/*
 * Runs onboarding as an MVI activity: the user picks a degree, a graduation year, a current city
 * and cities they would relocate to, then submits them to the presenter. The degree list arrives
 * through `render` and is kept in `degreeChoices`, and the degree spinner's listener resolves
 * selections against that list. The two city pickers open `FrameActivity` for a result, and their
 * answers come back in `onActivityResult`. A submit click emits an `OnboardingDataV2` from the
 * collected fields, and a completed state moves on to `FlowControlActivity`.
 */
package com.evsatia.client.presentation.onboarding.onboardingV2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.hannesdorfmann.mosby3.mvi.MviActivity
import com.evsatia.client.R
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.profile.City
import com.evsatia.client.ui.activities.FrameActivity
import com.evsatia.client.ui.flowControl.FlowControlActivity
import com.evsatia.client.view.citySearch.CurrentCitySearchFragment
import com.evsatia.client.view.citySearch.MultipleCitySearchFragment
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_onboarding_v2.*
import kotlinx.android.synthetic.main.fragment_onboarding_v2.currentCity as currentCityLabel
import java.util.ArrayList
import java.util.Calendar

class OnboardingFragmentV2 : MviActivity<OnboardingV2View, OnboardingV2Presenter>(), OnboardingV2View {
    /**
     * The request codes tell `onActivityResult` which picker answered, so the two values must
     * differ.
     */
    val cityRequestCode = 123
    val relocationRequestCode = 345

    private var currentCity: City? = null
    private var relocationCities: ArrayList<City>? = null
    private var selectedDegree: DegreeChoices? = null
    /**
     * Filled by `render`; spinner position p shows element p - 1, because a prompt sits at
     * position 0.
     */
    private var degreeChoices: List<DegreeChoices>? = null
    private var graduationYear: Int? = null
    /**
     * Kept so `onResume` can restore the year spinner to the same entry.
     */
    private var selectedGraduationYearPosition: Int? = null


    /**
     * Each submit click either emits one `OnboardingDataV2` or emits nothing; the emitter is never
     * completed. Graduation year may be null, and `desiredCities` is null if no relocation result
     * has arrived.
     */
    override fun observeEvents(): Observable<OnboardingDataV2> {
        return Observable.create { emitter ->
            submit.setOnClickListener {
                // A degree is required: without one, the label turns red and nothing is sent.
                if (selectedDegree == null) {
                    levelOfEducation.setTextColor(ContextCompat.getColor(this@OnboardingFragmentV2, android.R.color.holo_red_dark))
                } else {
                    emitter.onNext(OnboardingDataV2(
                            degree = selectedDegree?.degree,
                            graduationYear = graduationYear,
                            currentCity = currentCity?.id,
                            desiredCities = relocationCities?.map { it.id ?: 0 },
                            willingToRelocate = openToAllCities.isChecked
                    ))
                }
            }
        }
    }

    /**
     * Example: with three cities the text is the template filled with the first city's name and 2;
     * with one city it is that city's name.
     */
    private fun updateRelocationText() {
        val relocations = relocationCities
        // Null means no relocation result has arrived yet, so the existing text is kept.
        if (relocations != null) {
            when (relocations.size) {
                0 -> willingToRelocate.text = getString(R.string.no_relocation)
                1 -> willingToRelocate.text = relocations[0].verboseName
                else ->
                    willingToRelocate.text = getString(
                            R.string.extra_cities_template,
                            relocations[0].verboseName,
                            relocations.size - 1
                    )
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled pickers change nothing, so earlier choices survive.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cityRequestCode) {
                // A missing extra, or one that is not a `City`, gives null; this clears both the
                // stored city and the label.
                currentCity = data?.getSerializableExtra("result") as? City
                currentCityLabel.text = currentCity?.verboseName
            } else if (requestCode == relocationRequestCode) {
                // A missing list makes `relocationCities` null, and `updateRelocationText` then
                // leaves the old text in place.
                relocationCities = data?.getParcelableArrayListExtra("result")
                updateRelocationText()

            }
        }
    }

    /**
     * `gone` frees the view's layout space, while `hide` keeps it.
     */
    fun View.gone() {
        this.visibility = View.GONE
    }

    fun View.hide() {
        this.visibility = View.INVISIBLE
    }

    fun View.show() {
        this.visibility = View.VISIBLE
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_onboarding_v2)

        // Position 0 is the prompt and position p > 0 is year 1949 + p; for example, position 1 is
        // 1950 and position 51 is 2000. The list ends eight years after the current year.
        val years = mutableListOf<String>()

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        val prompt = resources.getString(R.string.educationGraduationDate)

        years.add(prompt)

        for (i in 1950..currentYear + 8) {
            years.add(i.toString())
        }
        val yearAdapter = ArrayAdapter(this@OnboardingFragmentV2, android.R.layout.simple_list_item_1, years)
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        graduationYearSpinner.adapter = yearAdapter
        currentCityLabel.setOnClickListener {
            val detailViewIntent = Intent(this@OnboardingFragmentV2, FrameActivity::class.java)
            detailViewIntent.putExtra("gotoTarget", CurrentCitySearchFragment.TAG)
            startActivityForResult(detailViewIntent, cityRequestCode)
        }

        willingToRelocate.setOnClickListener {
            val detailViewIntent = Intent(this@OnboardingFragmentV2, FrameActivity::class.java)
            detailViewIntent.putExtra("gotoTarget", MultipleCitySearchFragment.TAG)
            startActivityForResult(detailViewIntent, relocationRequestCode)
        }

        // Position 0 is the "choose" prompt that `render` prepends. Picking it clears the degree
        // and disables the year spinner.
        degreeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                val id = parent?.getItemAtPosition(pos)
                (id as? String)?.let { degree ->
                    if (pos == 0) {
                        selectedDegree = null
                        graduationYearSpinner.isEnabled = false
                    } else {
                        // Resets the red highlight that a failed submit applied.
                        levelOfEducation.setTextColor(ContextCompat.getColor(degreeSpinner.context, android.R.color.black))
                        graduationYearSpinner.isEnabled = true
                        // the spinner lists display names, so match on those
                        selectedDegree = degreeChoices?.find { it.displayName == degree }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Position 0 is the prompt, which clears both the year and the saved position.
        graduationYearSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                val year = parent?.getItemAtPosition(pos)
                (year as? String)?.let { year ->
                    if (pos == 0) {
                        graduationYear = null
                        selectedGraduationYearPosition = null
                    }
                    else {
                        // `toInt` cannot fail here, because every entry past the prompt is a
                        // number string built in `onCreate`.
                        graduationYear = year.toInt()
                        selectedGraduationYearPosition = pos
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Maps the degree back to its spinner position. At list index 2 it selects position 3; if
        // it is not in the list, `indexOf` gives -1 and +1 selects the prompt.
        selectedDegree?.let {
            // offset by one for the prompt entry at position 0
            degreeSpinner.setSelection(degreeChoices?.indexOf(it)?.plus(1) ?: 0)
        }
        selectedGraduationYearPosition?.let {
            graduationYearSpinner.setSelection(it)
        }
    }

    /**
     * Emits a single `true` and then completes.
     */
    override fun observeLoading(): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * Each non-null part of the state is handled on its own, in this order, so one state can show
     * errors and items together.
     */
    override fun render(state: OnboardingV2State) {

        state.error?.let { error ->
            loading.gone()
            // `second` holds per-field messages. Only the first message for each field is shown,
            // and without any field errors a general dialog appears instead.
            val errors = error.second
            if (errors != null) {
                val degreeErrors = errors.highestEducation?.firstOrNull()
                val gradErrors = errors.highestEducationGradYear?.firstOrNull()

                degreeErrors?.let {
                    levelOfEducationError.text = degreeErrors
                    levelOfEducationError.show()
                }
                gradErrors?.let {
                    graduationYearError.text = gradErrors
                    graduationYearError.show()
                }
            } else {
                val alert = android.support.v7.app.AlertDialog.Builder(this)
                alert.setMessage(getString(R.string.about_message))
                alert.setPositiveButton(getString(R.string.ok_button), null)
                alert.show()
            }
        }


        // Any non-null value shows the loading indicator, including false.
        if (state.loading != null) {
            loading.show()
            error.gone()
        }

        state.source?.let {
            if (!it.firstName.isNullOrEmpty()) {
                welcomeText.text = getString(R.string.welcome_with_name, it.firstName)
            } else {
                welcomeText.text = getString(R.string.welcome)
            }
        }

        // Rebuilds the degree adapter with the prompt inserted at index 0, so that spinner
        // positions line up with the offset used in `onResume` and the listener.
        state.items?.let {
            loading.gone()
            error.gone()
            degreeChoices = it
            val dataAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, it.map { it.displayName }.toMutableList().apply { add(0, getString(R.string.choose)) })
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            degreeSpinner.adapter = dataAdapter
        }

        // `finish` takes this screen off the back stack, so Back from the next screen does not
        // return to onboarding.
        state.complete?.let {
            error.gone()
            loading.gone()
            levelOfEducationError.hide()
            graduationYearError.hide()
            startActivity(Intent(this@OnboardingFragmentV2, FlowControlActivity::class.java))
            finish()
        }
    }

    /**
     * The presenter is taken from the application's injector rather than created here.
     */
    override fun createPresenter() = BaseApplication.buildInjector().onboardingV2ViewModel
}

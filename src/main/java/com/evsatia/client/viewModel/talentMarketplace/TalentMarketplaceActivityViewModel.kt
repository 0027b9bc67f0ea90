/*
 * Drives the step-by-step talent marketplace screens: it watches the onboarding step from the
 * repository, turns each category into a fragment to show, and publishes that fragment with a
 * direction through navigationEvents, while currentStep holds the step counter. Fragment view
 * models forward their navigation requests to navigateTo here, so every step change passes through
 * one place.
 */
package com.evsatia.client.viewModel.talentMarketplace

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.evsatia.client.core.OnboardingRepository
import com.evsatia.client.repository.category.QuestionCategory
import com.evsatia.client.util.NavigationTarget
import com.evsatia.client.view.talentMarketplace.CachedViewFragment
import com.evsatia.client.view.talentMarketplace.TalentMarketplaceEducationFragment
import com.evsatia.client.view.talentMarketplace.registration.ExperienceFragment
import com.evsatia.client.view.talentMarketplace.skills.TalentMarketplaceSkillsFragment
import io.reactivex.functions.Consumer
import javax.inject.Inject

class TalentMarketplaceActivityViewModel @Inject constructor(
        private val profileManager: OnboardingRepository
) : ViewModel() {

    /**
     * Used with NoOpErrorConsumer so the subscription neither acts on the mapped values nor
     * crashes when the stream fails.
     */
    private object NoOpResultConsumer : Consumer<Unit> {
        override fun accept(t: Unit) {
            // The emitted value is ignored.
        }
    }

    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Errors are ignored.
        }
    }

    @SuppressLint("CheckResult")
    private fun observeFlowSelection() {
        // Each category is shown with step 0, so navigateTo never moves the counter here; SKILL
        // and WORK_EXPERIENCE first set it directly to 1 and 2, GENERAL leaves it as it is, and
        // any other category publishes a null destination.
        profileManager.onboardingStep
                .map {
                    when (it) {
                        QuestionCategory.GENERAL -> {
                            navigateTo(TalentMarketplaceEducationFragment(), 0)
                        }
                        QuestionCategory.SKILL -> {
                            currentStep.setValue(1)
                            navigateTo(TalentMarketplaceSkillsFragment(), 0)
                        }
                        QuestionCategory.WORK_EXPERIENCE -> {
                            currentStep.setValue(2)
                            navigateTo(ExperienceFragment(), 0)
                        }

                        else -> navigateTo(null, 0)
                    }
                }
                .subscribe(NoOpResultConsumer, NoOpErrorConsumer)
    }

    private val navigationEvents = MutableLiveData<Pair<CachedViewFragment?, NavigationTarget>>()
    private val currentStep = MutableLiveData<Int>()

    /**
     * This block must stay below the two LiveData fields, because Kotlin runs initializers in
     * declaration order and observeFlowSelection may emit at once and write to them.
     */
    init {
        currentStep.setValue(0)
        observeFlowSelection()
    }

    fun getNavigationEvents(): LiveData<Pair<CachedViewFragment?, NavigationTarget>> = navigationEvents

    fun getStepLiveData(): LiveData<Int> = currentStep

    fun goBack() {
        currentStep.setValue(currentStep.getValue()?.minus(1))
    }

    /**
     * The sign of step picks the direction: negative subtracts one and sends BACK, positive adds
     * one and sends TOP, and zero keeps the counter and sends FORWARD; for example, a counter at 1
     * with step 1 becomes 2 and sends TOP.
     */
    fun navigateTo(destination: CachedViewFragment?, step: Int) {
        var navigationTarget = NavigationTarget.FORWARD
        if (step < 0) {
            currentStep.setValue(currentStep.getValue()?.minus(1))
            navigationTarget = NavigationTarget.BACK
        } else if (step > 0) {
            currentStep.setValue(currentStep.getValue()?.plus(1))
            navigationTarget = NavigationTarget.TOP
        }

        navigationEvents.setValue(Pair(destination, navigationTarget))
    }
}

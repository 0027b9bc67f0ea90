/*
 * Acts as a generic host for a single fragment. onCreate reads the "gotoTarget" string extra, maps
 * it to a new fragment instance and passes the whole extras bundle to that fragment as its
 * arguments. It then places the fragment in R.id.frame_layout, tagged with the same key. Launching
 * it therefore needs an intent with extras: a null bundle closes the activity at once, and a
 * missing or unknown key crashes it.
 */
package com.evsatia.client.ui.activities

import android.os.Bundle
import android.support.v4.app.Fragment
import com.evsatia.client.R
import com.evsatia.client.presentation.EvsatiaActivity
import com.evsatia.client.presentation.applications.list.ApplicationListFragment
import com.evsatia.client.presentation.applications.singleApplication.SingleApplicationFragment
import com.evsatia.client.presentation.applications.sorting.SortingRecommendationFragment
import com.evsatia.client.presentation.careers.details.CareerDetailsFragment
import com.evsatia.client.presentation.careers.list.CareerListFragment
import com.evsatia.client.presentation.exitScreen.feedback.FeedbackFragment
import com.evsatia.client.presentation.exitScreen.search.category.CategorySearchFragment
import com.evsatia.client.presentation.exitScreen.search.provider.ProviderSearchFragment
import com.evsatia.client.presentation.exitScreen.search.region.RegionSearchFragment
import com.evsatia.client.presentation.exitScreen.search.skill.SkillSearchFragment
import com.evsatia.client.presentation.games.instructions.GameTipsFragment
import com.evsatia.client.presentation.games.list.PostGamesGamesFragment
import com.evsatia.client.presentation.games.play.PlayGamesFragment
import com.evsatia.client.presentation.jobs.details.JobDetailFragment
import com.evsatia.client.presentation.jobs.details.JobDetailFragment2
import com.evsatia.client.presentation.jobs.details.JobDetailFragment3
import com.evsatia.client.presentation.jobs.filter.FilterJobsFragment
import com.evsatia.client.presentation.onboarding.UnattachedOrdersFragment
import com.evsatia.client.presentation.onboarding.gameInstructions.PreGameInstructionsFragment
import com.evsatia.client.presentation.profile.edit.ProfileEditFragment
import com.evsatia.client.presentation.profile.editEducation.EditEducationFragment
import com.evsatia.client.presentation.profile.editPosition.EditPositionFragment
import com.evsatia.client.presentation.profile.search.DetailSearchFragment
import com.evsatia.client.presentation.profile.search.MultipleCitySearchFragment
import com.evsatia.client.presentation.profile.search.MultipleCountrySearchFragment
import com.evsatia.client.presentation.profile.search.NameSearchFragment
import com.evsatia.client.presentation.profile.search.SearchFragmentForItems
import com.evsatia.client.presentation.profile.search.VerboseNameSearchFragment
import com.evsatia.client.presentation.video.playQuestions.question.QuestionFragment
import com.evsatia.client.presentation.video.preinterview.instructions.InstructionsFragment
import com.evsatia.client.view.accessibility.AccessibilityFragment
import com.evsatia.client.view.navigation.WelcomeFragment
import com.evsatia.client.view.talentMarketplace.skills.TalentMarketplaceSkillsFragment

/**
 * Hosts the fragment named by the "gotoTarget" extra of the starting intent.
 */
class FrameActivity : EvsatiaActivity() {

    /**
     * Runs again on every recreation, such as a rotation. The key lookup and fragment construction
     * repeat each time, even though the transaction is committed only on the first creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame)
        // The return matters: finish only schedules the close, so without it onCreate would carry
        // on and the key lookup below would throw.
        if (intent.extras == null) {
            finish()
            return
        }
        // what to load
        val gotoTarget = intent.extras?.getString("gotoTarget")
        // Declared without a value; every branch below assigns it exactly once and the else branch
        // throws, which satisfies Kotlin's definite-assignment check.
        val fragment: Fragment
        // Matching is by exact string. Several keys differ from the class they open, such as
        // "EvsatiaFragment" opening CareerListFragment, so callers must send the key, not the
        // class name. An unknown or missing key throws rather than leaving an empty frame.
        when (gotoTarget) {
            "PreGameInstructionsFragmentV2" -> fragment = GameTipsFragment()
            "PreGameInstrucFragment" -> fragment = PreGameInstructionsFragment()
            "EvsatiaFragment" -> fragment = CareerListFragment()
            "JobDetailFragment" -> fragment = JobDetailFragment()
            "JobDetailFragment2" -> fragment = JobDetailFragment2()
            "JobDetailFragment3" -> fragment = JobDetailFragment3()
            "FilterJobsFragment" -> fragment = FilterJobsFragment()
            "CareerDetailsFragment" -> fragment = CareerDetailsFragment()
            "ProfileEditFragment" -> fragment = ProfileEditFragment()
            "EditPositionFragment" -> fragment = EditPositionFragment()
            "EditEducationFragment" -> fragment = EditEducationFragment()
            "CompanySearchFragment" -> fragment = SearchFragmentForItems()
            "SchoolSearchFragment" -> fragment = NameSearchFragment()
            "DegreeSearchFragment" -> fragment = DetailSearchFragment()
            // Several keys come from constants on the fragment classes rather than from literals,
            // so the sender must use the same constant. Branches are tested in order, so if a
            // constant ever equals an earlier literal, the earlier branch wins.
            UnattachedOrdersFragment.TAG -> fragment = UnattachedOrdersFragment()
            "PlayGamesFragment" -> fragment = PlayGamesFragment()
            "PostGamesGamesFragment" -> fragment = PostGamesGamesFragment()
            "ApplicationListFragment" -> fragment = ApplicationListFragment()
            "SingleAppFragment" -> fragment = SingleApplicationFragment()
            WelcomeFragment.TAG -> fragment = WelcomeFragment()
            "ResidenceSearchFragment" -> fragment = VerboseNameSearchFragment()
            "EthnicitySelectFragment" -> fragment = CategorySearchFragment()
            "RegionalEthnicitySelectFragment" -> fragment = RegionSearchFragment()
            "SubEthnicitySelectFragment" -> fragment = SkillSearchFragment()
            "FeedbackFragment" -> fragment = FeedbackFragment()
            "SchoolSelectFragment" -> fragment = ProviderSearchFragment()
            "WhatToExpectFragment" -> fragment = InstructionsFragment()
            SortingRecommendationFragment.tag -> fragment = SortingRecommendationFragment()
            MultipleCitySearchFragment.fragmentTag -> fragment = MultipleCitySearchFragment()
            MultipleCountrySearchFragment.fragmentTag -> fragment = MultipleCountrySearchFragment()
            // A function call, evaluated only when no earlier branch has matched.
            QuestionFragment.tag() -> fragment = QuestionFragment()
            "AccessibilityFragmentV2" -> fragment = AccessibilityFragment()
            "OnboardingSkillFragment" -> fragment = TalentMarketplaceSkillsFragment()
            else -> throw RuntimeException("Invalid goto target: " + gotoTarget)
        }
        // The fragment gets the whole bundle, gotoTarget included, so any extra the caller puts on
        // the intent is visible through the fragment's arguments.
        fragment.arguments = intent.extras
        val transaction = supportFragmentManager.beginTransaction()
        // Tagging with the key lets other code find this fragment through findFragmentByTag using
        // the same string; replace also removes any fragment already in the frame.
        transaction.replace(R.id.frame_layout, fragment, gotoTarget)
        // After a recreation, the fragment manager restores the previous fragment on its own, so
        // committing again would stack a second copy. In that case the freshly built fragment and
        // transaction are simply dropped.
        if (savedInstanceState == null) transaction.commit()
    }

}

package com.evsatia.client.di.injectors;

import com.evsatia.client.view.talentMarketplace.skills.OnboardingSkillJobSelectionFragment;

import dagger.android.AndroidInjector;

/**
 * Injects dependencies into OnboardingSkillJobSelectionFragment
 */
public interface SkillsListActivityInjector extends AndroidInjector<OnboardingSkillJobSelectionFragment> {
  /**
   * Factory Dagger uses to build this injector for each OnboardingSkillJobSelectionFragment.
   */
  interface Builder extends AndroidInjector.Factory<OnboardingSkillJobSelectionFragment> { }
}

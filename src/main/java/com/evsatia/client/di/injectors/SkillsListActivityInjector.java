/*
 * Dagger subcomponent bound to OnboardingSkillJobSelectionFragment; its nested Builder lets
 * dagger.android seed it with the fragment instance before building it and injecting.
 */
package com.evsatia.client.di.injectors;

import com.evsatia.client.view.talentMarketplace.skills.OnboardingSkillJobSelectionFragment;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

/**
 * Injects dependencies into OnboardingSkillJobSelectionFragment
 */
@Subcomponent
public interface SkillsListActivityInjector extends AndroidInjector<OnboardingSkillJobSelectionFragment> {
  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<OnboardingSkillJobSelectionFragment> {}
}

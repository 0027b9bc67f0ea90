package com.evsatia.client.view.talentMarketplace.skills;

import com.evsatia.client.di.ViewModelFactory;

public final class SkillsStepOneMembersInjector implements dagger.MembersInjector<OnboardingSkillJobSelectionFragment> {
    /**
     * Fills OnboardingSkillJobSelectionFragment's viewModelProviderFactory directly, with no
     * validation.
     */
    public static void injectDependency(OnboardingSkillJobSelectionFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProvider = viewModelFactory;
    }
}

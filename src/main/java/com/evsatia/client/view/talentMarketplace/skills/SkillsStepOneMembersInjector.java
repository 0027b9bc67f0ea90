package com.evsatia.client.view.talentMarketplace.skills;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

/**
 * Fills the viewModelProvider field of an OnboardingSkillJobSelectionFragment with a
 * ViewModelFactory. injectMembers asks the provider kept since construction for a factory on each
 * call and passes it to injectDependency. injectDependency can also take a factory supplied
 * directly.
 */
public final class SkillsStepOneMembersInjector implements dagger.MembersInjector<OnboardingSkillJobSelectionFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public SkillsStepOneMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(OnboardingSkillJobSelectionFragment instance) {
        // The fragment's field stays unset until this runs, so the fragment must be injected
        // before it uses the factory.
        injectDependency(instance, viewModelFactoryProvider.get());
    }

    /**
     * Fills OnboardingSkillJobSelectionFragment's viewModelProvider directly, with no
     * validation.
     */
    public static void injectDependency(OnboardingSkillJobSelectionFragment instance, ViewModelFactory viewModelFactory) {
        // A repeated call overwrites the earlier factory.
        instance.viewModelProvider = viewModelFactory;
    }
}

package com.evsatia.client.view.talentMarketplace.skills;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

/**
 * Sets the viewModelProviderFactory field of a SkillSelectionFragment from a ViewModelFactory
 * provider. injectMembers pulls one factory per call and hands it to the static injectDependency,
 * which assigns the field.
 */
public final class SkillsStepTwoMembersInjector implements dagger.MembersInjector<SkillSelectionFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public SkillsStepTwoMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(SkillSelectionFragment instance) {
        // A failure in get() propagates and leaves the field untouched.
        injectDependency(instance, viewModelFactoryProvider.get());
    }

    public static void injectDependency(SkillSelectionFragment instance, ViewModelFactory viewModelFactory) {
        // No null check, and a repeated call replaces the earlier factory.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}

package com.evsatia.client.view.talentMarketplace.skills;

import com.evsatia.client.di.ViewModelFactory;

public final class SkillsStepTwoMembersInjector implements dagger.MembersInjector<SkillSelectionFragment> {
    /**
     * Targets SkillSelectionFragment; the given factory, even null, replaces the field.
     */
    public static void injectDependency(SkillSelectionFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}

package com.evsatia.client.view.talentMarketplace.registration;

import com.evsatia.client.di.ViewModelFactory;

public final class ExperienceFragment_MembersInjector implements dagger.MembersInjector<ExperienceFragment> {
    /**
     * Depends on the field name viewModelFactory; renaming it in the fragment breaks this.
     */
    public static void injectDependency(ExperienceFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactoryProvider = viewModelFactory;
    }
}

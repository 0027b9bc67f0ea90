package com.evsatia.client.view.citySearch;

import com.evsatia.client.di.ViewModelFactory;

public final class ProfileStepTwoMembersInjector implements dagger.MembersInjector<MultipleCitySearchFragment> {
    /**
     * Targets MultipleCitySearchFragment and assigns viewModelProviderFactory directly, even a
     * null one.
     */
    public static void injectDependency(MultipleCitySearchFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}

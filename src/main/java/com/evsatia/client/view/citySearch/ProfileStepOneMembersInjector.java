package com.evsatia.client.view.citySearch;

import com.evsatia.client.di.ViewModelFactory;

public final class ProfileStepOneMembersInjector implements dagger.MembersInjector<CurrentCitySearchFragment> {
    /**
     * Fills CurrentCitySearchFragment; its field is overwritten without any checks.
     */
    public static void injectDependency(CurrentCitySearchFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}

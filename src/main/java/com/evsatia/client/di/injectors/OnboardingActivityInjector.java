package com.evsatia.client.di.injectors;

import com.evsatia.client.view.citySearch.CurrentCitySearchFragment;

import dagger.android.AndroidInjector;

/**
 * Injects dependencies into CurrentCitySearchFragment
 */
public interface OnboardingActivityInjector extends AndroidInjector<CurrentCitySearchFragment> {
    /**
     * Factory Dagger uses to build this injector for each CurrentCitySearchFragment.
     */
    interface Builder extends AndroidInjector.Factory<CurrentCitySearchFragment> { }
}

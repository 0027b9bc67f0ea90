/*
 * Dagger subcomponent bound to CurrentCitySearchFragment; the nested Builder lets dagger.android
 * seed it with the fragment instance, then build and inject.
 */
package com.evsatia.client.di.injectors;

import com.evsatia.client.view.citySearch.CurrentCitySearchFragment;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

/**
 * Injects dependencies into CurrentCitySearchFragment
 */
@Subcomponent
public interface OnboardingActivityInjector extends AndroidInjector<CurrentCitySearchFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<CurrentCitySearchFragment> {}
}

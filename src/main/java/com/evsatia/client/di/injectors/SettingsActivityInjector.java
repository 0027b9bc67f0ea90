/*
 * Dagger subcomponent bound to MultipleCitySearchFragment; the nested Builder lets dagger.android
 * seed it with the fragment instance, then build and inject.
 */
package com.evsatia.client.di.injectors;

import com.evsatia.client.view.citySearch.MultipleCitySearchFragment;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

/**
 * Injects dependencies into MultipleCitySearchFragment
 */
@Subcomponent
public interface SettingsActivityInjector extends AndroidInjector<MultipleCitySearchFragment> {
  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<MultipleCitySearchFragment> {}
}

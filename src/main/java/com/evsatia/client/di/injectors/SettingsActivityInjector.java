package com.evsatia.client.di.injectors;

import com.evsatia.client.view.citySearch.MultipleCitySearchFragment;

import dagger.android.AndroidInjector;

/**
 * Injects dependencies into MultipleCitySearchFragment
 */
public interface SettingsActivityInjector extends AndroidInjector<MultipleCitySearchFragment> {
  /**
   * Factory Dagger uses to build this injector for each MultipleCitySearchFragment.
   */
  interface Builder extends AndroidInjector.Factory<MultipleCitySearchFragment> { }
}

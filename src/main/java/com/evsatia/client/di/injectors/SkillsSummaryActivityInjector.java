package com.evsatia.client.di.injectors;

import com.evsatia.client.view.talentMarketplace.skills.SkillSelectionFragment;

import dagger.android.AndroidInjector;

/**
 * Injects dependencies into SkillSelectionFragment
 */
public interface SkillsSummaryActivityInjector extends AndroidInjector<SkillSelectionFragment> {
  /**
   * Factory Dagger uses to build this injector for each SkillSelectionFragment.
   */
  interface Builder extends AndroidInjector.Factory<SkillSelectionFragment> { }
}

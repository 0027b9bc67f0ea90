package com.evsatia.client.di.injectors;

import com.evsatia.client.view.talentMarketplace.skills.TalentMarketplaceSkillsFragment;

import dagger.android.AndroidInjector;

/**
 * Injects dependencies into TalentMarketplaceSkillsFragment
 */
public interface SkillDetailActivityInjector extends AndroidInjector<TalentMarketplaceSkillsFragment> {
  /**
   * Factory Dagger uses to build this injector for each TalentMarketplaceSkillsFragment.
   */
  interface Builder extends AndroidInjector.Factory<TalentMarketplaceSkillsFragment> { }
}

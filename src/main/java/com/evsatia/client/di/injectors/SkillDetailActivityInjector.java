/*
 * Dagger subcomponent bound to TalentMarketplaceSkillsFragment; its nested Builder lets
 * dagger.android seed it with the fragment instance before building it and injecting.
 */
package com.evsatia.client.di.injectors;

import com.evsatia.client.view.talentMarketplace.skills.TalentMarketplaceSkillsFragment;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

/**
 * Injects dependencies into TalentMarketplaceSkillsFragment
 */
@Subcomponent
public interface SkillDetailActivityInjector extends AndroidInjector<TalentMarketplaceSkillsFragment> {
  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<TalentMarketplaceSkillsFragment> {}
}

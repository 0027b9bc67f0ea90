/*
 * Dagger subcomponent bound to SkillSelectionFragment; the nested Builder lets dagger.android seed
 * it with the fragment instance, then build and inject.
 */
package com.evsatia.client.di.injectors;

import com.evsatia.client.view.talentMarketplace.skills.SkillSelectionFragment;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

/**
 * Injects dependencies into SkillSelectionFragment
 */
@Subcomponent
public interface SkillsSummaryActivityInjector extends AndroidInjector<SkillSelectionFragment> {
  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<SkillSelectionFragment> {}
}

/*
 * Dagger factory that supplies a SkillSearchModel from ProvidersModule: get() delegates to
 * provideChecked, which calls createSpeakerCheck on the module on each call and rejects a null
 * result.
 */
package com.evsatia.client.di.providers2;

import com.evsatia.client.search.SkillSearchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalentExperienceFactory implements Factory<SkillSearchModel> {
  private final ProvidersModule module;

  public TalentExperienceFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public SkillSearchModel get() {
    return provideChecked(module);
  }

  public static TalentExperienceFactory create(ProvidersModule module) {
    return new TalentExperienceFactory(module);
  }

  public static SkillSearchModel provideChecked(ProvidersModule instance) {
    SkillSearchModel provided = instance.createSpeakerCheck();
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    Preconditions.checkNotNull(provided,
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}

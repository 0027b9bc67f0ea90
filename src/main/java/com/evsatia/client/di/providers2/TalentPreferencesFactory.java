/*
 * Dagger factory that supplies a SkillSearchState from ProvidersModule: get() delegates to
 * provideChecked, which calls createMicrophoneCheck on the module on each call and rejects a null
 * result.
 */
package com.evsatia.client.di.providers2;

import com.evsatia.client.search.SkillSearchState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalentPreferencesFactory implements Factory<SkillSearchState> {
  private final ProvidersModule module;

  public TalentPreferencesFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public SkillSearchState get() {
    return provideChecked(module);
  }

  public static TalentPreferencesFactory create(ProvidersModule module) {
    return new TalentPreferencesFactory(module);
  }

  public static SkillSearchState provideChecked(ProvidersModule instance) {
    SkillSearchState provided = instance.createMicrophoneCheck();
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    Preconditions.checkNotNull(provided,
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}

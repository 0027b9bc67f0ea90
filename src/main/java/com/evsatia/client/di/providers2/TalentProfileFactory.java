/*
 * Dagger factory that supplies a ResultLiveData from ProvidersModule: get() delegates to
 * provideChecked, which calls createNetworkCheck on the module on each call and rejects a null
 * result.
 */
package com.evsatia.client.di.providers2;

import com.evsatia.client.state.ResultLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalentProfileFactory implements Factory<ResultLiveData> {
  private final ProvidersModule module;

  public TalentProfileFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public ResultLiveData get() {
    return provideChecked(module);
  }

  public static TalentProfileFactory create(ProvidersModule module) {
    return new TalentProfileFactory(module);
  }

  public static ResultLiveData provideChecked(ProvidersModule instance) {
    ResultLiveData provided = instance.createNetworkCheck();
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    Preconditions.checkNotNull(provided,
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}

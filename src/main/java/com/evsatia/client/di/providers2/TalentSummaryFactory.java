/*
 * Dagger factory that supplies a ResultListLiveData from ProvidersModule: get() delegates to
 * provideChecked, which calls createHeadsetCheck on the module on each call and rejects a null
 * result.
 */
package com.evsatia.client.di.providers2;

import com.evsatia.client.state.ResultListLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalentSummaryFactory implements Factory<ResultListLiveData> {
  private final ProvidersModule module;

  public TalentSummaryFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public ResultListLiveData get() {
    return provideChecked(module);
  }

  public static TalentSummaryFactory create(ProvidersModule module) {
    return new TalentSummaryFactory(module);
  }

  public static ResultListLiveData provideChecked(ProvidersModule instance) {
    ResultListLiveData provided = instance.createHeadsetCheck();
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    Preconditions.checkNotNull(provided,
        "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}

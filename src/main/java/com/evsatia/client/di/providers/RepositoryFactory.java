/*
 * Dagger factory that supplies QuestionState. get() forwards the stored NetworkModule to the
 * static provide method, which calls the module's createDeviceChecks and refuses a null result.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.quiz.QuestionState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<QuestionState> {
  private final NetworkModule appModule;

  public RepositoryFactory(NetworkModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public QuestionState get() {
    return provideRepository(appModule);
  }

  public static RepositoryFactory create(NetworkModule appModule) {
    return new RepositoryFactory(appModule);
  }

  public static QuestionState provideRepository(NetworkModule appModule) {
    // This is invoked on every get() without caching. A null return makes the check below throw
    // NullPointerException, so the injection fails immediately.
    QuestionState provideRepository = appModule.createDeviceChecks();
    // Passed through Preconditions.a with the non-@Nullable @Provides message before returning.
    Preconditions.checkNotNull(provideRepository, "Cannot return null from a non-@Nullable @Provides method");
    return provideRepository;
  }
}

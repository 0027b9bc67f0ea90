package com.evsatia.client.viewModel.emailVerification;

import com.evsatia.client.session.SessionStore;
import com.evsatia.client.support.api.ApiManager;

/**
 * Field names do not match the types they carry: verificationRepositoryProvider yields a
 * SessionStore, not a repository type.
 */
public final class EmailVerificationViewModelFactory implements dagger.internal.Factory<EmailVerificationViewModel> {
  private final javax.inject.Provider<ApiManager> supportApiProvider;

  private final javax.inject.Provider<SessionStore> verificationRepositoryProvider;

  public EmailVerificationViewModelFactory(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<SessionStore> verificationRepositoryProvider) {
    this.supportApiProvider = supportApiProvider;
    this.verificationRepositoryProvider = verificationRepositoryProvider;
  }

  public static EmailVerificationViewModelFactory create(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<SessionStore> verificationRepositoryProvider) {
    return new EmailVerificationViewModelFactory(
        supportApiProvider, verificationRepositoryProvider);
  }

  public static EmailVerificationViewModel newInstance(
      ApiManager supportApi, SessionStore verificationRepository) {
    return new EmailVerificationViewModel(supportApi, verificationRepository);
  }

  @Override
  public EmailVerificationViewModel get() {
    // Providers are read in constructor-parameter order, ApiManager first and then SessionStore.
    // Each call builds a new view model.
    return newInstance(supportApiProvider.get(), verificationRepositoryProvider.get());
  }
}

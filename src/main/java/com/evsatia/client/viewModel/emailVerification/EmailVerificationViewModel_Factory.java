/*
 * create and the constructor take the two providers in the same order. get resolves them and hands
 * the values to newInstance, which calls the view model constructor with the ApiManager first and
 * the SessionStore second.
 */
package com.evsatia.client.viewModel.emailVerification;

import com.evsatia.client.session.SessionStore;
import com.evsatia.client.support.api.ApiManager;

/**
 * Field names do not match the types they carry: verificationRepositoryProvider yields a
 * SessionStore, not a repository type.
 */
public final class EmailVerificationViewModel_Factory implements dagger.internal.Factory<EmailVerificationViewModel> {
  /**
   * Supplies the ApiManager passed as the first constructor argument.
   */
  private final javax.inject.Provider<ApiManager> supportApiProvider;

  private final javax.inject.Provider<SessionStore> verificationRepositoryProvider;

  public EmailVerificationViewModel_Factory(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<SessionStore> verificationRepositoryProvider) {
    this.supportApiProvider = supportApiProvider;
    this.verificationRepositoryProvider = verificationRepositoryProvider;
  }

  /**
   * Static twin of the constructor with the same parameter order.
   */
  public static EmailVerificationViewModel_Factory create(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<SessionStore> verificationRepositoryProvider) {
    return new EmailVerificationViewModel_Factory(
        supportApiProvider, verificationRepositoryProvider);
  }

  /**
   * Uses no providers; it serves callers that already hold both dependencies.
   */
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

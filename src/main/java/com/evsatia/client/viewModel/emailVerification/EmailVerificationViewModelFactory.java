package com.evsatia.client.viewModel.emailVerification;

import com.evsatia.client.session.SessionStore;
import com.evsatia.client.support.api.ApiManager;

/**
 * Field names do not match the types they carry: verificationRepositoryProvider yields a
 * SessionStore, not a repository type.
 */
public final class EmailVerificationViewModelFactory implements e.c.c_2<EmailVerificationViewModel> {
  private final g.a.a_2<ApiManager> supportApiProvider;

  private final g.a.a_2<SessionStore> verificationRepositoryProvider;

  public EmailVerificationViewModelFactory(
      g.a.a_2<ApiManager> supportApiProvider,
      g.a.a_2<SessionStore> verificationRepositoryProvider) {
    this.supportApiProvider = supportApiProvider;
    this.verificationRepositoryProvider = verificationRepositoryProvider;
  }

  public static EmailVerificationViewModelFactory create(
      g.a.a_2<ApiManager> supportApiProvider,
      g.a.a_2<SessionStore> verificationRepositoryProvider) {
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

package com.evsatia.client.presentation.onboarding.customerNotice;

import com.evsatia.client.core.PrivacyNoticeRepository;

import dagger.internal.Factory;

/**
 * A new CustomerNoticeViewModel is built on every get(), and the provider is read again each time.
 */
public final class CustomerNoticeViewModelFactory implements Factory<CustomerNoticeViewModel> {
  private final javax.inject.Provider<PrivacyNoticeRepository> sessionProvider;

  public CustomerNoticeViewModelFactory(javax.inject.Provider<PrivacyNoticeRepository> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static CustomerNoticeViewModelFactory create(javax.inject.Provider<PrivacyNoticeRepository> sessionProvider) {
    return new CustomerNoticeViewModelFactory(sessionProvider);
  }

  /**
   * Builds the view model directly from a repository without going through a provider.
   */
  public static CustomerNoticeViewModel newInstance(PrivacyNoticeRepository session) {
    return new CustomerNoticeViewModel(session);
  }

  @Override
  public CustomerNoticeViewModel get() {
    return newInstance(sessionProvider.get());
  }
}

package com.evsatia.client.presentation.onboarding.customerNotice;

import com.evsatia.client.core.PrivacyNoticeRepository;

import e.c.c_2;

/**
 * A new CustomerNoticeViewModel is built on every get(), and the provider is read again each time.
 */
public final class CustomerNoticeViewModelFactory implements c_2<CustomerNoticeViewModel> {
  private final g.a.a_2<PrivacyNoticeRepository> sessionProvider;

  public CustomerNoticeViewModelFactory(g.a.a_2<PrivacyNoticeRepository> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static CustomerNoticeViewModelFactory create(g.a.a_2<PrivacyNoticeRepository> sessionProvider) {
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

/*
 * A dagger Factory around one PrivacyNoticeRepository provider. create stores the provider, and
 * get passes its current value to the static newInstance, which calls the CustomerNoticeViewModel
 * constructor.
 */
package com.evsatia.client.presentation.onboarding.customerNotice;

import com.evsatia.client.core.PrivacyNoticeRepository;

import dagger.internal.Factory;

/**
 * A new CustomerNoticeViewModel is built on every get(), and the provider is read again each time.
 */
public final class CustomerNoticeViewModel_Factory implements Factory<CustomerNoticeViewModel> {
  /**
   * It supplies the PrivacyNoticeRepository. Whether repeated get() calls share one repository
   * depends on how this provider is scoped.
   */
  private final javax.inject.Provider<PrivacyNoticeRepository> sessionProvider;

  public CustomerNoticeViewModel_Factory(javax.inject.Provider<PrivacyNoticeRepository> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static CustomerNoticeViewModel_Factory create(javax.inject.Provider<PrivacyNoticeRepository> sessionProvider) {
    return new CustomerNoticeViewModel_Factory(sessionProvider);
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

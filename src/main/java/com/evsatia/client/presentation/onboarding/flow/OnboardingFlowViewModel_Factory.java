/*
 * A dagger Factory that keeps a SessionManager provider and a PrivacyNoticeRepository provider and
 * passes their values to the static newInstance on each get; create only wraps the constructor.
 */
package com.evsatia.client.presentation.onboarding.flow;

import com.evsatia.client.core.PrivacyNoticeRepository;
import com.evsatia.client.auth.SessionManager;

/**
 * Every get() builds a new OnboardingFlowViewModel and reads both providers again.
 */
public final class OnboardingFlowViewModel_Factory implements dagger.internal.Factory<OnboardingFlowViewModel> {
  /**
   * The field names do not follow the types: repositoryProvider yields the SessionManager and
   * sessionProvider yields the PrivacyNoticeRepository.
   */
  private final javax.inject.Provider<SessionManager> repositoryProvider;
  private final javax.inject.Provider<PrivacyNoticeRepository> sessionProvider;

  public OnboardingFlowViewModel_Factory(javax.inject.Provider<SessionManager> repositoryProvider, javax.inject.Provider<PrivacyNoticeRepository> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static OnboardingFlowViewModel_Factory create(javax.inject.Provider<SessionManager> repositoryProvider, javax.inject.Provider<PrivacyNoticeRepository> sessionProvider) {
    return new OnboardingFlowViewModel_Factory(repositoryProvider, sessionProvider);
  }

  /**
   * The arguments are passed in constructor order, SessionManager first and then
   * PrivacyNoticeRepository.
   */
  public static OnboardingFlowViewModel newInstance(SessionManager repository, PrivacyNoticeRepository session) {
    return new OnboardingFlowViewModel(repository, session);
  }

  @Override
  public OnboardingFlowViewModel get() {
    // Java evaluates the arguments left to right, so the SessionManager is obtained before the
    // PrivacyNoticeRepository whenever both providers create their values lazily.
    return newInstance(repositoryProvider.get(), sessionProvider.get());
  }
}

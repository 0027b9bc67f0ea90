package com.evsatia.client.presentation.onboarding.flow;

import com.evsatia.client.core.PrivacyNoticeRepository;
import com.evsatia.client.auth.SessionManager;

/**
 * Every get() builds a new OnboardingFlowViewModel and reads both providers again.
 */
public final class OnboardingFlowViewModelFactory implements e.c.c_2<OnboardingFlowViewModel> {
  private final g.a.a_2<SessionManager> repositoryProvider;
  private final g.a.a_2<PrivacyNoticeRepository> sessionProvider;

  public OnboardingFlowViewModelFactory(g.a.a_2<SessionManager> repositoryProvider, g.a.a_2<PrivacyNoticeRepository> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static OnboardingFlowViewModelFactory create(g.a.a_2<SessionManager> repositoryProvider, g.a.a_2<PrivacyNoticeRepository> sessionProvider) {
    return new OnboardingFlowViewModelFactory(repositoryProvider, sessionProvider);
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
    return newInstance(repositoryProvider.get(), sessionProvider.get());
  }
}

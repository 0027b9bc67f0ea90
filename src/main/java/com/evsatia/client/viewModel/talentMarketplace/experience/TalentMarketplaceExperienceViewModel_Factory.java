/*
 * Builds TalentMarketplaceExperienceViewModel from an ApiManager and an OnboardingRepository.
 * create keeps the two providers. Each get() asks each provider once and passes the results to
 * newInstance, which calls the view model's constructor with the arguments in the same order. Code
 * that already holds both objects can call newInstance directly and never touches the providers.
 */
package com.evsatia.client.viewModel.talentMarketplace.experience;

import com.evsatia.client.core.OnboardingRepository;
import com.evsatia.client.support.api.ApiManager;

/**
 * Pairs ApiManager with OnboardingRepository. The activity and skills factories take the same
 * OnboardingRepository type.
 */
public final class TalentMarketplaceExperienceViewModel_Factory implements dagger.internal.Factory<TalentMarketplaceExperienceViewModel> {
  private final javax.inject.Provider<ApiManager> supportApiProvider;

  private final javax.inject.Provider<OnboardingRepository> repositoryProvider;

  public TalentMarketplaceExperienceViewModel_Factory(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<OnboardingRepository> repositoryProvider) {
    this.supportApiProvider = supportApiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Only keeps the providers; no dependency is requested until get() is called.
   */
  public static TalentMarketplaceExperienceViewModel_Factory create(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<OnboardingRepository> repositoryProvider) {
    return new TalentMarketplaceExperienceViewModel_Factory(supportApiProvider, repositoryProvider);
  }

  public static TalentMarketplaceExperienceViewModel newInstance(
      ApiManager supportApi, OnboardingRepository repository) {
    // The arguments go straight to the constructor in the same order, ApiManager first.
    return new TalentMarketplaceExperienceViewModel(supportApi, repository);
  }

  @Override
  public TalentMarketplaceExperienceViewModel get() {
    // Returns a new view model on each call. The providers decide whether the dependencies are
    // shared.
    return newInstance(supportApiProvider.get(), repositoryProvider.get());
  }
}

package com.evsatia.client.viewModel.talentMarketplace.experience;

import com.evsatia.client.core.OnboardingRepository;
import com.evsatia.client.support.api.ApiManager;

/**
 * Pairs ApiManager with OnboardingRepository. The activity and skills factories take the same
 * OnboardingRepository type.
 */
public final class TalentMarketplaceExperienceViewModelFactory implements dagger.internal.Factory<TalentMarketplaceExperienceViewModel> {
  private final javax.inject.Provider<ApiManager> supportApiProvider;

  private final javax.inject.Provider<OnboardingRepository> repositoryProvider;

  public TalentMarketplaceExperienceViewModelFactory(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<OnboardingRepository> repositoryProvider) {
    this.supportApiProvider = supportApiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static TalentMarketplaceExperienceViewModelFactory create(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<OnboardingRepository> repositoryProvider) {
    return new TalentMarketplaceExperienceViewModelFactory(supportApiProvider, repositoryProvider);
  }

  public static TalentMarketplaceExperienceViewModel newInstance(
      ApiManager supportApi, OnboardingRepository repository) {
    return new TalentMarketplaceExperienceViewModel(supportApi, repository);
  }

  @Override
  public TalentMarketplaceExperienceViewModel get() {
    // Returns a new view model on each call. The providers decide whether the dependencies are
    // shared.
    return newInstance(supportApiProvider.get(), repositoryProvider.get());
  }
}

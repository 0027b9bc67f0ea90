/*
 * The constructor, or create, stores the OnboardingRepository provider. get reads it, and
 * newInstance wraps the value in a TalentMarketplaceActivityViewModel.
 */
package com.evsatia.client.viewModel.talentMarketplace;

import com.evsatia.client.core.OnboardingRepository;

/**
 * OnboardingRepository is its only dependency.
 */
public final class TalentMarketplaceActivityViewModel_Factory implements dagger.internal.Factory<TalentMarketplaceActivityViewModel> {
  /**
   * Kept as a provider, so the repository is looked up on each get, not when the factory is built.
   */
  private final javax.inject.Provider<OnboardingRepository> repositoryProvider;

  public TalentMarketplaceActivityViewModel_Factory(javax.inject.Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TalentMarketplaceActivityViewModel_Factory create(
      javax.inject.Provider<OnboardingRepository> repositoryProvider) {
    return new TalentMarketplaceActivityViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model from a repository already at hand, with no provider involved.
   */
  public static TalentMarketplaceActivityViewModel newInstance(OnboardingRepository repository) {
    return new TalentMarketplaceActivityViewModel(repository);
  }

  @Override
  public TalentMarketplaceActivityViewModel get() {
    // Each get() builds a new view model from whatever the provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }
}

package com.evsatia.client.viewModel.talentMarketplace;

import com.evsatia.client.core.OnboardingRepository;

/**
 * OnboardingRepository is its only dependency.
 */
public final class TalentMarketplaceActivityViewModelFactory implements e.c.c_2<TalentMarketplaceActivityViewModel> {
  private final g.a.a_2<OnboardingRepository> repositoryProvider;

  public TalentMarketplaceActivityViewModelFactory(g.a.a_2<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TalentMarketplaceActivityViewModelFactory create(
      g.a.a_2<OnboardingRepository> repositoryProvider) {
    return new TalentMarketplaceActivityViewModelFactory(repositoryProvider);
  }

  public static TalentMarketplaceActivityViewModel newInstance(OnboardingRepository repository) {
    return new TalentMarketplaceActivityViewModel(repository);
  }

  @Override
  public TalentMarketplaceActivityViewModel get() {
    // Each get() builds a new view model from whatever the provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }
}

package com.evsatia.client.viewModel.talentMarketplace.experience;

import com.evsatia.client.core.OnboardingRepository;
import com.evsatia.client.support.api.ApiManager;

/**
 * Pairs ApiManager with OnboardingRepository. The activity and skills factories take the same
 * OnboardingRepository type.
 */
public final class TalentMarketplaceExperienceViewModelFactory implements e.c.c_2<TalentMarketplaceExperienceViewModel> {
  private final g.a.a_2<ApiManager> supportApiProvider;

  private final g.a.a_2<OnboardingRepository> repositoryProvider;

  public TalentMarketplaceExperienceViewModelFactory(
      g.a.a_2<ApiManager> supportApiProvider,
      g.a.a_2<OnboardingRepository> repositoryProvider) {
    this.supportApiProvider = supportApiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static TalentMarketplaceExperienceViewModelFactory create(
      g.a.a_2<ApiManager> supportApiProvider,
      g.a.a_2<OnboardingRepository> repositoryProvider) {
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

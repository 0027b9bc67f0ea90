/*
 * Builds TalentMarketplaceSkillsFragmentViewModel from an ApiManager, an OnboardingRepository and
 * a SkillSearchModel. The factory keeps one provider for each argument. get() asks the providers
 * in the constructor's order and passes the values to newInstance, the single place the view model
 * is constructed. Because the three types differ, the compiler rejects arguments given in the
 * wrong position.
 */
package com.evsatia.client.viewModel.talentMarketplace.skills;

import com.evsatia.client.core.OnboardingRepository;
import com.evsatia.client.search.SkillSearchModel;
import com.evsatia.client.support.api.ApiManager;

/**
 * Unlike the skill selection factory, this one pairs SkillSearchModel with OnboardingRepository
 * rather than with SkillSearchState.
 */
public final class TalentMarketplaceSkillsFragmentViewModel_Factory implements dagger.internal.Factory<TalentMarketplaceSkillsFragmentViewModel> {
  private final javax.inject.Provider<ApiManager> supportApiProvider;

  /**
   * Supplies the OnboardingRepository, passed second; the experience factory takes the same type.
   */
  private final javax.inject.Provider<OnboardingRepository> repositoryProvider;

  /**
   * Supplies the SkillSearchModel, passed third; in the skill selection factory this type is
   * passed second instead.
   */
  private final javax.inject.Provider<SkillSearchModel> skillRepositoryProvider;

  public TalentMarketplaceSkillsFragmentViewModel_Factory(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<OnboardingRepository> repositoryProvider,
      javax.inject.Provider<SkillSearchModel> skillRepositoryProvider) {
    this.supportApiProvider = supportApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.skillRepositoryProvider = skillRepositoryProvider;
  }

  /**
   * Only keeps the providers; their get() is first called when this factory's get() runs.
   */
  public static TalentMarketplaceSkillsFragmentViewModel_Factory create(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<OnboardingRepository> repositoryProvider,
      javax.inject.Provider<SkillSearchModel> skillRepositoryProvider) {
    return new TalentMarketplaceSkillsFragmentViewModel_Factory(
        supportApiProvider, repositoryProvider, skillRepositoryProvider);
  }

  /**
   * Direct path that bypasses the providers. Order is ApiManager, OnboardingRepository,
   * SkillSearchModel.
   */
  public static TalentMarketplaceSkillsFragmentViewModel newInstance(
      ApiManager supportApi,
      OnboardingRepository repository,
      SkillSearchModel skillRepository) {
    return new TalentMarketplaceSkillsFragmentViewModel(
        supportApi, repository, skillRepository);
  }

  /**
   * A failure in an earlier provider ends the call before the later providers are asked.
   */
  @Override
  public TalentMarketplaceSkillsFragmentViewModel get() {
    // Each call reads all three providers again and returns a new view model.
    return newInstance(
        supportApiProvider.get(),
        repositoryProvider.get(),
        skillRepositoryProvider.get());
  }
}

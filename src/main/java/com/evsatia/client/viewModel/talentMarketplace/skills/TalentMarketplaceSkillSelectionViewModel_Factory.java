/*
 * Builds TalentMarketplaceSkillSelectionViewModel from an ApiManager, a SkillSearchModel and a
 * SkillSearchState. A factory made by create or by the constructor holds one provider for each
 * dependency. Each get() asks all three providers for a value and passes the values to
 * newInstance, so every call returns a new view model. Whether the dependencies are shared is left
 * to the providers. newInstance is also the direct route when the three objects are already at
 * hand.
 */
package com.evsatia.client.viewModel.talentMarketplace.skills;

import com.evsatia.client.search.SkillSearchModel;
import com.evsatia.client.search.SkillSearchState;
import com.evsatia.client.support.api.ApiManager;

/**
 * Takes both SkillSearchModel and SkillSearchState. They are distinct types, so swapping the
 * second and third arguments fails to compile.
 */
public final class TalentMarketplaceSkillSelectionViewModel_Factory implements dagger.internal.Factory<TalentMarketplaceSkillSelectionViewModel> {
  private final javax.inject.Provider<ApiManager> supportApiProvider;

  /**
   * Supplies the SkillSearchModel, the second constructor argument.
   */
  private final javax.inject.Provider<SkillSearchModel> skillRepositoryProvider;

  /**
   * Supplies the SkillSearchState, the third constructor argument; the occupation selection
   * factory takes the same type in this role.
   */
  private final javax.inject.Provider<SkillSearchState> occupationRepositoryProvider;

  public TalentMarketplaceSkillSelectionViewModel_Factory(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<SkillSearchModel> skillRepositoryProvider,
      javax.inject.Provider<SkillSearchState> occupationRepositoryProvider) {
    this.supportApiProvider = supportApiProvider;
    this.skillRepositoryProvider = skillRepositoryProvider;
    this.occupationRepositoryProvider = occupationRepositoryProvider;
  }

  /**
   * Passes the providers on unchanged; nothing is resolved yet.
   */
  public static TalentMarketplaceSkillSelectionViewModel_Factory create(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<SkillSearchModel> skillRepositoryProvider,
      javax.inject.Provider<SkillSearchState> occupationRepositoryProvider) {
    return new TalentMarketplaceSkillSelectionViewModel_Factory(
        supportApiProvider, skillRepositoryProvider, occupationRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold the dependencies. Argument order is
   * ApiManager, SkillSearchModel, SkillSearchState.
   */
  public static TalentMarketplaceSkillSelectionViewModel newInstance(
      ApiManager supportApi,
      SkillSearchModel skillRepository,
      SkillSearchState occupationRepository) {
    return new TalentMarketplaceSkillSelectionViewModel(
        supportApi, skillRepository, occupationRepository);
  }

  /**
   * If one provider throws, no view model is built and the providers after it are not asked.
   */
  @Override
  public TalentMarketplaceSkillSelectionViewModel get() {
    // Providers are resolved in declaration order on every call.
    return newInstance(
        supportApiProvider.get(),
        skillRepositoryProvider.get(),
        occupationRepositoryProvider.get());
  }
}

/*
 * Builds TalentMarketplaceOccupationSelectionViewModel from an ApiManager and a SkillSearchState.
 * The factory keeps the two providers it was created with. get() resolves them, ApiManager first,
 * and passes the results to newInstance, the one place the constructor is called. Callers that
 * already hold both objects can use newInstance and skip the providers.
 */
package com.evsatia.client.viewModel.talentMarketplace.skills;

import com.evsatia.client.search.SkillSearchState;
import com.evsatia.client.support.api.ApiManager;

/**
 * occupationRepositoryProvider supplies a SkillSearchState. The skill selection factory takes the
 * same type under the same name.
 */
public final class TalentMarketplaceOccupationSelectionViewModel_Factory implements dagger.internal.Factory<TalentMarketplaceOccupationSelectionViewModel> {
  private final javax.inject.Provider<ApiManager> supportApiProvider;

  /**
   * Supplies the SkillSearchState, which is passed to the view model as its second argument.
   */
  private final javax.inject.Provider<SkillSearchState> occupationRepositoryProvider;

  public TalentMarketplaceOccupationSelectionViewModel_Factory(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<SkillSearchState> occupationRepositoryProvider) {
    this.supportApiProvider = supportApiProvider;
    this.occupationRepositoryProvider = occupationRepositoryProvider;
  }

  /**
   * Only wraps the providers; they are not resolved until get() runs.
   */
  public static TalentMarketplaceOccupationSelectionViewModel_Factory create(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<SkillSearchState> occupationRepositoryProvider) {
    return new TalentMarketplaceOccupationSelectionViewModel_Factory(
        supportApiProvider, occupationRepositoryProvider);
  }

  public static TalentMarketplaceOccupationSelectionViewModel newInstance(
      ApiManager supportApi, SkillSearchState occupationRepository) {
    // The argument order matches the constructor, and the compiler rejects swapped arguments
    // because the two types differ.
    return new TalentMarketplaceOccupationSelectionViewModel(supportApi, occupationRepository);
  }

  @Override
  public TalentMarketplaceOccupationSelectionViewModel get() {
    // Both providers are resolved on every call, so each get() returns a new view model.
    return newInstance(supportApiProvider.get(), occupationRepositoryProvider.get());
  }
}

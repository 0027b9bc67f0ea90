/*
 * Creates AccessibilityViewModel from a single SessionManager provider. The provider is only read
 * when get() is called, so each call builds a fresh view model around whatever instance the
 * provider hands back.
 */
package com.evsatia.client.viewModel.accessibilityScreen;

import com.evsatia.client.auth.SessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccessibilityViewModel_Factory implements Factory<AccessibilityViewModel> {
  private final Provider<SessionManager> settingsProvider;

  public AccessibilityViewModel_Factory(Provider<SessionManager> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AccessibilityViewModel get() {
    return newInstance(settingsProvider.get());
  }

  /**
   * create() never calls the provider, so no SessionManager is requested until get() runs.
   */
  public static AccessibilityViewModel_Factory create(Provider<SessionManager> settingsProvider) {
    return new AccessibilityViewModel_Factory(settingsProvider);
  }

  public static AccessibilityViewModel newInstance(SessionManager settings) {
    return new AccessibilityViewModel(settings);
  }
}

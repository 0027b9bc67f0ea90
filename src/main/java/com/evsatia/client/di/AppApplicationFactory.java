/*
 * Supplies an AppConfig by passing the Application from its provider to the module's
 * provideAppConfig and rejecting a null result with a NullPointerException. It has no static
 * create method, so callers use the constructor.
 */
package com.evsatia.client.di;

import android.app.Application;

import com.evsatia.client.app.AppConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppApplicationFactory implements Factory<AppConfig> {
  private final TransferEndListener component;
  private final Provider<Application> applicationProvider;

  public AppApplicationFactory(TransferEndListener component, Provider<Application> applicationProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
  }

  public static AppConfig provideAppConfig(TransferEndListener component, Application application) {
    AppConfig config = component.provideAppConfig(application);
    return Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppConfig get() {
    // Reads the Application from its provider on every call, then delegates.
    return provideAppConfig(component, applicationProvider.get());
  }
}

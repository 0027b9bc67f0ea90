/*
 * Wraps a NetworkModule and forwards each provider call, under another name, to one of its
 * methods, passing every argument through. It keeps no state besides that module.
 */
package com.evsatia.client.di;

import android.app.Application;

import com.evsatia.client.app.AppConfig;
import com.evsatia.client.auth.AuthService;
import com.evsatia.client.auth.OAuthData;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.auth.VideoUploadService;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.session.SessionStore;
import com.evsatia.client.support.api.ApiService;
import com.evsatia.client.util.KeyValueStore;

/**
 * The module the factories in this package call: NetworkModule's providers under the names those
 * factories use. The first of each pair is the US (serverUrl) provider, the second the Irish one.
 */
public class TransferEndListener {
  /**
   * Never null-checked: a null module fails with NullPointerException on the first provider call,
   * not in the constructor.
   */
  private final NetworkModule module;

  public TransferEndListener(NetworkModule module) {
    this.module = module;
  }

  public ApiService provideApiService(KeyValueStore kvStore, AuthService authService, OAuthData oAuthData) {
    return module.provideApiService(kvStore, authService, oAuthData);
  }

  /**
   * Forwards to provideIrelandApiService with the same three arguments.
   */
  public ApiService provideApiServiceProvider(KeyValueStore kvStore, AuthService authService, OAuthData oAuthData) {
    return module.provideIrelandApiService(kvStore, authService, oAuthData);
  }

  /**
   * Primary and Tertiary return the two AuthService providers; Secondary and Quaternary return the
   * two VideoUploadService ones.
   */
  public AuthService providePrimaryRepository() {
    return module.provideAuthService();
  }

  public AuthService provideTertiaryRepository() {
    return module.provideIrelandAuthService();
  }

  public VideoUploadService provideSecondaryRepository() {
    return module.provideVideoService();
  }

  public VideoUploadService provideQuaternaryRepository() {
    return module.provideIrelandVideoService();
  }

  public AppConfig provideAppConfig(Application application) {
    return module.provideConfig(application);
  }

  /**
   * Forwards to provideCurrentUser; the SessionManager is passed on untouched.
   */
  public UserProfile provideUserProfile(KeyValueStore kvStore, SessionManager sessionManager) {
    return module.provideCurrentUser(kvStore, sessionManager);
  }

  public SessionStore provideSessionStore(KeyValueStore kvStore) {
    return module.provideSessionStore(kvStore);
  }

  /**
   * Forwards the KeyValueStore to provideOAuthData and returns its OAuthData.
   */
  public OAuthData provideUserRepository(KeyValueStore kvStore) {
    return module.provideOAuthData(kvStore);
  }
}

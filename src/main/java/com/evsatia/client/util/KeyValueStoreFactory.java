/*
 * Dagger-style factory that builds a KeyValueStore from the Application its provider supplies.
 * Each get call creates a fresh store, and createPreferenceStore lets callers build one directly.
 */
package com.evsatia.client.util;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyValueStoreFactory implements Factory<KeyValueStore> {
    private final Provider<Application> provider;

    public KeyValueStoreFactory(Provider<Application> provider) {
        this.provider = provider;
    }

    public static KeyValueStoreFactory create(Provider<Application> provider) {
        return new KeyValueStoreFactory(provider);
    }

    public static KeyValueStore createPreferenceStore(Application context) {
        return new KeyValueStore(context);
    }

    @Override
    public KeyValueStore get() {
        // The provider is asked for the Application on each call, not once at construction.
        return createPreferenceStore(provider.get());
    }
}

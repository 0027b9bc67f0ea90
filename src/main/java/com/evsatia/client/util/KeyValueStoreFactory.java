package com.evsatia.client.util;

import android.app.Application;

import e.c.c_2;

import g.a.a_2;

public final class KeyValueStoreFactory implements c_2<KeyValueStore> {
    private final a_2<Application> provider;

    public KeyValueStoreFactory(a_2<Application> provider) {
        this.provider = provider;
    }

    public static KeyValueStoreFactory create(a_2<Application> provider) {
        return new KeyValueStoreFactory(provider);
    }

    public static KeyValueStore createPreferenceStore(Application context) {
        KeyValueStore preferenceStore = new KeyValueStore(context);
        return preferenceStore;
    }

    @Override
    public KeyValueStore get() {
        return createPreferenceStore(provider.get());
    }
}

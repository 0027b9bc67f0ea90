/*
 * Reads and writes typed values in one private SharedPreferences file named "default", which is
 * looked up again on every call rather than held. Each write opens its own editor and finishes
 * with apply, so later reads see the value at once while the disk write happens in the background.
 * Objects are stored as JSON strings built by RxUtils.createGson and saved through putString.
 */
package com.evsatia.client.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Set;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A simple interface for setting and getting variables from the key-value store.
 */
@Instrumented
@Singleton
public class KeyValueStore {
    /**
     * The injected Application; getPreferences resolves the preferences file from it on every
     * call.
     */
    private Context context;

    @Inject
    public KeyValueStore(Application context) {
        this.context = context;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * Gives the same result as getBoolean, to which it only delegates.
     */
    public boolean getBoolean2(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    private SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("default", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is absent, because no default value is passed.
     */
    public String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public String getString2(String key) {
        return getString(key);
    }

    /**
     * Removes the key through its own editor and apply, like every other write here.
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        editor.apply();
    }

    public void putStringSet(String key, Set<String> stringSet) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putStringSet(key, stringSet);
        editor.apply();
    }

    /**
     * Serializes the object with a default Gson instance and stores the resulting JSON text under
     * key.
     */
    public void putObject(String key, Object object) {
        Gson gson = RxUtils.createGson();
        String json = GsonInstrumentation.toJson(gson, object);
        putString(key, json);
    }

    /**
     * Removes every key in the "default" file, not only keys set through this class, then logs
     * once.
     */
    public void clear() {
        getPreferences().edit().clear().apply();
        Log.i("KEY_VALUE_STORE", "Cleared preferences!");
    }

    public void clear2() {
        clear();
    }
}

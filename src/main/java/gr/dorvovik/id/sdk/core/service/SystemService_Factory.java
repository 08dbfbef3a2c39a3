/*
 * Supplies SystemService instances through javax.inject.Provider: get takes the SharedPreferences
 * from the stored provider and builds a new SystemService on every call, while create and
 * newInstance offer the same construction statically.
 */
package gr.dorvovik.id.sdk.core.service;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class SystemService_Factory implements Provider {
    private final Provider<SharedPreferences> mSharedPreferencesProvider;

    public SystemService_Factory(Provider<SharedPreferences> mSharedPreferencesProvider) {
        this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    }

    public static SystemService_Factory create(Provider<SharedPreferences> mSharedPreferencesProvider) {
        return new SystemService_Factory(mSharedPreferencesProvider);
    }

    public static SystemService newInstance(SharedPreferences mSharedPreferences) {
        return new SystemService(mSharedPreferences);
    }

    @Override
    public SystemService get() {
        return newInstance(mSharedPreferencesProvider.get());
    }
}

/*
 * Supplies UserCardService instances through javax.inject.Provider: get reads a BackendAdapter
 * from the stored provider and builds a new service on each call, and create and newInstance do
 * the same statically.
 */
package gr.dorvovik.id.sdk.core.service;

import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;

import javax.inject.Provider;

public final class UserCardService_Factory implements Provider {
    private final Provider<BackendAdapter> backendAdapterProvider;

    public UserCardService_Factory(Provider<BackendAdapter> backendAdapterProvider) {
        this.backendAdapterProvider = backendAdapterProvider;
    }

    public static UserCardService_Factory create(Provider<BackendAdapter> backendAdapterProvider) {
        return new UserCardService_Factory(backendAdapterProvider);
    }

    public static UserCardService newInstance(BackendAdapter backendAdapter) {
        return new UserCardService(backendAdapter);
    }

    @Override
    public UserCardService get() {
        return newInstance(backendAdapterProvider.get());
    }
}

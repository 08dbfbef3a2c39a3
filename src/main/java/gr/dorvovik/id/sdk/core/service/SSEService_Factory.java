/*
 * Supplies SSEService instances through javax.inject.Provider. get pulls a BackendAdapter,
 * SystemService and SDKConfiguration from the three stored providers and passes them to the
 * three-argument constructor, so each call returns a new SSEService with its own stream state;
 * create and newInstance offer the same construction statically.
 */
package gr.dorvovik.id.sdk.core.service;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;

import javax.inject.Provider;

public final class SSEService_Factory implements Provider {
    private final Provider<BackendAdapter> backendAdapterProvider;

    private final Provider<SystemService> systemServiceProvider;

    private final Provider<SDKConfiguration> sdkConfigurationProvider;

    public SSEService_Factory(Provider<BackendAdapter> backendAdapterProvider, Provider<SystemService> systemServiceProvider, Provider<SDKConfiguration> sdkConfigurationProvider) {
        this.backendAdapterProvider = backendAdapterProvider;
        this.systemServiceProvider = systemServiceProvider;
        this.sdkConfigurationProvider = sdkConfigurationProvider;
    }

    public static SSEService_Factory create(Provider<BackendAdapter> backendAdapterProvider, Provider<SystemService> systemServiceProvider, Provider<SDKConfiguration> sdkConfigurationProvider) {
        return new SSEService_Factory(backendAdapterProvider, systemServiceProvider, sdkConfigurationProvider);
    }

    public static SSEService newInstance(BackendAdapter backendAdapter, SystemService systemService, SDKConfiguration sdkConfiguration) {
        return new SSEService(backendAdapter, systemService, sdkConfiguration);
    }

    @Override
    public SSEService get() {
        // Providers are read on every call, so any sharing of the dependencies depends on those
        // providers, not on this factory.
        return newInstance(backendAdapterProvider.get(), systemServiceProvider.get(), sdkConfigurationProvider.get());
    }
}

/*
 * Builds AddressService objects through the javax.inject Provider interface, keeping one provider
 * for each constructor argument. Each get() call asks the three providers for a value, in
 * constructor order, and passes the results to newInstance. Whether services share an adapter or
 * configuration therefore depends on what those providers return. The static create wraps ready
 * providers in a factory, while newInstance builds a service straight from values the caller
 * already holds.
 */
package gr.dorvovik.id.sdk.core.service;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;

import javax.inject.Provider;

public final class AddressService_Factory implements Provider<AddressService> {
  private final Provider<BackendAdapter> backendAdapterProvider;

  private final Provider<SystemService> systemServiceProvider;

  /**
   * Supplies the SDKConfiguration that the service uses when its map API key setters are called.
   */
  private final Provider<SDKConfiguration> configurationProvider;

  public AddressService_Factory(Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> configurationProvider) {
    this.backendAdapterProvider = backendAdapterProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public AddressService get() {
    return newInstance(backendAdapterProvider.get(), systemServiceProvider.get(), configurationProvider.get());
  }

  public static AddressService_Factory create(Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> configurationProvider) {
    return new AddressService_Factory(backendAdapterProvider, systemServiceProvider, configurationProvider);
  }

  public static AddressService newInstance(BackendAdapter backendAdapter,
      SystemService systemService, SDKConfiguration sdkConfiguration) {
    return new AddressService(backendAdapter, systemService, sdkConfiguration);
  }
}

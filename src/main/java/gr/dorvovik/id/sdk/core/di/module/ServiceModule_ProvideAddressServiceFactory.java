/*
 * Builds an AddressService on demand by pulling a BackendAdapter, a SystemService and an
 * SDKConfiguration from their providers and handing them to ServiceModule.provideAddressService.
 * The instance method get resolves the three dependencies again on each call. The static
 * provideAddressService lets callers that already hold the values skip the providers. Whatever the
 * module returns must pass a non-null check, so a null result fails here with an exception instead
 * of reaching an injection site.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.service.AddressService;
import gr.dorvovik.id.sdk.core.service.SystemService;

import javax.inject.Provider;

public final class ServiceModule_ProvideAddressServiceFactory implements Provider<AddressService> {
  private final ServiceModule module;

  private final Provider<BackendAdapter> backendAdapterProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public ServiceModule_ProvideAddressServiceFactory(ServiceModule module,
      Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.backendAdapterProvider = backendAdapterProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public AddressService get() {
    // Each call queries every provider again and caches nothing here, so whether repeated calls
    // share instances is decided by the providers and the module method, not by this class.
    return provideAddressService(module, backendAdapterProvider.get(), systemServiceProvider.get(), sdkConfigurationProvider.get());
  }

  public static ServiceModule_ProvideAddressServiceFactory create(ServiceModule module,
      Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new ServiceModule_ProvideAddressServiceFactory(module, backendAdapterProvider, systemServiceProvider, sdkConfigurationProvider);
  }

  public static AddressService provideAddressService(ServiceModule instance,
      BackendAdapter backendAdapter, SystemService systemService,
      SDKConfiguration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressService(backendAdapter, systemService, configuration));
  }
}

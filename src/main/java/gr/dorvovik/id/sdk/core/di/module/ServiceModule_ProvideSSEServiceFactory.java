/*
 * Supplies an SSEService by resolving a BackendAdapter, a SystemService and an SDKConfiguration
 * through providers and leaving construction to ServiceModule.provideSSEService. The object holds
 * no state beyond the module and the three providers it was built with. get can therefore be
 * called any number of times and repeats the full lookup each time. The static provideSSEService
 * wraps the module call in a non-null check, so a null service fails at once.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.service.SSEService;
import gr.dorvovik.id.sdk.core.service.SystemService;

import javax.inject.Provider;

public final class ServiceModule_ProvideSSEServiceFactory implements Provider<SSEService> {
  private final ServiceModule module;

  private final Provider<BackendAdapter> backendAdapterProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public ServiceModule_ProvideSSEServiceFactory(ServiceModule module,
      Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.backendAdapterProvider = backendAdapterProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public SSEService get() {
    return provideSSEService(module, backendAdapterProvider.get(), systemServiceProvider.get(), sdkConfigurationProvider.get());
  }

  public static ServiceModule_ProvideSSEServiceFactory create(ServiceModule module,
      Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new ServiceModule_ProvideSSEServiceFactory(module, backendAdapterProvider, systemServiceProvider, sdkConfigurationProvider);
  }

  public static SSEService provideSSEService(ServiceModule instance,
      BackendAdapter backendAdapter, SystemService systemService,
      SDKConfiguration configuration) {
    // Callers that already hold the three values can use this static entry directly. It skips the
    // providers but keeps the same null check, and get also funnels through it.
    return Preconditions.checkNotNullFromProvides(instance.provideSSEService(backendAdapter, systemService, configuration));
  }
}

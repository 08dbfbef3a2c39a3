/*
 * Produces an AssetService from ServiceModule.provideAssetService, feeding it a BackendAdapter, a
 * SystemService and an SDKConfiguration taken from providers. Instances come from create or the
 * constructor. get then resolves the dependencies in argument order and delegates to the static
 * provideAssetService, which can also be called directly with ready values. A null from the module
 * method is rejected by Preconditions.checkNotNullFromProvides, which throws rather than passing
 * null on.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.service.AssetService;
import gr.dorvovik.id.sdk.core.service.SystemService;

import javax.inject.Provider;

public final class ServiceModule_ProvideAssetServiceFactory implements Provider<AssetService> {
  private final ServiceModule module;

  private final Provider<BackendAdapter> backendAdapterProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public ServiceModule_ProvideAssetServiceFactory(ServiceModule module,
      Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.backendAdapterProvider = backendAdapterProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public AssetService get() {
    // The three providers are queried left to right on every call, so a provider that throws stops
    // the call before the module method runs.
    return provideAssetService(module, backendAdapterProvider.get(), systemServiceProvider.get(), sdkConfigurationProvider.get());
  }

  public static ServiceModule_ProvideAssetServiceFactory create(ServiceModule module,
      Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new ServiceModule_ProvideAssetServiceFactory(module, backendAdapterProvider, systemServiceProvider, sdkConfigurationProvider);
  }

  public static AssetService provideAssetService(ServiceModule instance,
      BackendAdapter backendAdapter, SystemService systemService,
      SDKConfiguration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.provideAssetService(backendAdapter, systemService, configuration));
  }
}

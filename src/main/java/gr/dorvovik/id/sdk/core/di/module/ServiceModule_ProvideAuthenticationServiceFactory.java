/*
 * Creates an AuthenticationService by gathering an Android Context, a BackendAdapter, a
 * SystemService and an SDKConfiguration from providers and passing them to
 * ServiceModule.provideAuthenticationService. Among the service factories here, it is the only one
 * that also needs a Context. The static create method and the constructor only store the module
 * and the providers. get resolves them per call and routes through the static
 * provideAuthenticationService, which enforces a non-null result.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.service.AuthenticationService;
import gr.dorvovik.id.sdk.core.service.SystemService;

import javax.inject.Provider;

public final class ServiceModule_ProvideAuthenticationServiceFactory implements Provider<AuthenticationService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BackendAdapter> backendAdapterProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public ServiceModule_ProvideAuthenticationServiceFactory(ServiceModule module,
      Provider<Context> contextProvider, Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.backendAdapterProvider = backendAdapterProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public AuthenticationService get() {
    // The argument order must match the module method's parameters: context, backend adapter,
    // system service, then configuration. The providers are asked in that same order on each call.
    return provideAuthenticationService(module, contextProvider.get(), backendAdapterProvider.get(), systemServiceProvider.get(), sdkConfigurationProvider.get());
  }

  public static ServiceModule_ProvideAuthenticationServiceFactory create(ServiceModule module,
      Provider<Context> contextProvider, Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new ServiceModule_ProvideAuthenticationServiceFactory(module, contextProvider, backendAdapterProvider, systemServiceProvider, sdkConfigurationProvider);
  }

  public static AuthenticationService provideAuthenticationService(ServiceModule instance,
      Context context, BackendAdapter backendAdapter, SystemService systemService,
      SDKConfiguration configuration) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationService(context, backendAdapter, systemService, configuration));
  }
}

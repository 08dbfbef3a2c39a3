/*
 * Produces AuthenticationService objects for a javax.inject Provider by keeping one provider for
 * each constructor argument: the Android Context, the backend adapter, the system service and the
 * SDK configuration. get() calls each provider once, in constructor order, and hands the results
 * to newInstance, which calls the constructor directly. create wraps four providers into a
 * factory, while newInstance lets code that already has the four values skip the providers.
 */
package gr.dorvovik.id.sdk.core.service;

import android.content.Context;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;

import javax.inject.Provider;

public final class AuthenticationService_Factory implements Provider<AuthenticationService> {
  private final Provider<Context> contextProvider;

  private final Provider<BackendAdapter> backendAdapterProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public AuthenticationService_Factory(Provider<Context> contextProvider,
      Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.backendAdapterProvider = backendAdapterProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public AuthenticationService get() {
    // Context comes first here because the AuthenticationService constructor takes it before the
    // adapter; it is later used for the Firebase login events.
    return newInstance(contextProvider.get(), backendAdapterProvider.get(), systemServiceProvider.get(), sdkConfigurationProvider.get());
  }

  public static AuthenticationService_Factory create(Provider<Context> contextProvider,
      Provider<BackendAdapter> backendAdapterProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new AuthenticationService_Factory(contextProvider, backendAdapterProvider, systemServiceProvider, sdkConfigurationProvider);
  }

  public static AuthenticationService newInstance(Context context, BackendAdapter backendAdapter,
      SystemService systemService, SDKConfiguration sdkConfiguration) {
    return new AuthenticationService(context, backendAdapter, systemService, sdkConfiguration);
  }
}

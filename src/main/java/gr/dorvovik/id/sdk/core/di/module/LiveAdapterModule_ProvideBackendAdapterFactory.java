/*
 * Adapts LiveAdapterModule.provideBackendAdapter to a Provider<BackendAdapter>. On each get it
 * takes the configuration, SSL socket factory, trust managers, hostname verifier and system
 * service from their providers and hands them to the module. Any singleton caching is left to
 * whatever wraps this factory.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.service.SystemService;

import javax.inject.Provider;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveAdapterModule_ProvideBackendAdapterFactory
    implements Provider<BackendAdapter> {
  // The module is held directly rather than through a Provider, because the adapter is built by
  // calling a method on this specific module and its weakly held Context.
  private final LiveAdapterModule module;

  // Dependency providers are stored unresolved, and none is called until get runs.
  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<TrustManager[]> trustManagersProvider;

  private final Provider<HostnameVerifier> hostnameVerifierProvider;

  private final Provider<SystemService> systemServiceProvider;

  public LiveAdapterModule_ProvideBackendAdapterFactory(
      LiveAdapterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<TrustManager[]> trustManagersProvider,
      Provider<HostnameVerifier> hostnameVerifierProvider,
      Provider<SystemService> systemServiceProvider) {
    this.module = module;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.trustManagersProvider = trustManagersProvider;
    this.hostnameVerifierProvider = hostnameVerifierProvider;
    this.systemServiceProvider = systemServiceProvider;
  }

  @Override
  public BackendAdapter get() {
    // Without an outer scope, each get builds a new LiveAdapter and queries every dependency
    // provider again. That includes the SDKConfiguration provider, which rereads the asset if it
    // is unscoped.
    return provideBackendAdapter(
        module,
        sdkConfigurationProvider.get(),
        sslSocketFactoryProvider.get(),
        trustManagersProvider.get(),
        hostnameVerifierProvider.get(),
        systemServiceProvider.get());
  }

  public static LiveAdapterModule_ProvideBackendAdapterFactory create(
      LiveAdapterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<TrustManager[]> trustManagersProvider,
      Provider<HostnameVerifier> hostnameVerifierProvider,
      Provider<SystemService> systemServiceProvider) {
    return new LiveAdapterModule_ProvideBackendAdapterFactory(
        module,
        sdkConfigurationProvider,
        sslSocketFactoryProvider,
        trustManagersProvider,
        hostnameVerifierProvider,
        systemServiceProvider);
  }

  // Static entry for callers that already hold the dependency values.
  public static BackendAdapter provideBackendAdapter(
      LiveAdapterModule instance,
      SDKConfiguration sdkConfiguration,
      SSLSocketFactory sslSocketFactory,
      TrustManager[] trustManagers,
      HostnameVerifier hostNameVerifier,
      SystemService systemService) {
    // A null adapter from the module becomes a NullPointerException, so consumers of
    // BackendAdapter never receive null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideBackendAdapter(
            sdkConfiguration, sslSocketFactory, trustManagers, hostNameVerifier, systemService));
  }
}

/*
 * Treats LiveAdapterModule.provideBackendAdapter as a method to invoke on an existing module.
 * injectMembers fetches the five dependencies from its providers and passes them to that method.
 * LiveAdapterModule_Factory calls the static injectProvideBackendAdapter after it constructs a
 * module.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.MembersInjector;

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
public final class LiveAdapterModule_MembersInjector
    implements MembersInjector<LiveAdapterModule> {
  // These five providers match the parameters of provideBackendAdapter in order: configuration,
  // socket factory, trust managers, hostname verifier and system service.
  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<TrustManager[]> trustManagersProvider;

  private final Provider<HostnameVerifier> hostnameVerifierProvider;

  private final Provider<SystemService> systemServiceProvider;

  public LiveAdapterModule_MembersInjector(
      Provider<SDKConfiguration> sdkConfigurationProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<TrustManager[]> trustManagersProvider,
      Provider<HostnameVerifier> hostnameVerifierProvider,
      Provider<SystemService> systemServiceProvider) {
    this.sdkConfigurationProvider = sdkConfigurationProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.trustManagersProvider = trustManagersProvider;
    this.hostnameVerifierProvider = hostnameVerifierProvider;
    this.systemServiceProvider = systemServiceProvider;
  }

  // Returns the interface type, so callers depend only on MembersInjector and not on this class.
  public static MembersInjector<LiveAdapterModule> create(
      Provider<SDKConfiguration> sdkConfigurationProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<TrustManager[]> trustManagersProvider,
      Provider<HostnameVerifier> hostnameVerifierProvider,
      Provider<SystemService> systemServiceProvider) {
    return new LiveAdapterModule_MembersInjector(
        sdkConfigurationProvider,
        sslSocketFactoryProvider,
        trustManagersProvider,
        hostnameVerifierProvider,
        systemServiceProvider);
  }

  @Override
  public void injectMembers(LiveAdapterModule instance) {
    // The adapter returned by provideBackendAdapter is discarded, and nothing from the call is
    // kept on the module or in this injector.
    injectProvideBackendAdapter(
        instance,
        sdkConfigurationProvider.get(),
        sslSocketFactoryProvider.get(),
        trustManagersProvider.get(),
        hostnameVerifierProvider.get(),
        systemServiceProvider.get());
  }

  // Unlike injectMembers, the static form returns the adapter, but its one shown caller,
  // LiveAdapterModule_Factory.get, does not keep it. No null check is applied here, in contrast to
  // the provides factory.
  public static BackendAdapter injectProvideBackendAdapter(
      LiveAdapterModule instance,
      SDKConfiguration configuration,
      SSLSocketFactory sslSocketFactory,
      TrustManager[] trustManagers,
      HostnameVerifier hostnameVerifier,
      SystemService systemService) {
    return instance.provideBackendAdapter(
        configuration, sslSocketFactory, trustManagers, hostnameVerifier, systemService);
  }
}

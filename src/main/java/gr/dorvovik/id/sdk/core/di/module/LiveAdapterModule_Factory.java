/*
 * Builds a LiveAdapterModule from a provided Context, then calls its provideBackendAdapter method
 * with freshly provided dependencies, treating that method like an injectable member. The
 * BackendAdapter this produces is not kept, so get returns only the module, and each call
 * constructs one more LiveAdapter.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.Context;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.SystemService;

import javax.inject.Provider;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveAdapterModule_Factory implements Provider<LiveAdapterModule> {
  // Each field is a Provider rather than a value, so dependencies are fetched when get runs, in
  // the order they are listed.
  private final Provider<Context> contextProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<TrustManager[]> trustManagersProvider;

  private final Provider<HostnameVerifier> hostnameVerifierProvider;

  private final Provider<SystemService> systemServiceProvider;

  public LiveAdapterModule_Factory(
      Provider<Context> contextProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<TrustManager[]> trustManagersProvider,
      Provider<HostnameVerifier> hostnameVerifierProvider,
      Provider<SystemService> systemServiceProvider) {
    this.contextProvider = contextProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.trustManagersProvider = trustManagersProvider;
    this.hostnameVerifierProvider = hostnameVerifierProvider;
    this.systemServiceProvider = systemServiceProvider;
  }

  @Override
  public LiveAdapterModule get() {
    // The module must exist first because provideBackendAdapter is an instance method that reads
    // the module's weakly held Context.
    LiveAdapterModule instance = newInstance(contextProvider.get());
    // All five providers are queried on every get. The returned adapter is not stored, and get
    // returns the module itself.
    LiveAdapterModule_MembersInjector.injectProvideBackendAdapter(
        instance,
        sdkConfigurationProvider.get(),
        sslSocketFactoryProvider.get(),
        trustManagersProvider.get(),
        hostnameVerifierProvider.get(),
        systemServiceProvider.get());
    return instance;
  }

  public static LiveAdapterModule_Factory create(
      Provider<Context> contextProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<TrustManager[]> trustManagersProvider,
      Provider<HostnameVerifier> hostnameVerifierProvider,
      Provider<SystemService> systemServiceProvider) {
    return new LiveAdapterModule_Factory(
        contextProvider,
        sdkConfigurationProvider,
        sslSocketFactoryProvider,
        trustManagersProvider,
        hostnameVerifierProvider,
        systemServiceProvider);
  }

  // Static creation path that takes only a Context and never calls provideBackendAdapter.
  public static LiveAdapterModule newInstance(Context context) {
    return new LiveAdapterModule(context);
  }
}

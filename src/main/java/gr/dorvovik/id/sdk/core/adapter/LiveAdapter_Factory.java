/*
 * Builds LiveAdapter instances for dependency injection. It holds one javax.inject Provider for
 * each LiveAdapter constructor argument, and on each get() it takes a value from every provider
 * and passes them to the constructor in a fixed order. create wraps the six providers, while
 * newInstance skips the providers and takes ready values, so both paths end in the same
 * constructor call. The class keeps no adapter, so every get() builds a new LiveAdapter; whether
 * the dependencies are shared depends on what each provider returns.
 */
package gr.dorvovik.id.sdk.core.adapter;

import android.content.Context;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.SystemService;

import javax.inject.Provider;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class LiveAdapter_Factory implements Provider<LiveAdapter> {
  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<TrustManager[]> trustManagersProvider;

  private final Provider<HostnameVerifier> hostnameVerifierProvider;

  private final Provider<SystemService> systemServiceProvider;

  /**
   * The providers are only stored, not called, so no dependency is resolved until get() runs.
   */
  public LiveAdapter_Factory(
      Provider<SDKConfiguration> sdkConfigurationProvider,
      Provider<Context> contextProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<TrustManager[]> trustManagersProvider,
      Provider<HostnameVerifier> hostnameVerifierProvider,
      Provider<SystemService> systemServiceProvider) {
    this.sdkConfigurationProvider = sdkConfigurationProvider;
    this.contextProvider = contextProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.trustManagersProvider = trustManagersProvider;
    this.hostnameVerifierProvider = hostnameVerifierProvider;
    this.systemServiceProvider = systemServiceProvider;
  }

  public static LiveAdapter_Factory create(
      Provider<SDKConfiguration> sdkConfigurationProvider,
      Provider<Context> contextProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<TrustManager[]> trustManagersProvider,
      Provider<HostnameVerifier> hostnameVerifierProvider,
      Provider<SystemService> systemServiceProvider) {
    return new LiveAdapter_Factory(
        sdkConfigurationProvider,
        contextProvider,
        sslSocketFactoryProvider,
        trustManagersProvider,
        hostnameVerifierProvider,
        systemServiceProvider);
  }

  public static LiveAdapter newInstance(
      SDKConfiguration sdkConfiguration,
      Context context,
      SSLSocketFactory sslSocketFactory,
      TrustManager[] trustManagers,
      HostnameVerifier hostnameVerifier,
      SystemService systemService) {
    // The argument order here must match LiveAdapter's constructor. Three security arguments sit
    // next to each other with distinct types, so the compiler catches a swap among them.
    return new LiveAdapter(
        sdkConfiguration,
        context,
        sslSocketFactory,
        trustManagers,
        hostnameVerifier,
        systemService);
  }

  /**
   * Each provider's get() is called once per adapter built, in the order the constructor expects
   * its arguments.
   */
  @Override
  public LiveAdapter get() {
    return newInstance(
        sdkConfigurationProvider.get(),
        contextProvider.get(),
        sslSocketFactoryProvider.get(),
        trustManagersProvider.get(),
        hostnameVerifierProvider.get(),
        systemServiceProvider.get());
  }
}

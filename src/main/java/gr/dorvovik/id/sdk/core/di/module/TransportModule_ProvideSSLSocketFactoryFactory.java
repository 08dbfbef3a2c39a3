/*
 * Provider for the module's TLS socket factory, which depends on the trust-manager array. Each get
 * first pulls the array from trustManagersProvider and then calls the module, so how often this
 * runs depends on how the component scopes the provider.
 */
package gr.dorvovik.id.sdk.core.di.module;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider returning TransportModule's TLS socket factory.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransportModule_ProvideSSLSocketFactoryFactory implements Provider<SSLSocketFactory> {
  private final TransportModule module;

  private final Provider<TrustManager[]> trustManagersProvider;

  public TransportModule_ProvideSSLSocketFactoryFactory(TransportModule module,
      Provider<TrustManager[]> trustManagersProvider) {
    this.module = module;
    this.trustManagersProvider = trustManagersProvider;
  }

  @Override
  public SSLSocketFactory get() {
    // The trust managers are fetched before the module call, so an IllegalStateException from
    // building them surfaces through this get as well.
    return provideSSLSocketFactory(module, trustManagersProvider.get());
  }

  public static TransportModule_ProvideSSLSocketFactoryFactory create(TransportModule module,
      Provider<TrustManager[]> trustManagersProvider) {
    return new TransportModule_ProvideSSLSocketFactoryFactory(module, trustManagersProvider);
  }

  public static SSLSocketFactory provideSSLSocketFactory(TransportModule instance,
      TrustManager[] trustManagers) {
    // Null results are rejected with a NullPointerException instead of being handed to the HTTP
    // client.
    return Preconditions.checkNotNullFromProvides(instance.provideSSLSocketFactory(trustManagers));
  }
}

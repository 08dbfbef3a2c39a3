/*
 * Provider for TransportModule's trust-manager array; it has no dependencies. get delegates to the
 * static provideTrustManager each time, and create wraps the constructor.
 */
package gr.dorvovik.id.sdk.core.di.module;

import javax.net.ssl.TrustManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider returning TransportModule's platform trust managers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransportModule_ProvideTrustManagerFactory implements Provider<TrustManager[]> {
  private final TransportModule module;

  public TransportModule_ProvideTrustManagerFactory(TransportModule module) {
    this.module = module;
  }

  @Override
  public TrustManager[] get() {
    return provideTrustManager(module);
  }

  public static TransportModule_ProvideTrustManagerFactory create(TransportModule module) {
    return new TransportModule_ProvideTrustManagerFactory(module);
  }

  public static TrustManager[] provideTrustManager(TransportModule instance) {
    // A null array from the module is turned into a NullPointerException before it can reach the
    // socket factory.
    return Preconditions.checkNotNullFromProvides(instance.provideTrustManager());
  }
}

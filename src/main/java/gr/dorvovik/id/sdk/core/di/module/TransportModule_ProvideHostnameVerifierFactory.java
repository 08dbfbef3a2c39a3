/*
 * Provider for TransportModule.provideHostnameVerifier; it has no dependencies. get delegates to
 * the static provideHostnameVerifier on every call, and create is a static shorthand for the
 * constructor.
 */
package gr.dorvovik.id.sdk.core.di.module;

import javax.net.ssl.HostnameVerifier;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider returning TransportModule's hostname verifier.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransportModule_ProvideHostnameVerifierFactory implements Provider<HostnameVerifier> {
  private final TransportModule module;

  public TransportModule_ProvideHostnameVerifierFactory(TransportModule module) {
    this.module = module;
  }

  @Override
  public HostnameVerifier get() {
    return provideHostnameVerifier(module);
  }

  public static TransportModule_ProvideHostnameVerifierFactory create(TransportModule module) {
    return new TransportModule_ProvideHostnameVerifierFactory(module);
  }

  public static HostnameVerifier provideHostnameVerifier(TransportModule instance) {
    // If the module returns a null verifier, it becomes a NullPointerException here rather than
    // reaching the HTTP client.
    return Preconditions.checkNotNullFromProvides(instance.provideHostnameVerifier());
  }
}

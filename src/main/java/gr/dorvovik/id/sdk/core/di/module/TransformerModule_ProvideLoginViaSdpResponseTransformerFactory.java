/*
 * Supplies LoginViaSdpResponseTransformer objects by asking TransformerModule for one on each
 * request and failing if it returns null.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.LoginViaSdpResponseTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideLoginViaSdpResponseTransformerFactory
    implements Provider<LoginViaSdpResponseTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideLoginViaSdpResponseTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public LoginViaSdpResponseTransformer get() {
    // Routes through the static method so instance-based and static lookups share one code path;
    // nothing is stored between calls.
    return provideLoginViaSdpResponseTransformer(module);
  }

  public static TransformerModule_ProvideLoginViaSdpResponseTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideLoginViaSdpResponseTransformerFactory(module);
  }

  public static LoginViaSdpResponseTransformer provideLoginViaSdpResponseTransformer(
      TransformerModule instance) {
    // A null result from the module is turned into a NullPointerException here instead of being
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginViaSdpResponseTransformer());
  }
}

/*
 * Produces LoginWithSDPTransformer objects by forwarding each request to TransformerModule and
 * rejecting a null result.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.request.LoginWithSDPTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideLoginWithSDPTransformerFactory
    implements Provider<LoginWithSDPTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideLoginWithSDPTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public LoginWithSDPTransformer get() {
    // Delegates to the static method, so every get() asks the module for a transformer again.
    return provideLoginWithSDPTransformer(module);
  }

  public static TransformerModule_ProvideLoginWithSDPTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideLoginWithSDPTransformerFactory(module);
  }

  public static LoginWithSDPTransformer provideLoginWithSDPTransformer(TransformerModule instance) {
    // A null returned by the module fails here with a NullPointerException instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginWithSDPTransformer());
  }
}

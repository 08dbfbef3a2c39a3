/*
 * Hands out ChangePasswordTransformer objects by calling TransformerModule's matching provider
 * method and checking that the result is not null.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.ChangePasswordTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideChangePasswordTransformerFactory
    implements Provider<ChangePasswordTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideChangePasswordTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public ChangePasswordTransformer get() {
    // Each get() goes through the static method, so the module is consulted again on every
    // request.
    return provideChangePasswordTransformer(module);
  }

  public static TransformerModule_ProvideChangePasswordTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideChangePasswordTransformerFactory(module);
  }

  public static ChangePasswordTransformer provideChangePasswordTransformer(
      TransformerModule instance) {
    // A null from the module fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideChangePasswordTransformer());
  }
}

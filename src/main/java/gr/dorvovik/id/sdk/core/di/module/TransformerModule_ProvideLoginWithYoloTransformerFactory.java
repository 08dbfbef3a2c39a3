/*
 * Serves LoginWithYoloTransformer instances by calling TransformerModule's provider method on each
 * request and checking the result for null.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.request.LoginWithYoloTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideLoginWithYoloTransformerFactory
    implements Provider<LoginWithYoloTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideLoginWithYoloTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public LoginWithYoloTransformer get() {
    // No instance is kept here; each call goes back to the module through the static method.
    return provideLoginWithYoloTransformer(module);
  }

  public static TransformerModule_ProvideLoginWithYoloTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideLoginWithYoloTransformerFactory(module);
  }

  public static LoginWithYoloTransformer provideLoginWithYoloTransformer(TransformerModule instance) {
    // Usable without a factory instance; a null from the module is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginWithYoloTransformer());
  }
}

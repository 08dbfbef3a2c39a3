/*
 * Hands out LoginWithGUIDAndOTPTransformer objects by calling TransformerModule's provider method
 * on each request and checking that the result is not null.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.request.LoginWithGUIDAndOTPTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideLoginWithGUIDAndOTPTransformerFactory
    implements Provider<LoginWithGUIDAndOTPTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideLoginWithGUIDAndOTPTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public LoginWithGUIDAndOTPTransformer get() {
    // Forwards to the static method with the module given at construction; no result is cached
    // between calls.
    return provideLoginWithGUIDAndOTPTransformer(module);
  }

  public static TransformerModule_ProvideLoginWithGUIDAndOTPTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideLoginWithGUIDAndOTPTransformerFactory(module);
  }

  public static LoginWithGUIDAndOTPTransformer provideLoginWithGUIDAndOTPTransformer(
      TransformerModule instance) {
    // Ensures injection never yields null: a null from the module raises a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginWithGUIDAndOTPTransformer());
  }
}

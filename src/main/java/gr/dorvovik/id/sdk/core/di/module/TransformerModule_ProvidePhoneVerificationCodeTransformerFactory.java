/*
 * Provides PhoneVerificationCodeTransformer objects for injection by asking TransformerModule for
 * one on each request and failing if it returns null.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.PhoneVerificationCodeTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvidePhoneVerificationCodeTransformerFactory
    implements Provider<PhoneVerificationCodeTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvidePhoneVerificationCodeTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public PhoneVerificationCodeTransformer get() {
    // Forwards to the static method with the stored module, so the module is consulted on every
    // call and nothing is cached.
    return providePhoneVerificationCodeTransformer(module);
  }

  public static TransformerModule_ProvidePhoneVerificationCodeTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvidePhoneVerificationCodeTransformerFactory(module);
  }

  public static PhoneVerificationCodeTransformer providePhoneVerificationCodeTransformer(
      TransformerModule instance) {
    // checkNotNullFromProvides converts a null return from the module into a NullPointerException
    // before the value is handed out.
    return Preconditions.checkNotNullFromProvides(instance.providePhoneVerificationCodeTransformer());
  }
}

/*
 * Provides RegisterValidateUserRequestTransformer instances for injection by asking
 * TransformerModule for one on each request and refusing null results.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.request.RegisterValidateUserRequestTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideRegisterValidateUserRequestTransformerFactory
    implements Provider<RegisterValidateUserRequestTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideRegisterValidateUserRequestTransformerFactory(
      TransformerModule module) {
    this.module = module;
  }

  @Override
  public RegisterValidateUserRequestTransformer get() {
    // Forwards to the static method with the module captured in the constructor; nothing is
    // cached, so the module runs on every call.
    return provideRegisterValidateUserRequestTransformer(module);
  }

  public static TransformerModule_ProvideRegisterValidateUserRequestTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideRegisterValidateUserRequestTransformerFactory(module);
  }

  public static RegisterValidateUserRequestTransformer provideRegisterValidateUserRequestTransformer(
      TransformerModule instance) {
    // checkNotNullFromProvides stops a null return with a NullPointerException, keeping null out
    // of every consumer of this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterValidateUserRequestTransformer());
  }
}

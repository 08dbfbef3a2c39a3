/*
 * Hands out RegisterUserRequestTransformer objects by calling TransformerModule's provider method
 * on each request and checking that the result is not null.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.request.RegisterUserRequestTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideRegisterUserRequestTransformerFactory
    implements Provider<RegisterUserRequestTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideRegisterUserRequestTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public RegisterUserRequestTransformer get() {
    // Each get() reaches the module through the static method, so any sharing of instances is
    // decided by the module alone.
    return provideRegisterUserRequestTransformer(module);
  }

  public static TransformerModule_ProvideRegisterUserRequestTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideRegisterUserRequestTransformerFactory(module);
  }

  public static RegisterUserRequestTransformer provideRegisterUserRequestTransformer(
      TransformerModule instance) {
    // Callable without a factory instance; throws a NullPointerException when the module returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterUserRequestTransformer());
  }
}

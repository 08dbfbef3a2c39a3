/*
 * Supplies RegisterAccountTransformer instances by forwarding each request to TransformerModule's
 * provider method and rejecting a null result.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.RegisterAccountTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideRegisterAccountTransformerFactory
    implements Provider<RegisterAccountTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideRegisterAccountTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public RegisterAccountTransformer get() {
    // Delegates to the static method; every call consults the module again and no instance is
    // stored here.
    return provideRegisterAccountTransformer(module);
  }

  public static TransformerModule_ProvideRegisterAccountTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideRegisterAccountTransformerFactory(module);
  }

  public static RegisterAccountTransformer provideRegisterAccountTransformer(
      TransformerModule instance) {
    // A null from the module raises a NullPointerException here, so consumers always receive a
    // non-null transformer.
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterAccountTransformer());
  }
}

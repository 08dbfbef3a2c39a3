/*
 * Provides UpdatePrimaryAddressTransformer instances by forwarding each request to
 * TransformerModule's provider method and rejecting a null result.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.UpdatePrimaryAddressTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideUpdatePrimaryAddressTransformerFactory
    implements Provider<UpdatePrimaryAddressTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideUpdatePrimaryAddressTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public UpdatePrimaryAddressTransformer get() {
    // Routes through the static method with the stored module; each call asks the module again and
    // nothing is cached between calls.
    return provideUpdatePrimaryAddressTransformer(module);
  }

  public static TransformerModule_ProvideUpdatePrimaryAddressTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideUpdatePrimaryAddressTransformerFactory(module);
  }

  public static UpdatePrimaryAddressTransformer provideUpdatePrimaryAddressTransformer(
      TransformerModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // injection never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdatePrimaryAddressTransformer());
  }
}

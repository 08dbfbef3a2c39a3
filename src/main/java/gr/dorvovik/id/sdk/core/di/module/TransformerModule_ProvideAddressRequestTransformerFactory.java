/*
 * Exposes TransformerModule.provideAddressRequestTransformer as a Provider. get forwards to the
 * static method, which calls the stored module and throws if the result is null. No dependencies
 * are resolved, since the module method takes none. The module passed to create must be non-null,
 * or get fails on first use.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.request.AddressRequestTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideAddressRequestTransformerFactory implements Provider<AddressRequestTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideAddressRequestTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public AddressRequestTransformer get() {
    return provideAddressRequestTransformer(module);
  }

  public static TransformerModule_ProvideAddressRequestTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideAddressRequestTransformerFactory(module);
  }

  public static AddressRequestTransformer provideAddressRequestTransformer(TransformerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressRequestTransformer());
  }
}

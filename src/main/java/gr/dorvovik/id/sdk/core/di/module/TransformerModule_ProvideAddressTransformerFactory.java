/*
 * Wraps TransformerModule.provideAddressTransformer in a Provider that holds only the module. get
 * calls the static provideAddressTransformer, which invokes the module method and turns a null
 * return into a NullPointerException. Instance reuse is not handled here, so each call to get
 * reaches the module method.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.AddressTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideAddressTransformerFactory implements Provider<AddressTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideAddressTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public AddressTransformer get() {
    return provideAddressTransformer(module);
  }

  public static TransformerModule_ProvideAddressTransformerFactory create(TransformerModule module) {
    return new TransformerModule_ProvideAddressTransformerFactory(module);
  }

  public static AddressTransformer provideAddressTransformer(TransformerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressTransformer());
  }
}

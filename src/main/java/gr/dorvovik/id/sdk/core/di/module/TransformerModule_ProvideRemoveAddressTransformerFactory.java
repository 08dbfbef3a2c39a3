/*
 * Produces RemoveAddressTransformer objects by forwarding each request to TransformerModule and
 * rejecting a null result.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.RemoveAddressTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideRemoveAddressTransformerFactory
    implements Provider<RemoveAddressTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideRemoveAddressTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public RemoveAddressTransformer get() {
    // Each call goes back to the module through the static method; this class keeps only the
    // module reference.
    return provideRemoveAddressTransformer(module);
  }

  public static TransformerModule_ProvideRemoveAddressTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideRemoveAddressTransformerFactory(module);
  }

  public static RemoveAddressTransformer provideRemoveAddressTransformer(TransformerModule instance) {
    // Throws a NullPointerException if the module's method returns null instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoveAddressTransformer());
  }
}

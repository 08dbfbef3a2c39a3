/*
 * Produces CreditCardTransformer objects by forwarding each request to TransformerModule and
 * rejecting a null result.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.CreditCardTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideCreditCardTransformerFactory
    implements Provider<CreditCardTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideCreditCardTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public CreditCardTransformer get() {
    // Every call is passed to the static method, so the module decides whether the instance is new
    // or shared.
    return provideCreditCardTransformer(module);
  }

  public static TransformerModule_ProvideCreditCardTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideCreditCardTransformerFactory(module);
  }

  public static CreditCardTransformer provideCreditCardTransformer(TransformerModule instance) {
    // Throws a NullPointerException if the module's method returns null, keeping null out of
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideCreditCardTransformer());
  }
}

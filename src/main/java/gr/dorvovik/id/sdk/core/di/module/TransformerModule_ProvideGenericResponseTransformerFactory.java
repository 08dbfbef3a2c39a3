/*
 * Serves GenericResponseTransformer instances to injection by calling TransformerModule's provider
 * method on each request and checking the result for null.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.GenericResponseTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideGenericResponseTransformerFactory
    implements Provider<GenericResponseTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideGenericResponseTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public GenericResponseTransformer get() {
    // Delegates to the static method; the held module is asked again for every get() call.
    return provideGenericResponseTransformer(module);
  }

  public static TransformerModule_ProvideGenericResponseTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideGenericResponseTransformerFactory(module);
  }

  public static GenericResponseTransformer provideGenericResponseTransformer(
      TransformerModule instance) {
    // checkNotNullFromProvides stops a null return from the module with a NullPointerException
    // before it reaches any consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideGenericResponseTransformer());
  }
}

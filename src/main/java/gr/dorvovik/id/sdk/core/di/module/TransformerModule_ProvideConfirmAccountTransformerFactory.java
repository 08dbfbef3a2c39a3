/*
 * Provides ConfirmAccountTransformer instances for injection by asking TransformerModule for one
 * on each request and refusing null results.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.ConfirmAccountTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideConfirmAccountTransformerFactory
    implements Provider<ConfirmAccountTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideConfirmAccountTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public ConfirmAccountTransformer get() {
    // No caching happens here; each call reaches the module again through the static method below.
    return provideConfirmAccountTransformer(module);
  }

  public static TransformerModule_ProvideConfirmAccountTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideConfirmAccountTransformerFactory(module);
  }

  public static ConfirmAccountTransformer provideConfirmAccountTransformer(
      TransformerModule instance) {
    // Usable without a factory instance; a null returned by the module raises a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmAccountTransformer());
  }
}

/*
 * Serves SetConsentTransformer objects by asking TransformerModule for one on each request and
 * refusing null results.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.SetConsentTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideSetConsentTransformerFactory
    implements Provider<SetConsentTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideSetConsentTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public SetConsentTransformer get() {
    // No instance is kept here; each get() calls the module again through the static method.
    return provideSetConsentTransformer(module);
  }

  public static TransformerModule_ProvideSetConsentTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideSetConsentTransformerFactory(module);
  }

  public static SetConsentTransformer provideSetConsentTransformer(TransformerModule instance) {
    // Usable without constructing the factory; a null return raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSetConsentTransformer());
  }
}

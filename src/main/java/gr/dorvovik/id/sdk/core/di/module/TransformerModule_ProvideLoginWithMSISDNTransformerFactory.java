/*
 * Supplies LoginWithMSISDNTransformer instances by asking TransformerModule for one on each
 * request and refusing null results.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.request.LoginWithMSISDNTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideLoginWithMSISDNTransformerFactory
    implements Provider<LoginWithMSISDNTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideLoginWithMSISDNTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public LoginWithMSISDNTransformer get() {
    // Each call reaches the module again through the static method; this class holds only the
    // module reference.
    return provideLoginWithMSISDNTransformer(module);
  }

  public static TransformerModule_ProvideLoginWithMSISDNTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideLoginWithMSISDNTransformerFactory(module);
  }

  public static LoginWithMSISDNTransformer provideLoginWithMSISDNTransformer(
      TransformerModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module's method returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginWithMSISDNTransformer());
  }
}

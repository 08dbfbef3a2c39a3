/*
 * Turns TransformerModule.provideAuthorizeAssetRequestTransformer into a Provider. Its only state
 * is the module given to create or the constructor. get delegates to the static
 * provideAuthorizeAssetRequestTransformer, which can also be called directly with a module
 * instance. Either way the module method's result must pass a non-null check, so a null return
 * raises an exception instead of being injected.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.request.AuthorizeAssetRequestTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideAuthorizeAssetRequestTransformerFactory implements Provider<AuthorizeAssetRequestTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideAuthorizeAssetRequestTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public AuthorizeAssetRequestTransformer get() {
    return provideAuthorizeAssetRequestTransformer(module);
  }

  public static TransformerModule_ProvideAuthorizeAssetRequestTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideAuthorizeAssetRequestTransformerFactory(module);
  }

  public static AuthorizeAssetRequestTransformer provideAuthorizeAssetRequestTransformer(
      TransformerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizeAssetRequestTransformer());
  }
}

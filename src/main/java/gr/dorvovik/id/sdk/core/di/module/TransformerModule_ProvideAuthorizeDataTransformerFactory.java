/*
 * Supplies AuthorizeDataTransformer objects by calling provideAuthorizeDataTransformer on the
 * TransformerModule it stores. get takes nothing from other providers and goes straight to the
 * static helper, whose null check makes a null module result fail fast. Any single-instance
 * behaviour must come from scoping outside this class, which caches nothing.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.AuthorizeDataTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideAuthorizeDataTransformerFactory implements Provider<AuthorizeDataTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideAuthorizeDataTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public AuthorizeDataTransformer get() {
    return provideAuthorizeDataTransformer(module);
  }

  public static TransformerModule_ProvideAuthorizeDataTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideAuthorizeDataTransformerFactory(module);
  }

  public static AuthorizeDataTransformer provideAuthorizeDataTransformer(TransformerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizeDataTransformer());
  }
}

/*
 * Supplies AuthorizeResultTransformer instances to injection by forwarding each request to
 * TransformerModule's provider method and rejecting a null result.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.AuthorizeResultTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideAuthorizeResultTransformerFactory
    implements Provider<AuthorizeResultTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideAuthorizeResultTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public AuthorizeResultTransformer get() {
    // Delegates to the static method, so every call asks the module again; this class keeps no
    // cached instance.
    return provideAuthorizeResultTransformer(module);
  }

  public static TransformerModule_ProvideAuthorizeResultTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideAuthorizeResultTransformerFactory(module);
  }

  public static AuthorizeResultTransformer provideAuthorizeResultTransformer(
      TransformerModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // consumers never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizeResultTransformer());
  }
}

/*
 * Provides LoginWithCredentialsTransformer instances by forwarding each request to
 * TransformerModule's provider method and rejecting a null result.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.request.LoginWithCredentialsTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideLoginWithCredentialsTransformerFactory
    implements Provider<LoginWithCredentialsTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideLoginWithCredentialsTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public LoginWithCredentialsTransformer get() {
    // The module is asked again on every call; whether the same object comes back depends only on
    // the module.
    return provideLoginWithCredentialsTransformer(module);
  }

  public static TransformerModule_ProvideLoginWithCredentialsTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideLoginWithCredentialsTransformerFactory(module);
  }

  public static LoginWithCredentialsTransformer provideLoginWithCredentialsTransformer(
      TransformerModule instance) {
    // Callable without constructing the factory; throws a NullPointerException when the module
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginWithCredentialsTransformer());
  }
}

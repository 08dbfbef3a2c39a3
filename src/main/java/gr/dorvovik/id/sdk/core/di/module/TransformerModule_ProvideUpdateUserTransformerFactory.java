/*
 * Hands out UpdateUserTransformer objects by calling TransformerModule's provider method on each
 * request and checking the result for null.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.UpdateUserTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideUpdateUserTransformerFactory
    implements Provider<UpdateUserTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideUpdateUserTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public UpdateUserTransformer get() {
    // Each call reaches the module through the static method; this class holds no instance of its
    // own.
    return provideUpdateUserTransformer(module);
  }

  public static TransformerModule_ProvideUpdateUserTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideUpdateUserTransformerFactory(module);
  }

  public static UpdateUserTransformer provideUpdateUserTransformer(TransformerModule instance) {
    // A null returned by the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateUserTransformer());
  }
}

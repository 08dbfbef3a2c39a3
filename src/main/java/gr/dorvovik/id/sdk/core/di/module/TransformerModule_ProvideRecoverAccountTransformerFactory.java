/*
 * Builds RecoverAccountTransformer instances from TransformerModule, taking a RecoveryCase and a
 * phone-or-email String from two injected providers. get() reads both providers anew on each call
 * and hands their values to the static method, which calls the module and rejects a null result.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.enumeration.RecoveryCase;
import gr.dorvovik.id.sdk.core.adapter.transformer.RecoverAccountTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideRecoverAccountTransformerFactory
    implements Provider<RecoverAccountTransformer> {
  private final TransformerModule module;

  private final Provider<RecoveryCase> recoveryCaseProvider;

  private final Provider<String> phoneOrEmailProvider;

  public TransformerModule_ProvideRecoverAccountTransformerFactory(
      TransformerModule module,
      Provider<RecoveryCase> recoveryCaseProvider,
      Provider<String> phoneOrEmailProvider) {
    this.module = module;
    this.recoveryCaseProvider = recoveryCaseProvider;
    this.phoneOrEmailProvider = phoneOrEmailProvider;
  }

  @Override
  public RecoverAccountTransformer get() {
    // Providers are read in argument order, recovery case first, and the module is asked for a
    // transformer on every call, so changed provider values take effect immediately.
    return provideRecoverAccountTransformer(module, recoveryCaseProvider.get(), phoneOrEmailProvider.get());
  }

  public static TransformerModule_ProvideRecoverAccountTransformerFactory create(
      TransformerModule module,
      Provider<RecoveryCase> recoveryCaseProvider,
      Provider<String> phoneOrEmailProvider) {
    return new TransformerModule_ProvideRecoverAccountTransformerFactory(module, recoveryCaseProvider, phoneOrEmailProvider);
  }

  public static RecoverAccountTransformer provideRecoverAccountTransformer(
      TransformerModule instance, RecoveryCase recoveryCase, String phoneOrEmail) {
    // Only the returned transformer is null-checked here; recoveryCase and phoneOrEmail reach the
    // module exactly as received.
    return Preconditions.checkNotNullFromProvides(instance.provideRecoverAccountTransformer(recoveryCase, phoneOrEmail));
  }
}

/*
 * Supplies SendValidationMessageTransformer instances by calling TransformerModule's provider
 * method on each request and checking the result for null.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.adapter.transformer.SendValidationMessageTransformer;

import javax.inject.Provider;

public final class TransformerModule_ProvideSendValidationMessageTransformerFactory
    implements Provider<SendValidationMessageTransformer> {
  private final TransformerModule module;

  public TransformerModule_ProvideSendValidationMessageTransformerFactory(TransformerModule module) {
    this.module = module;
  }

  @Override
  public SendValidationMessageTransformer get() {
    // Delegates to the static method, so the module is asked again every time and decides whether
    // instances are new or shared.
    return provideSendValidationMessageTransformer(module);
  }

  public static TransformerModule_ProvideSendValidationMessageTransformerFactory create(
      TransformerModule module) {
    return new TransformerModule_ProvideSendValidationMessageTransformerFactory(module);
  }

  public static SendValidationMessageTransformer provideSendValidationMessageTransformer(
      TransformerModule instance) {
    // A null from the module fails here with a NullPointerException, so no consumer ever receives
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideSendValidationMessageTransformer());
  }
}

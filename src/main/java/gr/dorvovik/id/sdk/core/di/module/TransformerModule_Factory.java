/*
 * Creates TransformerModule instances from a provided Context. get fetches the Context on each
 * call and passes it through newInstance, so every call yields a new module object rather than a
 * shared one.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.Context;

import javax.inject.Provider;

public final class TransformerModule_Factory implements Provider<TransformerModule> {
  private final Provider<Context> contextProvider;

  public TransformerModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TransformerModule get() {
    return newInstance(contextProvider.get());
  }

  public static TransformerModule_Factory create(Provider<Context> contextProvider) {
    return new TransformerModule_Factory(contextProvider);
  }

  public static TransformerModule newInstance(Context context) {
    return new TransformerModule(context);
  }
}

/*
 * Provider wrapper around ContextModule.getContext that returns the stored Context on each get.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextModule_GetContextFactory implements Provider<Context> {
  private final ContextModule module;

  public ContextModule_GetContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getContext(module);
  }

  public static ContextModule_GetContextFactory create(ContextModule module) {
    return new ContextModule_GetContextFactory(module);
  }

  public static Context getContext(ContextModule instance) {
    // If the module was built with null, this throws NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}

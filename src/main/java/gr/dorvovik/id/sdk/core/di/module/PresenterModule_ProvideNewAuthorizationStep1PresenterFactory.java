/*
 * Returns AuthStep1Presenter objects from PresenterModule, which needs no arguments for this
 * presenter. The factory stores only the module reference.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.authorization.step1.AuthStep1Presenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideNewAuthorizationStep1PresenterFactory implements Provider {
  private final PresenterModule module;

  public PresenterModule_ProvideNewAuthorizationStep1PresenterFactory(PresenterModule module) {
    this.module = module;
  }

  public static PresenterModule_ProvideNewAuthorizationStep1PresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideNewAuthorizationStep1PresenterFactory(module);
  }

  public static AuthStep1Presenter provideNewAuthorizationStep1Presenter(PresenterModule module) {
    // A null from the module fails here with NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.provideNewAuthorizationStep1Presenter());
  }

  @Override
  public AuthStep1Presenter get() {
    // Every get goes back to the module, since no instance is kept.
    return provideNewAuthorizationStep1Presenter(module);
  }
}

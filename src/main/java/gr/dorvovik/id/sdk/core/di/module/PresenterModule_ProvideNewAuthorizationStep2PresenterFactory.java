/*
 * Returns AuthStep2Presenter objects from PresenterModule, which takes no inputs for this
 * presenter, exposed as a Provider.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.authorization.step2.AuthStep2Presenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideNewAuthorizationStep2PresenterFactory implements Provider {
  private final PresenterModule module;

  public PresenterModule_ProvideNewAuthorizationStep2PresenterFactory(PresenterModule module) {
    this.module = module;
  }

  public static PresenterModule_ProvideNewAuthorizationStep2PresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideNewAuthorizationStep2PresenterFactory(module);
  }

  public static AuthStep2Presenter provideNewAuthorizationStep2Presenter(PresenterModule module) {
    // A null from the module becomes a NullPointerException rather than a returned value.
    return Preconditions.checkNotNullFromProvides(module.provideNewAuthorizationStep2Presenter());
  }

  @Override
  public AuthStep2Presenter get() {
    // Each call asks the module again, since this factory holds no instance.
    return provideNewAuthorizationStep2Presenter(module);
  }
}

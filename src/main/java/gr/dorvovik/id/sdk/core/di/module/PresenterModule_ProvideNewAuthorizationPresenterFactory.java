/*
 * Supplies NewAuthorizationPresenter objects from PresenterModule with no other dependencies and
 * exposes them through the Provider interface.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.component.authorization.NewAuthorizationPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideNewAuthorizationPresenterFactory implements Provider {
  private final PresenterModule module;

  public PresenterModule_ProvideNewAuthorizationPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  public static PresenterModule_ProvideNewAuthorizationPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideNewAuthorizationPresenterFactory(module);
  }

  public static NewAuthorizationPresenter provideNewAuthorizationPresenter(PresenterModule module) {
    // A null from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(module.provideNewAuthorizationPresenter());
  }

  @Override
  public NewAuthorizationPresenter get() {
    // Asks the module on every call, since this factory keeps no instance.
    return provideNewAuthorizationPresenter(module);
  }
}

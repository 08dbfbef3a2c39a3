/*
 * Supplies presenters from PresenterModule's provideNewAuthorizationStep2SelectPresenter, which
 * takes no arguments. The value that method yields is typed AuthStep1SelectPresenter, so that is
 * the type get returns.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.authorization.step1_select.AuthStep1SelectPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideNewAuthorizationStep2SelectPresenterFactory implements Provider {
  private final PresenterModule module;

  public PresenterModule_ProvideNewAuthorizationStep2SelectPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  public static PresenterModule_ProvideNewAuthorizationStep2SelectPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideNewAuthorizationStep2SelectPresenterFactory(module);
  }

  public static AuthStep1SelectPresenter provideNewAuthorizationStep2SelectPresenter(
      PresenterModule module) {
    // A null module result is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideNewAuthorizationStep2SelectPresenter());
  }

  @Override
  public AuthStep1SelectPresenter get() {
    // Keeps nothing between calls, so each get delegates to the module again.
    return provideNewAuthorizationStep2SelectPresenter(module);
  }
}

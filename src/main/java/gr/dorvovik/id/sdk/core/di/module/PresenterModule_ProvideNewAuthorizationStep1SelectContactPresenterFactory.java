/*
 * Supplies AuthStep1ContactPresenter objects through
 * provideNewAuthorizationStep1SelectContactPresenter on PresenterModule, which takes no arguments.
 * The module is the factory's only state.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.authorization.step1_contact.AuthStep1ContactPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideNewAuthorizationStep1SelectContactPresenterFactory implements Provider {
  private final PresenterModule module;

  public PresenterModule_ProvideNewAuthorizationStep1SelectContactPresenterFactory(
      PresenterModule module) {
    this.module = module;
  }

  public static PresenterModule_ProvideNewAuthorizationStep1SelectContactPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideNewAuthorizationStep1SelectContactPresenterFactory(module);
  }

  public static AuthStep1ContactPresenter provideNewAuthorizationStep1SelectContactPresenter(
      PresenterModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get
    // never hands out a null.
    return Preconditions.checkNotNullFromProvides(module.provideNewAuthorizationStep1SelectContactPresenter());
  }

  @Override
  public AuthStep1ContactPresenter get() {
    // No instance is cached, so each call reaches the module anew.
    return provideNewAuthorizationStep1SelectContactPresenter(module);
  }
}

/*
 * Returns AuthStep1ExtraSearchPresenter objects from PresenterModule's
 * provideNewAuthorizationStep1ExtraSearchPresenter, which takes no arguments. Only the module is
 * stored, so the factory holds no other state.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.authorization.step1_extra_search.AuthStep1ExtraSearchPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideNewAuthorizationStep1ExtraSearchPresenterFactory implements Provider {
  private final PresenterModule module;

  public PresenterModule_ProvideNewAuthorizationStep1ExtraSearchPresenterFactory(
      PresenterModule module) {
    this.module = module;
  }

  public static PresenterModule_ProvideNewAuthorizationStep1ExtraSearchPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideNewAuthorizationStep1ExtraSearchPresenterFactory(module);
  }

  public static AuthStep1ExtraSearchPresenter provideNewAuthorizationStep1ExtraSearchPresenter(
      PresenterModule module) {
    // A null result from the module is turned into a NullPointerException, so get never yields
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideNewAuthorizationStep1ExtraSearchPresenter());
  }

  @Override
  public AuthStep1ExtraSearchPresenter get() {
    // Each call delegates to the module again and nothing is reused here.
    return provideNewAuthorizationStep1ExtraSearchPresenter(module);
  }
}

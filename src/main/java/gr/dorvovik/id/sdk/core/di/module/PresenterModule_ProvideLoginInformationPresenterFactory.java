/*
 * Returns LoginInformationPresenter objects from PresenterModule, which takes no inputs for this
 * presenter, behind the Provider interface.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.signin.LoginInformationPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideLoginInformationPresenterFactory implements Provider {
  private final PresenterModule module;

  public PresenterModule_ProvideLoginInformationPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  public static PresenterModule_ProvideLoginInformationPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideLoginInformationPresenterFactory(module);
  }

  public static LoginInformationPresenter provideLoginInformationPresenter(PresenterModule module) {
    // checkNotNullFromProvides makes a null module result fail at once with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideLoginInformationPresenter());
  }

  @Override
  public LoginInformationPresenter get() {
    // There is no caching, so every get reaches the module again.
    return provideLoginInformationPresenter(module);
  }
}

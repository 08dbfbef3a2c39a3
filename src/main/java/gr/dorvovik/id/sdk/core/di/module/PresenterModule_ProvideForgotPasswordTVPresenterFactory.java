/*
 * Hands out ForgotPasswordTVPresenter objects from PresenterModule, which takes no arguments for
 * this presenter, behind the Provider interface.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.recover.ForgotPasswordTVPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideForgotPasswordTVPresenterFactory implements Provider {
  private final PresenterModule module;

  public PresenterModule_ProvideForgotPasswordTVPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  public static PresenterModule_ProvideForgotPasswordTVPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideForgotPasswordTVPresenterFactory(module);
  }

  public static ForgotPasswordTVPresenter provideForgotPasswordTVPresenter(PresenterModule module) {
    // Wrapping the call in checkNotNullFromProvides turns a null module result into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideForgotPasswordTVPresenter());
  }

  @Override
  public ForgotPasswordTVPresenter get() {
    // No instance is cached here, so each get asks the module again.
    return provideForgotPasswordTVPresenter(module);
  }
}

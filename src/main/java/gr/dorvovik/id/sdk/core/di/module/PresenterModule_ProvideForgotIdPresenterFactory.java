/*
 * Provides ForgotIdPresenter instances by asking PresenterModule for one on each get call, with no
 * dependencies besides the module.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.signin.ForgotIdPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideForgotIdPresenterFactory implements Provider {
  private final PresenterModule module;

  public PresenterModule_ProvideForgotIdPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  public static PresenterModule_ProvideForgotIdPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideForgotIdPresenterFactory(module);
  }

  public static ForgotIdPresenter provideForgotIdPresenter(PresenterModule module) {
    // A null from the module becomes a NullPointerException here instead of a returned null.
    return Preconditions.checkNotNullFromProvides(module.provideForgotIdPresenter());
  }

  @Override
  public ForgotIdPresenter get() {
    // Holds no instance, so repeated calls reach the module each time.
    return provideForgotIdPresenter(module);
  }
}

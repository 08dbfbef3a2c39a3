/*
 * Supplies ChangePasswordPresenter from a held PresenterModule through the Provider interface,
 * with no collaborators to fetch.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.component.user.ChangePasswordPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideChangePasswordPresenterFactory implements Provider<ChangePasswordPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideChangePasswordPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override public ChangePasswordPresenter get() {
    return provideChangePasswordPresenter(module);
  }

  public static PresenterModule_ProvideChangePasswordPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideChangePasswordPresenterFactory(module);
  }

  /**
   * Returns what the module built, or throws a NullPointerException if the module returned null,
   * as an override could.
   */
  public static ChangePasswordPresenter provideChangePasswordPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideChangePasswordPresenter());
  }
}

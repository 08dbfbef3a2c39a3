/*
 * Supplies UserUpdateButtonPresenter objects from PresenterModule's no-argument
 * provideUserUpdateButtonPresenter. The factory holds only the module, and get() routes through
 * the static helper.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.component.user.UserUpdateButtonPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserUpdateButtonPresenterFactory implements Provider<UserUpdateButtonPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideUserUpdateButtonPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public UserUpdateButtonPresenter get() {
    return provideUserUpdateButtonPresenter(module);
  }

  public static PresenterModule_ProvideUserUpdateButtonPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideUserUpdateButtonPresenterFactory(module);
  }

  public static UserUpdateButtonPresenter provideUserUpdateButtonPresenter(PresenterModule instance) {
    // Any null returned by the module is rejected here with a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUserUpdateButtonPresenter());
  }
}

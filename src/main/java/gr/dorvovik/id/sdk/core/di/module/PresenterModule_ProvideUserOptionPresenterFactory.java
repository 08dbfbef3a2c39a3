/*
 * Supplies UserOptionRecoverPresenter objects through the module method
 * provideUserOptionPresenter, which takes a UserService. get() resolves that service from its
 * provider at call time. The static helper wraps the module call in Dagger's non-null check, so a
 * null return surfaces as a NullPointerException.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.flow.optionr.UserOptionRecoverPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserOptionPresenterFactory implements Provider<UserOptionRecoverPresenter> {
  private final PresenterModule module;

  private final Provider<UserService> userServiceProvider;

  public PresenterModule_ProvideUserOptionPresenterFactory(PresenterModule module,
      Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserOptionRecoverPresenter get() {
    return provideUserOptionPresenter(module, userServiceProvider.get());
  }

  public static PresenterModule_ProvideUserOptionPresenterFactory create(PresenterModule module,
      Provider<UserService> userServiceProvider) {
    return new PresenterModule_ProvideUserOptionPresenterFactory(module, userServiceProvider);
  }

  /**
   * The helper's name matches the module method it calls, provideUserOptionPresenter, rather than
   * the UserOptionRecoverPresenter type it returns.
   */
  public static UserOptionRecoverPresenter provideUserOptionPresenter(PresenterModule instance,
      UserService userService) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserOptionPresenter(userService));
  }
}

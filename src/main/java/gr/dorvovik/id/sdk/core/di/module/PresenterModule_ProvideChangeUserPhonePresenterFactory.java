/*
 * Supplies ChangeUserPhonePresenter by fetching a UserService on every get() and passing it to
 * PresenterModule. A null result from the module raises a NullPointerException.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.flow.details.phone.ChangeUserPhonePresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideChangeUserPhonePresenterFactory implements Provider<ChangeUserPhonePresenter> {
  private final PresenterModule module;

  private final Provider<UserService> userServiceProvider;

  public PresenterModule_ProvideChangeUserPhonePresenterFactory(PresenterModule module,
      Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Nothing is cached: each call fetches the service and builds a new presenter through the
   * module.
   */
  @Override public ChangeUserPhonePresenter get() {
    return provideChangeUserPhonePresenter(module, userServiceProvider.get());
  }

  public static PresenterModule_ProvideChangeUserPhonePresenterFactory create(PresenterModule module,
      Provider<UserService> userServiceProvider) {
    return new PresenterModule_ProvideChangeUserPhonePresenterFactory(module, userServiceProvider);
  }

  /**
   * Usable without a factory instance. It throws if the module returns null, but a null
   * userService argument passes through unchecked.
   */
  public static ChangeUserPhonePresenter provideChangeUserPhonePresenter(PresenterModule instance,
      UserService userService) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideChangeUserPhonePresenter(userService));
  }
}

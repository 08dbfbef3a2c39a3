/*
 * Creates UserDetailsPresenter instances that depend only on a UserService. get() resolves the
 * service through its provider and passes it, with the stored module, to the static helper. The
 * helper calls provideUserDetailsPresenter and rejects a null result with NullPointerException.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.component.user.UserDetailsPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserDetailsPresenterFactory implements Provider<UserDetailsPresenter> {
  private final PresenterModule module;

  /**
   * Queried on each get(); the factory does not hold on to a resolved UserService.
   */
  private final Provider<UserService> userServiceProvider;

  public PresenterModule_ProvideUserDetailsPresenterFactory(PresenterModule module,
      Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserDetailsPresenter get() {
    return provideUserDetailsPresenter(module, userServiceProvider.get());
  }

  public static PresenterModule_ProvideUserDetailsPresenterFactory create(PresenterModule module,
      Provider<UserService> userServiceProvider) {
    return new PresenterModule_ProvideUserDetailsPresenterFactory(module, userServiceProvider);
  }

  public static UserDetailsPresenter provideUserDetailsPresenter(PresenterModule instance,
      UserService userService) {
    // The service is passed straight through; userService is not validated here.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDetailsPresenter(userService));
  }
}

/*
 * Produces UserRecoverPresenter instances from a UserService. Construction only stores the module
 * and the service provider. The service is fetched when get() runs and handed to the static
 * provideUserRecoverPresenter, which calls the module and throws NullPointerException if it gets
 * null back.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.component.user.recover.UserRecoverPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserRecoverPresenterFactory implements Provider<UserRecoverPresenter> {
  private final PresenterModule module;

  private final Provider<UserService> userServiceProvider;

  public PresenterModule_ProvideUserRecoverPresenterFactory(PresenterModule module,
      Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserRecoverPresenter get() {
    return provideUserRecoverPresenter(module, userServiceProvider.get());
  }

  /**
   * Has the same effect as the public constructor; neither checks its arguments, so a null module
   * only fails once get() runs.
   */
  public static PresenterModule_ProvideUserRecoverPresenterFactory create(PresenterModule module,
      Provider<UserService> userServiceProvider) {
    return new PresenterModule_ProvideUserRecoverPresenterFactory(module, userServiceProvider);
  }

  public static UserRecoverPresenter provideUserRecoverPresenter(PresenterModule instance,
      UserService userService) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRecoverPresenter(userService));
  }
}

/*
 * Supplies ChangeUserEmailPresenter by fetching a UserService on each get() and passing it to
 * PresenterModule. The presenter that comes back is null-checked before it is returned.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.flow.details.email.ChangeUserEmailPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideChangeUserEmailPresenterFactory implements Provider<ChangeUserEmailPresenter> {
  private final PresenterModule module;

  private final Provider<UserService> userServiceProvider;

  /**
   * No checks are made here. A null module or provider fails only when get() is first called.
   */
  public PresenterModule_ProvideChangeUserEmailPresenterFactory(PresenterModule module,
      Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override public ChangeUserEmailPresenter get() {
    return provideChangeUserEmailPresenter(module, userServiceProvider.get());
  }

  public static PresenterModule_ProvideChangeUserEmailPresenterFactory create(PresenterModule module,
      Provider<UserService> userServiceProvider) {
    return new PresenterModule_ProvideChangeUserEmailPresenterFactory(module, userServiceProvider);
  }

  /**
   * Only the presenter is null-checked; a null userService argument is passed to the module as is.
   */
  public static ChangeUserEmailPresenter provideChangeUserEmailPresenter(PresenterModule instance,
      UserService userService) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideChangeUserEmailPresenter(userService));
  }
}

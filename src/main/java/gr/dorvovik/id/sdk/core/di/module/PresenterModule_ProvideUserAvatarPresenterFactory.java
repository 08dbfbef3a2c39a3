/*
 * Creates UserAvatarPresenter instances from two injected dependencies, a UserService and an
 * SDKConfiguration. Each get() calls both providers and passes the results, with the module, to
 * the static helper. That helper calls provideUserAvatarPresenter and throws NullPointerException
 * on a null result. The factory keeps no presenter between calls.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.component.user.UserAvatarPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserAvatarPresenterFactory implements Provider<UserAvatarPresenter> {
  private final PresenterModule module;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideUserAvatarPresenterFactory(PresenterModule module,
      Provider<UserService> userServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public UserAvatarPresenter get() {
    // Arguments are evaluated left to right, so userServiceProvider is queried before
    // sdkConfigurationProvider; that order matters only if either provider has side effects or can
    // throw.
    return provideUserAvatarPresenter(module, userServiceProvider.get(), sdkConfigurationProvider.get());
  }

  public static PresenterModule_ProvideUserAvatarPresenterFactory create(PresenterModule module,
      Provider<UserService> userServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideUserAvatarPresenterFactory(module, userServiceProvider, sdkConfigurationProvider);
  }

  public static UserAvatarPresenter provideUserAvatarPresenter(PresenterModule instance,
      UserService userService, SDKConfiguration sdkConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserAvatarPresenter(userService, sdkConfiguration));
  }
}

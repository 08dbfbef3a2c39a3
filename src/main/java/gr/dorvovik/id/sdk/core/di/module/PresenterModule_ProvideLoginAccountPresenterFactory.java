/*
 * Creates LoginAccountInfoPresenter objects by giving PresenterModule a UserService and an
 * SDKConfiguration taken from stored providers. Construction only records the module and the two
 * providers. The work happens in get, which resolves both dependencies and then delegates to the
 * static provide method.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginAccountInfoPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideLoginAccountPresenterFactory implements Provider {
  private final PresenterModule module;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideLoginAccountPresenterFactory(PresenterModule module,
      Provider<UserService> userServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  public static PresenterModule_ProvideLoginAccountPresenterFactory create(PresenterModule module,
      Provider<UserService> userServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideLoginAccountPresenterFactory(module, userServiceProvider, sdkConfigurationProvider);
  }

  public static LoginAccountInfoPresenter provideLoginAccountPresenter(PresenterModule module,
      UserService userService, SDKConfiguration configuration) {
    // Fails with NullPointerException when the module returns null. The static form can be called
    // directly when both dependencies are already at hand.
    return Preconditions.checkNotNullFromProvides(module.provideLoginAccountPresenter(userService, configuration));
  }

  @Override
  public LoginAccountInfoPresenter get() {
    // Dependencies are fetched on every call in argument order, user service first. Whether they
    // are shared instances depends on their own providers.
    return provideLoginAccountPresenter(module, userServiceProvider.get(), sdkConfigurationProvider.get());
  }
}

/*
 * Wraps provideChangeUserPasswordPresenter as a Provider. Every get() pulls a UserService and an
 * SDKConfiguration from the stored providers and calls the module with them. A null presenter from
 * the module surfaces as a NullPointerException, not as a null result.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.flow.pass.ChangeUserPasswordPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideChangeUserPasswordPresenterFactory implements Provider<ChangeUserPasswordPresenter> {
  private final PresenterModule module;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  /**
   * The providers are stored, not called, so any work they do is deferred until a presenter is
   * actually requested.
   */
  public PresenterModule_ProvideChangeUserPasswordPresenterFactory(PresenterModule module,
      Provider<UserService> userServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  /**
   * Both providers are consulted anew on every call, user service first, so each presenter may see
   * different instances if the providers are unscoped.
   */
  @Override public ChangeUserPasswordPresenter get() {
    return provideChangeUserPasswordPresenter(module, userServiceProvider.get(), sdkConfigurationProvider.get());
  }

  public static PresenterModule_ProvideChangeUserPasswordPresenterFactory create(PresenterModule module,
      Provider<UserService> userServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideChangeUserPasswordPresenterFactory(module, userServiceProvider, sdkConfigurationProvider);
  }

  /**
   * This is the one place the null check happens for this presenter. get() delegates here instead
   * of calling the module directly.
   */
  public static ChangeUserPasswordPresenter provideChangeUserPasswordPresenter(PresenterModule instance,
      UserService userService, SDKConfiguration sdkConfiguration) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideChangeUserPasswordPresenter(userService, sdkConfiguration));
  }
}

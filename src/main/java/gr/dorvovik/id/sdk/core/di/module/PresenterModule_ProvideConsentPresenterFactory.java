/*
 * Builds a ConsentPresenter by handing a UserService, a SystemService and an SDKConfiguration to
 * PresenterModule, each taken from its own Provider. The providers are stored at construction and
 * are asked for values only when get runs, so dependencies are resolved at request time, not when
 * the factory is built. The static provide method lets a caller that already holds the three
 * objects skip the providers.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.SystemService;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.flow.consent.ConsentPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideConsentPresenterFactory implements Provider {
  private final PresenterModule module;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SystemService> systemServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideConsentPresenterFactory(PresenterModule module,
      Provider<UserService> userServiceProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.systemServiceProvider = systemServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  public static PresenterModule_ProvideConsentPresenterFactory create(PresenterModule module,
      Provider<UserService> userServiceProvider,
      Provider<SystemService> systemServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideConsentPresenterFactory(module, userServiceProvider, systemServiceProvider, sdkConfigurationProvider);
  }

  public static ConsentPresenter provideConsentPresenter(PresenterModule module,
      UserService userService, SystemService systemService, SDKConfiguration configuration) {
    // A null result from the module is rejected here with a NullPointerException rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(module.provideConsentPresenter(userService, systemService, configuration));
  }

  @Override
  public ConsentPresenter get() {
    // Each call fetches all three dependencies again in argument order (user service, system
    // service, configuration) and then asks the module again, since this factory keeps no
    // instance.
    return provideConsentPresenter(module, userServiceProvider.get(), systemServiceProvider.get(), sdkConfigurationProvider.get());
  }
}

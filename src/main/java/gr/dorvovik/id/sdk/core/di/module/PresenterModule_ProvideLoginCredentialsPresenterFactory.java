/*
 * Supplies LoginCredentialsPresenter instances built by PresenterModule from an SDKConfiguration,
 * which is looked up through a provider at request time. The static method can also be used on its
 * own when a configuration is already available.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginCredentialsPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideLoginCredentialsPresenterFactory implements Provider {
  private final PresenterModule module;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideLoginCredentialsPresenterFactory(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  public static PresenterModule_ProvideLoginCredentialsPresenterFactory create(
      PresenterModule module, Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideLoginCredentialsPresenterFactory(module, sdkConfigurationProvider);
  }

  public static LoginCredentialsPresenter provideLoginCredentialsPresenter(PresenterModule module,
      SDKConfiguration configuration) {
    // A null presenter from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideLoginCredentialsPresenter(configuration));
  }

  @Override
  public LoginCredentialsPresenter get() {
    // Reads the configuration provider on each call and keeps nothing between calls.
    return provideLoginCredentialsPresenter(module, sdkConfigurationProvider.get());
  }
}

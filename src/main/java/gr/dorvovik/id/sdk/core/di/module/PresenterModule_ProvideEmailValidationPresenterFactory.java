/*
 * Produces EmailValidationPresenter objects by pulling an SDKConfiguration from its provider and
 * passing it to PresenterModule. The constructor and create do the same thing: both only store the
 * module and the provider for later get calls.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.ui.common.validation.email.EmailValidationPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideEmailValidationPresenterFactory implements Provider {
  private final PresenterModule module;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideEmailValidationPresenterFactory(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  public static PresenterModule_ProvideEmailValidationPresenterFactory create(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideEmailValidationPresenterFactory(module, sdkConfigurationProvider);
  }

  public static EmailValidationPresenter provideEmailValidationPresenter(PresenterModule module,
      SDKConfiguration configuration) {
    // Throws NullPointerException if the module's method returns null, so a null presenter never
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provideEmailValidationPresenter(configuration));
  }

  @Override
  public EmailValidationPresenter get() {
    // The configuration is fetched on every call and nothing is cached between calls.
    return provideEmailValidationPresenter(module, sdkConfigurationProvider.get());
  }
}

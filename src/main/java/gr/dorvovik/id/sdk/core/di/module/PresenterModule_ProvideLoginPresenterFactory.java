/*
 * Produces LoginPresenter objects by resolving an SDKConfiguration from its provider and passing
 * it to PresenterModule. The module and the provider are fixed at construction, and each get
 * repeats the lookup and the module call.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideLoginPresenterFactory implements Provider {
  private final PresenterModule module;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideLoginPresenterFactory(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  public static PresenterModule_ProvideLoginPresenterFactory create(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideLoginPresenterFactory(module, sdkConfigurationProvider);
  }

  public static LoginPresenter provideLoginPresenter(PresenterModule module,
      SDKConfiguration configuration) {
    // Rejects a null from the module with NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(module.provideLoginPresenter(configuration));
  }

  @Override
  public LoginPresenter get() {
    // The configuration provider is consulted when get is called, not when the factory is built.
    return provideLoginPresenter(module, sdkConfigurationProvider.get());
  }
}

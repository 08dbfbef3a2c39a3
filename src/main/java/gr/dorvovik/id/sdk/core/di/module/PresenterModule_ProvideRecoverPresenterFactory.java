/*
 * Produces RecoverPresenter objects by fetching an SDKConfiguration from its provider and passing
 * it to PresenterModule. Only the module and the provider are stored, and each get performs the
 * lookup and the module call again.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideRecoverPresenterFactory implements Provider {
  private final PresenterModule module;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideRecoverPresenterFactory(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  public static PresenterModule_ProvideRecoverPresenterFactory create(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideRecoverPresenterFactory(module, sdkConfigurationProvider);
  }

  public static RecoverPresenter provideRecoverPresenter(PresenterModule module,
      SDKConfiguration configuration) {
    // Throws NullPointerException if the module returns null. Callers that already have a
    // configuration can use this static form without the provider.
    return Preconditions.checkNotNullFromProvides(module.provideRecoverPresenter(configuration));
  }

  @Override
  public RecoverPresenter get() {
    // The configuration is resolved at call time, not when the factory is constructed.
    return provideRecoverPresenter(module, sdkConfigurationProvider.get());
  }
}

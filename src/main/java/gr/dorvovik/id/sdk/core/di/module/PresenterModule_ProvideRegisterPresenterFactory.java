/*
 * Builds a RegisterPresenter from PresenterModule and an SDKConfiguration. get() pulls the
 * configuration from its provider at call time, then passes both to the static helper, which
 * invokes the module and rejects a null result. The configuration provider is queried on each
 * get(), not at construction.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.ui.flow.register.RegisterPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideRegisterPresenterFactory implements Provider<RegisterPresenter> {
  private final PresenterModule module;

  /**
   * Held as a Provider so the configuration is resolved lazily inside get(), not when the factory
   * is created.
   */
  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideRegisterPresenterFactory(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public RegisterPresenter get() {
    return provideRegisterPresenter(module, sdkConfigurationProvider.get());
  }

  public static PresenterModule_ProvideRegisterPresenterFactory create(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideRegisterPresenterFactory(module, sdkConfigurationProvider);
  }

  public static RegisterPresenter provideRegisterPresenter(PresenterModule instance,
      SDKConfiguration sdkConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterPresenter(sdkConfiguration));
  }
}

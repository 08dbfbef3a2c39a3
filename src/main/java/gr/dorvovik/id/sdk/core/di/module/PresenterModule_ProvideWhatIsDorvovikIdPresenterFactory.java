/*
 * Wires a WhatIsDorvovikIdPresenter into the injection graph through
 * PresenterModule.provideWhatIsDorvovikIdPresenter, which takes an SDKConfiguration. The instance
 * method get() resolves that input from the stored provider. The static helper makes the module
 * call and does the non-null check, so both paths behave alike once a configuration is in hand.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.ui.flow.signin.WhatIsDorvovikIdPresenter;

import javax.inject.Provider;

/**
 * Supplies a WhatIsDorvovikIdPresenter built from the SDKConfiguration. The configuration provider
 * is queried on every get(), and nothing is cached.
 */
public final class PresenterModule_ProvideWhatIsDorvovikIdPresenterFactory implements Provider<WhatIsDorvovikIdPresenter> {
  private final PresenterModule module;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideWhatIsDorvovikIdPresenterFactory(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public WhatIsDorvovikIdPresenter get() {
    return provideWhatIsDorvovikIdPresenter(module, sdkConfigurationProvider.get());
  }

  public static PresenterModule_ProvideWhatIsDorvovikIdPresenterFactory create(
      PresenterModule module, Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideWhatIsDorvovikIdPresenterFactory(module, sdkConfigurationProvider);
  }

  /**
   * Can be called without a factory instance when the configuration is already resolved; a null
   * result from the module raises NullPointerException.
   */
  public static WhatIsDorvovikIdPresenter provideWhatIsDorvovikIdPresenter(PresenterModule instance,
      SDKConfiguration sdkConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideWhatIsDorvovikIdPresenter(sdkConfiguration));
  }
}

/*
 * Supplies SelectLoginEmailPresenter objects. get() resolves an SDKConfiguration through its
 * provider, then the static helper passes it to PresenterModule.provideSelectLoginEmailPresenter
 * and checks that the result is not null. The module and provider are fixed at construction; only
 * the configuration lookup and the module call happen per request.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.ui.common.login.selectemail.SelectLoginEmailPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideSelectLoginEmailPresenterFactory implements Provider<SelectLoginEmailPresenter> {
  private final PresenterModule module;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideSelectLoginEmailPresenterFactory(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public SelectLoginEmailPresenter get() {
    return provideSelectLoginEmailPresenter(module, sdkConfigurationProvider.get());
  }

  /**
   * create and the public constructor are interchangeable; both store the two arguments without
   * checking them for null.
   */
  public static PresenterModule_ProvideSelectLoginEmailPresenterFactory create(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideSelectLoginEmailPresenterFactory(module, sdkConfigurationProvider);
  }

  public static SelectLoginEmailPresenter provideSelectLoginEmailPresenter(PresenterModule instance,
      SDKConfiguration sdkConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelectLoginEmailPresenter(sdkConfiguration));
  }
}

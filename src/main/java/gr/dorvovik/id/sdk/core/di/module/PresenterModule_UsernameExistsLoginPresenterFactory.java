/*
 * Supplies HijackPresenter objects through PresenterModule.usernameExistsLoginPresenter, which
 * takes an SDKConfiguration. get() reads the configuration from its provider each time and passes
 * it, with the stored module, to the static helper. That helper calls the module and rejects null
 * with NullPointerException.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.ui.common.login.usernameExists.HijackPresenter;

import javax.inject.Provider;

public final class PresenterModule_UsernameExistsLoginPresenterFactory implements Provider<HijackPresenter> {
  private final PresenterModule module;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_UsernameExistsLoginPresenterFactory(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public HijackPresenter get() {
    return usernameExistsLoginPresenter(module, sdkConfigurationProvider.get());
  }

  public static PresenterModule_UsernameExistsLoginPresenterFactory create(
      PresenterModule module, Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_UsernameExistsLoginPresenterFactory(module, sdkConfigurationProvider);
  }

  /**
   * Named after the module method usernameExistsLoginPresenter rather than the HijackPresenter
   * type it returns; search by that name when tracing where this presenter is built.
   */
  public static HijackPresenter usernameExistsLoginPresenter(PresenterModule instance,
      SDKConfiguration sdkConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.usernameExistsLoginPresenter(sdkConfiguration));
  }
}

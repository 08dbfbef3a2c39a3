/*
 * Produces ResetPasswordPresenter instances for injection. get() fetches the current
 * SDKConfiguration from its provider and hands it, with the stored module, to
 * provideResetPasswordPresenter; that static method calls the module and checks the result for
 * null. Callers that already hold a module and a configuration can call the static method directly
 * and skip the providers.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.ui.flow.reset.ResetPasswordPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideResetPasswordPresenterFactory implements Provider<ResetPasswordPresenter> {
  private final PresenterModule module;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideResetPasswordPresenterFactory(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    return provideResetPasswordPresenter(module, sdkConfigurationProvider.get());
  }

  public static PresenterModule_ProvideResetPasswordPresenterFactory create(PresenterModule module,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideResetPasswordPresenterFactory(module, sdkConfigurationProvider);
  }

  public static ResetPasswordPresenter provideResetPasswordPresenter(PresenterModule instance,
      SDKConfiguration sdkConfiguration) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideResetPasswordPresenter(sdkConfiguration));
  }
}

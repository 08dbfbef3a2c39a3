/*
 * Adapts provideAddressPresenter to the Provider interface. It keeps the module plus one provider
 * per collaborator and resolves both collaborators only when get() runs, never at construction.
 * The module's result is checked so that a null presenter fails at once.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.AddressService;
import gr.dorvovik.id.sdk.ui.component.address.AddressPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideAddressPresenterFactory implements Provider<AddressPresenter> {
  private final PresenterModule module;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  /**
   * Stores the module and providers without checking them. A null argument shows up only at the
   * first get(), as a NullPointerException.
   */
  public PresenterModule_ProvideAddressPresenterFactory(PresenterModule module,
      Provider<AddressService> addressServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.addressServiceProvider = addressServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  /**
   * Java evaluates arguments left to right, so the address service is fetched before the
   * configuration on every call. Whether each provider returns a shared or a new object is up to
   * that provider.
   */
  @Override public AddressPresenter get() {
    return provideAddressPresenter(module, addressServiceProvider.get(), sdkConfigurationProvider.get());
  }

  public static PresenterModule_ProvideAddressPresenterFactory create(PresenterModule module,
      Provider<AddressService> addressServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideAddressPresenterFactory(module, addressServiceProvider, sdkConfigurationProvider);
  }

  /**
   * Callers that already hold the collaborators can build a presenter here without going through
   * any providers.
   */
  public static AddressPresenter provideAddressPresenter(PresenterModule instance,
      AddressService addressService, SDKConfiguration configuration) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAddressPresenter(addressService, configuration));
  }
}

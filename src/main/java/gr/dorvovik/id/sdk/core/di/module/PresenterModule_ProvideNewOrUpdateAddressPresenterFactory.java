/*
 * Builds NewOrUpdateAddressPresenter objects from an AddressService and an SDKConfiguration, each
 * reached through a stored provider and handed to PresenterModule. The constructor and create only
 * record the three references. get resolves the two dependencies and passes them to the static
 * provide method, which a caller already holding both objects can use directly.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.AddressService;
import gr.dorvovik.id.sdk.ui.flow.address.addupdate.NewOrUpdateAddressPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideNewOrUpdateAddressPresenterFactory implements Provider {
  private final PresenterModule module;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public PresenterModule_ProvideNewOrUpdateAddressPresenterFactory(PresenterModule module,
      Provider<AddressService> addressServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.module = module;
    this.addressServiceProvider = addressServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  public static PresenterModule_ProvideNewOrUpdateAddressPresenterFactory create(
      PresenterModule module, Provider<AddressService> addressServiceProvider,
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new PresenterModule_ProvideNewOrUpdateAddressPresenterFactory(module, addressServiceProvider, sdkConfigurationProvider);
  }

  public static NewOrUpdateAddressPresenter provideNewOrUpdateAddressPresenter(
      PresenterModule module, AddressService addressService, SDKConfiguration configuration) {
    // The arguments go to the module in the same order as its parameters, address service first
    // and configuration second. NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideNewOrUpdateAddressPresenter(addressService, configuration));
  }

  @Override
  public NewOrUpdateAddressPresenter get() {
    // Both providers are queried on every call, in that order, and the factory caches neither them
    // nor the presenter.
    return provideNewOrUpdateAddressPresenter(module, addressServiceProvider.get(), sdkConfigurationProvider.get());
  }
}

/*
 * Exposes PresenterModule's AddressListPresenter method as a Provider. Each get() asks the module
 * again, so a fresh presenter comes back per call.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.address.AddressListPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideAddressListPresenterFactory implements Provider<AddressListPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideAddressListPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override public AddressListPresenter get() {
    return provideAddressListPresenter(module);
  }

  public static PresenterModule_ProvideAddressListPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideAddressListPresenterFactory(module);
  }

  /**
   * This is static so a presenter can be obtained from a module without a factory instance. A null
   * from the module throws a NullPointerException here.
   */
  public static AddressListPresenter provideAddressListPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAddressListPresenter());
  }
}

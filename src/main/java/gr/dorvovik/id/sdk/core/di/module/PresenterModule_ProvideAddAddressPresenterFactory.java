/*
 * Serves AddAddressPresenter through the javax.inject Provider interface by delegating to a held
 * PresenterModule. A null result from the module becomes a NullPointerException instead of being
 * returned.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.component.address.AddAddressPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideAddAddressPresenterFactory implements Provider<AddAddressPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideAddAddressPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override public AddAddressPresenter get() {
    return provideAddAddressPresenter(module);
  }

  public static PresenterModule_ProvideAddAddressPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideAddAddressPresenterFactory(module);
  }

  /**
   * Dagger's checkNotNullFromProvides returns the presenter unchanged or throws on null. get() and
   * any static caller both pass through this check.
   */
  public static AddAddressPresenter provideAddAddressPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAddAddressPresenter());
  }
}

/*
 * Dagger field injector for AddressListFragment. injectMembers draws an AddressListPresenter from
 * its provider and stores it in the fragment's addressPresenter field, which getPresenterInstance
 * then hands to the base fragment.
 */
package gr.dorvovik.id.sdk.ui.flow.address;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of AddressListFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressListFragment_MembersInjector implements MembersInjector<AddressListFragment> {
  private final Provider<AddressListPresenter> addressPresenterProvider;

  public AddressListFragment_MembersInjector(Provider<AddressListPresenter> addressPresenterProvider) {
    this.addressPresenterProvider = addressPresenterProvider;
  }

  public static MembersInjector<AddressListFragment> create(Provider<AddressListPresenter> addressPresenterProvider) {
    return new AddressListFragment_MembersInjector(addressPresenterProvider);
  }

  @Override
  public void injectMembers(AddressListFragment instance) {
    // Each call draws from the provider again, so injecting the same fragment twice may replace
    // its presenter with another instance, depending on the provider's scope.
    injectAddressPresenter(instance, addressPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.address.AddressListFragment.addressPresenter")
  public static void injectAddressPresenter(AddressListFragment instance, AddressListPresenter addressPresenter) {
    instance.addressPresenter = addressPresenter;
  }
}

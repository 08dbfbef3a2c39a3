/*
 * Dagger MembersInjector for AddressTableView. It keeps a Provider of AddressPresenter, and each
 * injectMembers call takes one presenter from it. That presenter is written into the view's field
 * through the static injectAddressPresenter.
 */
package gr.dorvovik.id.sdk.ui.component.address;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of AddressTableView.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressTableView_MembersInjector implements MembersInjector<AddressTableView> {
  private final Provider<AddressPresenter> addressPresenterProvider;

  public AddressTableView_MembersInjector(Provider<AddressPresenter> addressPresenterProvider) {
    this.addressPresenterProvider = addressPresenterProvider;
  }

  public static MembersInjector<AddressTableView> create(Provider<AddressPresenter> addressPresenterProvider) {
    return new AddressTableView_MembersInjector(addressPresenterProvider);
  }

  @Override
  public void injectMembers(AddressTableView instance) {
    injectAddressPresenter(instance, addressPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.component.address.AddressTableView.addressPresenter")
  public static void injectAddressPresenter(AddressTableView instance, AddressPresenter addressPresenter) {
    // This is a direct field assignment from this package, so the field must not become private.
    instance.addressPresenter = addressPresenter;
  }
}

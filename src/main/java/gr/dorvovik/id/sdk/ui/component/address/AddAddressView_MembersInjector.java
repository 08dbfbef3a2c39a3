/*
 * Dagger MembersInjector for AddAddressView. create wraps a Provider of AddAddressPresenter. Each
 * injectMembers call takes one presenter from that provider and hands it to
 * injectAddAddressPresenter, which writes the view's field. The static setter can also be called
 * on its own with a ready presenter.
 */
package gr.dorvovik.id.sdk.ui.component.address;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of AddAddressView.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddAddressView_MembersInjector implements MembersInjector<AddAddressView> {
  private final Provider<AddAddressPresenter> addAddressPresenterProvider;

  public AddAddressView_MembersInjector(Provider<AddAddressPresenter> addAddressPresenterProvider) {
    this.addAddressPresenterProvider = addAddressPresenterProvider;
  }

  public static MembersInjector<AddAddressView> create(Provider<AddAddressPresenter> addAddressPresenterProvider) {
    return new AddAddressView_MembersInjector(addAddressPresenterProvider);
  }

  @Override
  public void injectMembers(AddAddressView instance) {
    injectAddAddressPresenter(instance, addAddressPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.component.address.AddAddressView.addAddressPresenter")
  public static void injectAddAddressPresenter(AddAddressView instance, AddAddressPresenter addAddressPresenter) {
    // This is a direct field write from the same package, so the field must not be made private.
    instance.addAddressPresenter = addAddressPresenter;
  }
}

/*
 * Dagger field injector for NewOrUpdateAddressFragment. injectMembers obtains a
 * NewOrUpdateAddressPresenter from the provider and writes it into the fragment's field.
 * getPresenterInstance returns that field, and setPresenterData fills the presenter with the
 * addresses.
 */
package gr.dorvovik.id.sdk.ui.flow.address.addupdate;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of NewOrUpdateAddressFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewOrUpdateAddressFragment_MembersInjector implements MembersInjector<NewOrUpdateAddressFragment> {
  private final Provider<NewOrUpdateAddressPresenter> newOrUpdateAddressPresenterProvider;

  public NewOrUpdateAddressFragment_MembersInjector(Provider<NewOrUpdateAddressPresenter> newOrUpdateAddressPresenterProvider) {
    this.newOrUpdateAddressPresenterProvider = newOrUpdateAddressPresenterProvider;
  }

  public static MembersInjector<NewOrUpdateAddressFragment> create(Provider<NewOrUpdateAddressPresenter> newOrUpdateAddressPresenterProvider) {
    return new NewOrUpdateAddressFragment_MembersInjector(newOrUpdateAddressPresenterProvider);
  }

  @Override
  public void injectMembers(NewOrUpdateAddressFragment instance) {
    injectNewOrUpdateAddressPresenter(instance, newOrUpdateAddressPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.address.addupdate.NewOrUpdateAddressFragment.newOrUpdateAddressPresenter")
  public static void injectNewOrUpdateAddressPresenter(NewOrUpdateAddressFragment instance, NewOrUpdateAddressPresenter newOrUpdateAddressPresenter) {
    // This is a direct write to a package-private field, which works only because this class is in
    // the fragment's package.
    instance.newOrUpdateAddressPresenter = newOrUpdateAddressPresenter;
  }
}

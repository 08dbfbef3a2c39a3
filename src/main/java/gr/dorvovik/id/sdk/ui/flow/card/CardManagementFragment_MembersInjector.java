/*
 * Dagger field injector for CardManagementFragment. injectMembers asks the provider for a
 * CardManagementPresenter and writes it into the fragment's addressPresenter field. The static
 * injectAddressPresenter does only the write, so it can also be called with a presenter that did
 * not come from the provider.
 */
package gr.dorvovik.id.sdk.ui.flow.card;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of CardManagementFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardManagementFragment_MembersInjector implements MembersInjector<CardManagementFragment> {
  private final Provider<CardManagementPresenter> addressPresenterProvider;

  public CardManagementFragment_MembersInjector(Provider<CardManagementPresenter> addressPresenterProvider) {
    this.addressPresenterProvider = addressPresenterProvider;
  }

  public static MembersInjector<CardManagementFragment> create(Provider<CardManagementPresenter> addressPresenterProvider) {
    return new CardManagementFragment_MembersInjector(addressPresenterProvider);
  }

  @Override
  public void injectMembers(CardManagementFragment instance) {
    // The provider is asked again on every call; whether each call returns the same presenter
    // depends on how the presenter is bound.
    injectAddressPresenter(instance, addressPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.card.CardManagementFragment.addressPresenter")
  public static void injectAddressPresenter(CardManagementFragment instance, CardManagementPresenter addressPresenter) {
    instance.addressPresenter = addressPresenter;
  }
}

/*
 * Dagger field injector for ConsentFragment. injectMembers asks the provider for a
 * ConsentPresenter and stores it in the fragment's consentPresenter field. The static
 * injectConsentPresenter does only the write, so it also accepts a presenter from elsewhere.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of ConsentFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentFragment_MembersInjector implements MembersInjector<ConsentFragment> {
  private final Provider<ConsentPresenter> consentPresenterProvider;

  public ConsentFragment_MembersInjector(Provider<ConsentPresenter> consentPresenterProvider) {
    this.consentPresenterProvider = consentPresenterProvider;
  }

  public static MembersInjector<ConsentFragment> create(Provider<ConsentPresenter> consentPresenterProvider) {
    return new ConsentFragment_MembersInjector(consentPresenterProvider);
  }

  @Override
  public void injectMembers(ConsentFragment instance) {
    // The provider is asked again each time a fragment is injected.
    injectConsentPresenter(instance, consentPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.consent.ConsentFragment.consentPresenter")
  public static void injectConsentPresenter(ConsentFragment instance, ConsentPresenter consentPresenter) {
    instance.consentPresenter = consentPresenter;
  }
}

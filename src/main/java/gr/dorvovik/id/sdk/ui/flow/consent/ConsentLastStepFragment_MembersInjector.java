/*
 * Dagger field injector for ConsentLastStepFragment. injectMembers takes a
 * ConsentLastStepPresenter from the provider and assigns it to the fragment's
 * consentLastStepPresenter field. The static injectConsentLastStepPresenter performs only that
 * assignment, so it can also be called with a presenter built elsewhere.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of ConsentLastStepFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentLastStepFragment_MembersInjector implements MembersInjector<ConsentLastStepFragment> {
  private final Provider<ConsentLastStepPresenter> consentLastStepPresenterProvider;

  public ConsentLastStepFragment_MembersInjector(Provider<ConsentLastStepPresenter> consentLastStepPresenterProvider) {
    this.consentLastStepPresenterProvider = consentLastStepPresenterProvider;
  }

  public static MembersInjector<ConsentLastStepFragment> create(Provider<ConsentLastStepPresenter> consentLastStepPresenterProvider) {
    return new ConsentLastStepFragment_MembersInjector(consentLastStepPresenterProvider);
  }

  @Override
  public void injectMembers(ConsentLastStepFragment instance) {
    // A fresh provider lookup happens for every fragment instance that is injected.
    injectConsentLastStepPresenter(instance, consentLastStepPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.consent.ConsentLastStepFragment.consentLastStepPresenter")
  public static void injectConsentLastStepPresenter(ConsentLastStepFragment instance, ConsentLastStepPresenter consentLastStepPresenter) {
    instance.consentLastStepPresenter = consentLastStepPresenter;
  }
}

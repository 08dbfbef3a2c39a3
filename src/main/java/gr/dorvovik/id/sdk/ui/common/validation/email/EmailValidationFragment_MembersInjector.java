/*
 * Dagger member injector for EmailValidationFragment. injectMembers takes a presenter from the
 * stored provider and assigns it to the fragment's package-visible field.
 */
package gr.dorvovik.id.sdk.ui.common.validation.email;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of EmailValidationFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmailValidationFragment_MembersInjector implements MembersInjector<EmailValidationFragment> {
  // get is called once per injectMembers, so whether each fragment gets a new presenter depends on
  // the provider's scope.
  private final Provider<EmailValidationPresenter> emailValidationPresenterProvider;

  public EmailValidationFragment_MembersInjector(Provider<EmailValidationPresenter> emailValidationPresenterProvider) {
    this.emailValidationPresenterProvider = emailValidationPresenterProvider;
  }

  // Static factory that only calls the constructor.
  public static MembersInjector<EmailValidationFragment> create(Provider<EmailValidationPresenter> emailValidationPresenterProvider) {
    return new EmailValidationFragment_MembersInjector(emailValidationPresenterProvider);
  }

  @Override
  public void injectMembers(EmailValidationFragment instance) {
    injectEmailValidationPresenter(instance, emailValidationPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.common.validation.email.EmailValidationFragment.emailValidationPresenter")
  public static void injectEmailValidationPresenter(EmailValidationFragment instance, EmailValidationPresenter emailValidationPresenter) {
    // A plain assignment, which works because the field is not private and this class shares its
    // package.
    instance.emailValidationPresenter = emailValidationPresenter;
  }
}

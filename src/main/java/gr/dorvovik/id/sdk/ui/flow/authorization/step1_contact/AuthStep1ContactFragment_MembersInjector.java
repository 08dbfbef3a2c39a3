/*
 * Dagger members injector for AuthStep1ContactFragment. injectMembers takes a presenter from the
 * held provider and hands it to the fragment's setPresenter, which also passes it to the base
 * class and keeps it for getPresenterInstance.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1_contact;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of AuthStep1ContactFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthStep1ContactFragment_MembersInjector implements MembersInjector<AuthStep1ContactFragment> {
  private final Provider<AuthStep1ContactPresenter> setPresenterProvider;

  public AuthStep1ContactFragment_MembersInjector(Provider<AuthStep1ContactPresenter> setPresenterProvider) {
    this.setPresenterProvider = setPresenterProvider;
  }

  // Static factory equal to calling the constructor with the same provider.
  public static MembersInjector<AuthStep1ContactFragment> create(Provider<AuthStep1ContactPresenter> setPresenterProvider) {
    return new AuthStep1ContactFragment_MembersInjector(setPresenterProvider);
  }

  @Override
  public void injectMembers(AuthStep1ContactFragment instance) {
    injectSetPresenter(instance, setPresenterProvider.get());
  }

  // Static, so the value can be set on a fragment without an injector instance. The annotation
  // names the member that receives it.
  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.authorization.step1_contact.AuthStep1ContactFragment.setPresenter")
  public static void injectSetPresenter(AuthStep1ContactFragment instance, AuthStep1ContactPresenter setPresenter) {
    instance.setPresenter(setPresenter);
  }
}

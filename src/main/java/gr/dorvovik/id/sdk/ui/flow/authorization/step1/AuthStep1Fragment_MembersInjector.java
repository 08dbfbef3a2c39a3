/*
 * Dagger members injector for AuthStep1Fragment. It holds a provider of AuthStep1Presenter, and
 * injectMembers passes the provider's presenter through the static injectSetPresenter, which calls
 * the fragment's setPresenter method instead of writing a field.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of AuthStep1Fragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthStep1Fragment_MembersInjector implements MembersInjector<AuthStep1Fragment> {
  private final Provider<AuthStep1Presenter> setPresenterProvider;

  public AuthStep1Fragment_MembersInjector(Provider<AuthStep1Presenter> setPresenterProvider) {
    this.setPresenterProvider = setPresenterProvider;
  }

  public static MembersInjector<AuthStep1Fragment> create(Provider<AuthStep1Presenter> setPresenterProvider) {
    return new AuthStep1Fragment_MembersInjector(setPresenterProvider);
  }

  @Override
  public void injectMembers(AuthStep1Fragment instance) {
    // The provider is asked on every call, so its own scoping decides whether fragments share one
    // presenter.
    injectSetPresenter(instance, setPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.authorization.step1.AuthStep1Fragment.setPresenter")
  public static void injectSetPresenter(AuthStep1Fragment instance, AuthStep1Presenter setPresenter) {
    instance.setPresenter(setPresenter);
  }
}

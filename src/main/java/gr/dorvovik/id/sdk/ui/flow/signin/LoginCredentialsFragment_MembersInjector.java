/*
 * Dagger members injector that fills the fragment's package-private presenter field. injectMembers
 * takes one presenter from the provider on each call and passes it to the static helper, which
 * assigns it directly.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class LoginCredentialsFragment_MembersInjector implements MembersInjector<LoginCredentialsFragment> {
  /**
   * get() is called again on every injectMembers call, so the provider's scope decides whether
   * fragments share a presenter.
   */
  private final Provider<LoginCredentialsPresenter> loginCredentialsPresenterProvider;

  public LoginCredentialsFragment_MembersInjector(
      Provider<LoginCredentialsPresenter> loginCredentialsPresenterProvider) {
    this.loginCredentialsPresenterProvider = loginCredentialsPresenterProvider;
  }

  public static MembersInjector<LoginCredentialsFragment> create(
      Provider<LoginCredentialsPresenter> loginCredentialsPresenterProvider) {
    return new LoginCredentialsFragment_MembersInjector(loginCredentialsPresenterProvider);
  }

  @Override
  public void injectMembers(LoginCredentialsFragment instance) {
    injectLoginCredentialsPresenter(instance, loginCredentialsPresenterProvider.get());
  }

  /**
   * Static so a component can inject an already obtained presenter; it overwrites any earlier
   * value.
   */
  public static void injectLoginCredentialsPresenter(
      LoginCredentialsFragment instance,
      LoginCredentialsPresenter loginCredentialsPresenter) {
    instance.loginCredentialsPresenter = loginCredentialsPresenter;
  }
}

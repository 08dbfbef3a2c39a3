/*
 * Sets LoginAccountInfoFragment's presenter field from a Provider, as a Dagger MembersInjector.
 * create and the constructor only store the provider. Each injectMembers call then takes one value
 * from it and writes it straight into the fragment's field through
 * injectLoginAccountInfoPresenter.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoginAccountInfoFragment_MembersInjector implements MembersInjector<LoginAccountInfoFragment> {
  private final Provider<LoginAccountInfoPresenter> loginAccountInfoPresenterProvider;

  public LoginAccountInfoFragment_MembersInjector(
      Provider<LoginAccountInfoPresenter> loginAccountInfoPresenterProvider) {
    this.loginAccountInfoPresenterProvider = loginAccountInfoPresenterProvider;
  }

  public static MembersInjector<LoginAccountInfoFragment> create(
      Provider<LoginAccountInfoPresenter> loginAccountInfoPresenterProvider) {
    return new LoginAccountInfoFragment_MembersInjector(loginAccountInfoPresenterProvider);
  }

  @Override
  public void injectMembers(LoginAccountInfoFragment instance) {
    injectLoginAccountInfoPresenter(instance, loginAccountInfoPresenterProvider.get());
  }

  /**
   * The direct assignment works because the field is package-visible and in this package; making
   * it private would break this method.
   */
  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.signin.LoginAccountInfoFragment.loginAccountInfoPresenter")
  public static void injectLoginAccountInfoPresenter(LoginAccountInfoFragment instance,
      LoginAccountInfoPresenter loginAccountInfoPresenter) {
    instance.loginAccountInfoPresenter = loginAccountInfoPresenter;
  }
}

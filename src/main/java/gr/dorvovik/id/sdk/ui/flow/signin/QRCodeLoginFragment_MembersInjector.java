/*
 * Implements Dagger's MembersInjector for QRCodeLoginFragment. injectMembers asks the provider for
 * a LoginPresenter on each call and writes it into the fragment's package-private loginPresenter
 * field.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRCodeLoginFragment_MembersInjector implements MembersInjector<QRCodeLoginFragment> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  public QRCodeLoginFragment_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<QRCodeLoginFragment> create(
      Provider<LoginPresenter> loginPresenterProvider) {
    return new QRCodeLoginFragment_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(QRCodeLoginFragment instance) {
    // Each injection makes a fresh provider lookup; whether that gives a shared presenter depends
    // on the provider's scope.
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  public static void injectLoginPresenter(QRCodeLoginFragment instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}

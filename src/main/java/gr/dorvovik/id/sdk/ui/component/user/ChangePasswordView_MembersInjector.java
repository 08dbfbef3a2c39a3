/*
 * Dagger members injector that assigns a ChangePasswordPresenter to a ChangePasswordView's
 * package-private field.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordView_MembersInjector
    implements MembersInjector<ChangePasswordView> {
  private final Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  public ChangePasswordView_MembersInjector(
      Provider<ChangePasswordPresenter> changePasswordPresenterProvider) {
    this.changePasswordPresenterProvider = changePasswordPresenterProvider;
  }

  public static MembersInjector<ChangePasswordView> create(
      Provider<ChangePasswordPresenter> changePasswordPresenterProvider) {
    return new ChangePasswordView_MembersInjector(changePasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordView instance) {
    // Asks the provider for a presenter on each call, so whether views share one instance depends
    // on how the provider is scoped.
    injectChangePasswordPresenter(instance, changePasswordPresenterProvider.get());
  }

  public static void injectChangePasswordPresenter(
      ChangePasswordView instance, ChangePasswordPresenter changePasswordPresenter) {
    // This direct field write works because the field is package-private and this class is in the
    // same package.
    instance.changePasswordPresenter = changePasswordPresenter;
  }
}

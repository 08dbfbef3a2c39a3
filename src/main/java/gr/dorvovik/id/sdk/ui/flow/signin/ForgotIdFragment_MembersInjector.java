/*
 * Sets ForgotIdFragment's presenter field from a Provider, as a Dagger MembersInjector. Each
 * injectMembers call takes one value from the provider and writes it straight into the
 * package-visible field through injectForgotIdPresenter.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ForgotIdFragment_MembersInjector implements MembersInjector<ForgotIdFragment> {
  private final Provider<ForgotIdPresenter> forgotIdPresenterProvider;

  public ForgotIdFragment_MembersInjector(Provider<ForgotIdPresenter> forgotIdPresenterProvider) {
    this.forgotIdPresenterProvider = forgotIdPresenterProvider;
  }

  public static MembersInjector<ForgotIdFragment> create(
      Provider<ForgotIdPresenter> forgotIdPresenterProvider) {
    return new ForgotIdFragment_MembersInjector(forgotIdPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotIdFragment instance) {
    injectForgotIdPresenter(instance, forgotIdPresenterProvider.get());
  }

  /**
   * The annotation names the target field; the direct assignment needs that field to stay
   * non-private and in this package.
   */
  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.signin.ForgotIdFragment.forgotIdPresenter")
  public static void injectForgotIdPresenter(ForgotIdFragment instance,
      ForgotIdPresenter forgotIdPresenter) {
    instance.forgotIdPresenter = forgotIdPresenter;
  }
}

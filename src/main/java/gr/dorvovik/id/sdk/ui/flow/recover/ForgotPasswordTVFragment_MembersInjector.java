/*
 * Fills ForgotPasswordTVFragment's package-visible presenter field. injectMembers takes one
 * instance from the Provider on each call and passes it to the static setter, which can also be
 * called directly.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of ForgotPasswordTVFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordTVFragment_MembersInjector implements MembersInjector<ForgotPasswordTVFragment> {
  // Queried once per injectMembers call, so each fragment gets whatever instance the provider
  // returns at that time.
  private final Provider<ForgotPasswordTVPresenter> forgotPasswordTVPresenterProvider;

  public ForgotPasswordTVFragment_MembersInjector(Provider<ForgotPasswordTVPresenter> forgotPasswordTVPresenterProvider) {
    this.forgotPasswordTVPresenterProvider = forgotPasswordTVPresenterProvider;
  }

  public static MembersInjector<ForgotPasswordTVFragment> create(Provider<ForgotPasswordTVPresenter> forgotPasswordTVPresenterProvider) {
    return new ForgotPasswordTVFragment_MembersInjector(forgotPasswordTVPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordTVFragment instance) {
    injectForgotPasswordTVPresenter(instance, forgotPasswordTVPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.recover.ForgotPasswordTVFragment.forgotPasswordTVPresenter")
  public static void injectForgotPasswordTVPresenter(ForgotPasswordTVFragment instance, ForgotPasswordTVPresenter forgotPasswordTVPresenter) {
    // This direct write relies on the field being package-private and this class sharing its
    // package.
    instance.forgotPasswordTVPresenter = forgotPasswordTVPresenter;
  }
}

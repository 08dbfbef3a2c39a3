/*
 * Fills ResetPasswordFragment's presenter field from a Provider. injectMembers takes one presenter
 * per call and passes it to the static injectResetPasswordPresenter, which assigns the
 * package-private field directly.
 */
package gr.dorvovik.id.sdk.ui.flow.reset;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of ResetPasswordFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  private final Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

  public ResetPasswordFragment_MembersInjector(Provider<ResetPasswordPresenter> resetPasswordPresenterProvider) {
    this.resetPasswordPresenterProvider = resetPasswordPresenterProvider;
  }

  public static MembersInjector<ResetPasswordFragment> create(Provider<ResetPasswordPresenter> resetPasswordPresenterProvider) {
    return new ResetPasswordFragment_MembersInjector(resetPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    // The provider is asked once for each fragment injected.
    injectResetPasswordPresenter(instance, resetPasswordPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.reset.ResetPasswordFragment.resetPasswordPresenter")
  public static void injectResetPasswordPresenter(ResetPasswordFragment instance, ResetPasswordPresenter resetPasswordPresenter) {
    // This direct write is why the fragment's field cannot be private.
    instance.resetPasswordPresenter = resetPasswordPresenter;
  }
}

/*
 * Sets the registerPresenter field of a RegisterFragment from a Provider, calling get() again on
 * each injectMembers call.
 */
package gr.dorvovik.id.sdk.ui.flow.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<RegisterPresenter> registerPresenterProvider;

  public RegisterFragment_MembersInjector(Provider<RegisterPresenter> registerPresenterProvider) {
    this.registerPresenterProvider = registerPresenterProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<RegisterPresenter> registerPresenterProvider) {
    return new RegisterFragment_MembersInjector(registerPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    injectRegisterPresenter(instance, registerPresenterProvider.get());
  }

  public static void injectRegisterPresenter(RegisterFragment instance,
      RegisterPresenter registerPresenter) {
    // Writes the field directly, which requires the field to be package-visible and this class to
    // share its package.
    instance.registerPresenter = registerPresenter;
  }
}

/*
 * Dagger member injector that fills the fragment's injected presenter field. Each injectMembers
 * call takes a value from the provider and passes it to the static setter, which writes the
 * package-visible field directly.
 */
package gr.dorvovik.id.sdk.ui.flow.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeUserDetailsFragment_MembersInjector implements MembersInjector<ChangeUserDetailsFragment> {
  private final Provider<ChangeUserDetailsPresenter> changeUserDetailsPresenterProvider;

  public ChangeUserDetailsFragment_MembersInjector(
      Provider<ChangeUserDetailsPresenter> changeUserDetailsPresenterProvider) {
    this.changeUserDetailsPresenterProvider = changeUserDetailsPresenterProvider;
  }

  public static MembersInjector<ChangeUserDetailsFragment> create(
      Provider<ChangeUserDetailsPresenter> changeUserDetailsPresenterProvider) {
    return new ChangeUserDetailsFragment_MembersInjector(changeUserDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeUserDetailsFragment instance) {
    // Whether this is a new or a shared presenter depends on the provider's binding.
    injectChangeUserDetailsPresenter(instance, changeUserDetailsPresenterProvider.get());
  }

  public static void injectChangeUserDetailsPresenter(ChangeUserDetailsFragment instance,
      ChangeUserDetailsPresenter changeUserDetailsPresenter) {
    instance.changeUserDetailsPresenter = changeUserDetailsPresenter;
  }
}

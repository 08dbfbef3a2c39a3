/*
 * Fills ChangeUserPasswordFragment's package-visible presenter field from a Provider.
 * injectMembers asks the provider for one instance on each call and passes it to the static
 * setter, which can also be called directly with any presenter.
 */
package gr.dorvovik.id.sdk.ui.flow.pass;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of ChangeUserPasswordFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeUserPasswordFragment_MembersInjector implements MembersInjector<ChangeUserPasswordFragment> {
  // get() is called once per injectMembers call. Each injected fragment receives whatever instance
  // the provider returns at that moment.
  private final Provider<ChangeUserPasswordPresenter> changeUserPasswordPresenterProvider;

  public ChangeUserPasswordFragment_MembersInjector(Provider<ChangeUserPasswordPresenter> changeUserPasswordPresenterProvider) {
    this.changeUserPasswordPresenterProvider = changeUserPasswordPresenterProvider;
  }

  public static MembersInjector<ChangeUserPasswordFragment> create(Provider<ChangeUserPasswordPresenter> changeUserPasswordPresenterProvider) {
    return new ChangeUserPasswordFragment_MembersInjector(changeUserPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeUserPasswordFragment instance) {
    injectChangeUserPasswordPresenter(instance, changeUserPasswordPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.pass.ChangeUserPasswordFragment.changeUserPasswordPresenter")
  public static void injectChangeUserPasswordPresenter(ChangeUserPasswordFragment instance, ChangeUserPasswordPresenter changeUserPasswordPresenter) {
    // This plain field write works only because the field is package-private and this class is in
    // the same package.
    instance.changeUserPasswordPresenter = changeUserPasswordPresenter;
  }
}

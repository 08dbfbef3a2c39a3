/*
 * Dagger field injector for UserOptionRecoverFragment. injectMembers fetches a
 * UserOptionRecoverPresenter from the provider and sets the fragment's userOptionRecoverPresenter
 * field. Because the static injectUserOptionRecoverPresenter only does that assignment, it can
 * also be called with a presenter obtained some other way.
 */
package gr.dorvovik.id.sdk.ui.flow.optionr;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of UserOptionRecoverFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserOptionRecoverFragment_MembersInjector implements MembersInjector<UserOptionRecoverFragment> {
  private final Provider<UserOptionRecoverPresenter> userOptionRecoverPresenterProvider;

  public UserOptionRecoverFragment_MembersInjector(Provider<UserOptionRecoverPresenter> userOptionRecoverPresenterProvider) {
    this.userOptionRecoverPresenterProvider = userOptionRecoverPresenterProvider;
  }

  public static MembersInjector<UserOptionRecoverFragment> create(Provider<UserOptionRecoverPresenter> userOptionRecoverPresenterProvider) {
    return new UserOptionRecoverFragment_MembersInjector(userOptionRecoverPresenterProvider);
  }

  @Override
  public void injectMembers(UserOptionRecoverFragment instance) {
    // The provider is consulted again on each injection, so binding decides whether instances are
    // shared.
    injectUserOptionRecoverPresenter(instance, userOptionRecoverPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.optionr.UserOptionRecoverFragment.userOptionRecoverPresenter")
  public static void injectUserOptionRecoverPresenter(UserOptionRecoverFragment instance, UserOptionRecoverPresenter userOptionRecoverPresenter) {
    instance.userOptionRecoverPresenter = userOptionRecoverPresenter;
  }
}

/*
 * Sets UserDetailsTableView's userDetailsPresenter field as a dagger MembersInjector. Each
 * injectMembers call takes a presenter from the provider and writes it through the static helper,
 * which can also be called with a presenter already at hand.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of UserDetailsTableView.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserDetailsTableView_MembersInjector implements MembersInjector<UserDetailsTableView> {
  private final Provider<UserDetailsPresenter> userDetailsPresenterProvider;

  public UserDetailsTableView_MembersInjector(Provider<UserDetailsPresenter> userDetailsPresenterProvider) {
    this.userDetailsPresenterProvider = userDetailsPresenterProvider;
  }

  public static MembersInjector<UserDetailsTableView> create(Provider<UserDetailsPresenter> userDetailsPresenterProvider) {
    return new UserDetailsTableView_MembersInjector(userDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(UserDetailsTableView instance) {
    // Whether each call yields a new presenter or a shared one is up to the provider; this class
    // keeps none itself.
    injectUserDetailsPresenter(instance, userDetailsPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.component.user.UserDetailsTableView.userDetailsPresenter")
  public static void injectUserDetailsPresenter(UserDetailsTableView instance, UserDetailsPresenter userDetailsPresenter) {
    instance.userDetailsPresenter = userDetailsPresenter;
  }
}

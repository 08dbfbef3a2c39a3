/*
 * Dagger field injector for UserRecoverTableView. It holds a provider of UserRecoverPresenter, and
 * each injectMembers call takes one instance from it and assigns it directly to the view's
 * userRecoverPresenter field. The static inject method performs that single assignment without
 * needing an instance of this class.
 */
package gr.dorvovik.id.sdk.ui.component.user.recover;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of UserRecoverTableView.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRecoverTableView_MembersInjector implements MembersInjector<UserRecoverTableView> {
  private final Provider<UserRecoverPresenter> userRecoverPresenterProvider;

  public UserRecoverTableView_MembersInjector(Provider<UserRecoverPresenter> userRecoverPresenterProvider) {
    this.userRecoverPresenterProvider = userRecoverPresenterProvider;
  }

  public static MembersInjector<UserRecoverTableView> create(Provider<UserRecoverPresenter> userRecoverPresenterProvider) {
    return new UserRecoverTableView_MembersInjector(userRecoverPresenterProvider);
  }

  @Override
  public void injectMembers(UserRecoverTableView instance) {
    // Each call makes a fresh get() on the provider, so whether several views share one presenter
    // depends on the provider's scope, not on this class.
    injectUserRecoverPresenter(instance, userRecoverPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.component.user.recover.UserRecoverTableView.userRecoverPresenter")
  public static void injectUserRecoverPresenter(UserRecoverTableView instance, UserRecoverPresenter userRecoverPresenter) {
    instance.userRecoverPresenter = userRecoverPresenter;
  }
}

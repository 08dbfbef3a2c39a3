/*
 * Sets UserUpdateButton's userUpdateButtonPresenter field as a dagger MembersInjector. Each
 * injectMembers call takes a presenter from the provider and writes it through the static helper,
 * which may also be called directly with a presenter already at hand.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of UserUpdateButton.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserUpdateButton_MembersInjector implements MembersInjector<UserUpdateButton> {
  private final Provider<UserUpdateButtonPresenter> userUpdateButtonPresenterProvider;

  public UserUpdateButton_MembersInjector(Provider<UserUpdateButtonPresenter> userUpdateButtonPresenterProvider) {
    this.userUpdateButtonPresenterProvider = userUpdateButtonPresenterProvider;
  }

  public static MembersInjector<UserUpdateButton> create(Provider<UserUpdateButtonPresenter> userUpdateButtonPresenterProvider) {
    return new UserUpdateButton_MembersInjector(userUpdateButtonPresenterProvider);
  }

  @Override
  public void injectMembers(UserUpdateButton instance) {
    injectUserUpdateButtonPresenter(instance, userUpdateButtonPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.component.user.UserUpdateButton.userUpdateButtonPresenter")
  public static void injectUserUpdateButtonPresenter(UserUpdateButton instance, UserUpdateButtonPresenter userUpdateButtonPresenter) {
    // A direct field write; the field is package-visible, so this class has to share the button's
    // package to set it.
    instance.userUpdateButtonPresenter = userUpdateButtonPresenter;
  }
}

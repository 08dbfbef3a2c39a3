/*
 * Dagger members injector for UserAvatarView. On each call, injectMembers pulls a
 * UserAvatarPresenter from the held provider and assigns it straight to the view's
 * userAvatarPresenter field, which therefore cannot be private.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAvatarView_MembersInjector implements MembersInjector<UserAvatarView> {
  private final Provider<UserAvatarPresenter> userAvatarPresenterProvider;

  public UserAvatarView_MembersInjector(Provider<UserAvatarPresenter> userAvatarPresenterProvider) {
    this.userAvatarPresenterProvider = userAvatarPresenterProvider;
  }

  public static MembersInjector<UserAvatarView> create(
      Provider<UserAvatarPresenter> userAvatarPresenterProvider) {
    return new UserAvatarView_MembersInjector(userAvatarPresenterProvider);
  }

  @Override
  public void injectMembers(UserAvatarView instance) {
    injectUserAvatarPresenter(instance, userAvatarPresenterProvider.get());
  }

  /**
   * The static form lets a caller inject a presenter it already holds, without a provider.
   */
  public static void injectUserAvatarPresenter(
      UserAvatarView instance, UserAvatarPresenter userAvatarPresenter) {
    instance.userAvatarPresenter = userAvatarPresenter;
  }
}

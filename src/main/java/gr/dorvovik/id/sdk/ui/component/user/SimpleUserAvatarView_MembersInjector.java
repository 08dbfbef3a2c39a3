/*
 * Sets the view's userAvatarPresenter field from a Provider, as a dagger MembersInjector. Each
 * injectMembers call takes a presenter from the provider and writes it through the static helper,
 * which can also be called directly with a presenter already at hand.
 */
package gr.dorvovik.id.sdk.ui.component.user;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of SimpleUserAvatarView.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SimpleUserAvatarView_MembersInjector implements MembersInjector<SimpleUserAvatarView> {
  private final Provider<UserAvatarPresenter> userAvatarPresenterProvider;

  public SimpleUserAvatarView_MembersInjector(Provider<UserAvatarPresenter> userAvatarPresenterProvider) {
    this.userAvatarPresenterProvider = userAvatarPresenterProvider;
  }

  public static MembersInjector<SimpleUserAvatarView> create(Provider<UserAvatarPresenter> userAvatarPresenterProvider) {
    return new SimpleUserAvatarView_MembersInjector(userAvatarPresenterProvider);
  }

  @Override
  public void injectMembers(SimpleUserAvatarView instance) {
    // Whether each call gets a new presenter or a shared one is up to the provider; this class
    // keeps none itself.
    injectUserAvatarPresenter(instance, userAvatarPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.component.user.SimpleUserAvatarView.userAvatarPresenter")
  public static void injectUserAvatarPresenter(SimpleUserAvatarView instance, UserAvatarPresenter userAvatarPresenter) {
    instance.userAvatarPresenter = userAvatarPresenter;
  }
}

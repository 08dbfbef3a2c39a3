/*
 * Fills the presenter field of a UserCardTableView for Dagger: injectMembers asks the stored
 * provider for a UserCardPresenter and passes it to the static setter, which writes it straight
 * into the view's field.
 */
package gr.dorvovik.id.sdk.ui.component.card;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCardTableView_MembersInjector implements MembersInjector<UserCardTableView> {

  private final Provider<UserCardPresenter> userCardPresenterProvider;

  public UserCardTableView_MembersInjector(
      Provider<UserCardPresenter> userCardPresenterProvider) {
    this.userCardPresenterProvider = userCardPresenterProvider;
  }

  public static MembersInjector<UserCardTableView> create(
      Provider<UserCardPresenter> userCardPresenterProvider) {
    return new UserCardTableView_MembersInjector(userCardPresenterProvider);
  }

  @Override
  public void injectMembers(UserCardTableView instance) {
    // Each injection calls get() anew, so whether views share a presenter depends on how the
    // provider's binding is scoped.
    injectUserCardPresenter(instance, userCardPresenterProvider.get());
  }

  public static void injectUserCardPresenter(UserCardTableView instance,
      UserCardPresenter userCardPresenter) {
    instance.userCardPresenter = userCardPresenter;
  }
}

/*
 * Sets HijackFragment's presenter field from a Provider. injectMembers fetches one instance per
 * call and assigns it through injectHijackPresenter, which can also be called directly with a
 * ready presenter.
 */
package gr.dorvovik.id.sdk.ui.common.login.usernameExists;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HijackFragment_MembersInjector implements MembersInjector<HijackFragment> {
  private final Provider<HijackPresenter> hijackPresenterProvider;

  public HijackFragment_MembersInjector(Provider<HijackPresenter> hijackPresenterProvider) {
    this.hijackPresenterProvider = hijackPresenterProvider;
  }

  public static MembersInjector<HijackFragment> create(
      Provider<HijackPresenter> hijackPresenterProvider) {
    return new HijackFragment_MembersInjector(hijackPresenterProvider);
  }

  @Override
  public void injectMembers(HijackFragment instance) {
    injectHijackPresenter(instance, hijackPresenterProvider.get());
  }

  public static void injectHijackPresenter(HijackFragment instance,
      HijackPresenter hijackPresenter) {
    // Direct field write, so hijackPresenter must stay non-private and in this package.
    instance.hijackPresenter = hijackPresenter;
  }
}

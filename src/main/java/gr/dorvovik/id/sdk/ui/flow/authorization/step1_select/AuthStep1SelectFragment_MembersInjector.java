/*
 * Dagger members injector for AuthStep1SelectFragment. It only sets the presenter, taking one from
 * the held provider on each injectMembers call and passing it to the fragment's setPresenter
 * method.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1_select;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of AuthStep1SelectFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthStep1SelectFragment_MembersInjector implements MembersInjector<AuthStep1SelectFragment> {
  private final Provider<AuthStep1SelectPresenter> setPresenterProvider;

  // The provider is stored as given, and nothing is fetched until injectMembers runs.
  public AuthStep1SelectFragment_MembersInjector(Provider<AuthStep1SelectPresenter> setPresenterProvider) {
    this.setPresenterProvider = setPresenterProvider;
  }

  public static MembersInjector<AuthStep1SelectFragment> create(Provider<AuthStep1SelectPresenter> setPresenterProvider) {
    return new AuthStep1SelectFragment_MembersInjector(setPresenterProvider);
  }

  @Override
  public void injectMembers(AuthStep1SelectFragment instance) {
    injectSetPresenter(instance, setPresenterProvider.get());
  }

  // Static helper used by injectMembers. The annotation names setPresenter as the injected member.
  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.authorization.step1_select.AuthStep1SelectFragment.setPresenter")
  public static void injectSetPresenter(AuthStep1SelectFragment instance, AuthStep1SelectPresenter setPresenter) {
    instance.setPresenter(setPresenter);
  }
}

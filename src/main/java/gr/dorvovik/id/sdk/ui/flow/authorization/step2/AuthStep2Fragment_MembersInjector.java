/*
 * Dagger members injector for AuthStep2Fragment. injectMembers fetches an AuthStep2Presenter from
 * the stored provider and delivers it through the static injectSetPresenter, which calls the
 * fragment's setPresenter method.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of AuthStep2Fragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthStep2Fragment_MembersInjector implements MembersInjector<AuthStep2Fragment> {
  private final Provider<AuthStep2Presenter> setPresenterProvider;

  public AuthStep2Fragment_MembersInjector(Provider<AuthStep2Presenter> setPresenterProvider) {
    this.setPresenterProvider = setPresenterProvider;
  }

  public static MembersInjector<AuthStep2Fragment> create(Provider<AuthStep2Presenter> setPresenterProvider) {
    // Same as the constructor, which create only wraps.
    return new AuthStep2Fragment_MembersInjector(setPresenterProvider);
  }

  @Override
  public void injectMembers(AuthStep2Fragment instance) {
    // Each call fetches from the provider again, so repeated injection sets whatever presenter the
    // provider returns at that time.
    injectSetPresenter(instance, setPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.authorization.step2.AuthStep2Fragment.setPresenter")
  public static void injectSetPresenter(AuthStep2Fragment instance, AuthStep2Presenter setPresenter) {
    instance.setPresenter(setPresenter);
  }
}

/*
 * Dagger members injector for AuthStep1ExtraSearchFragment. The constructor keeps a provider of
 * AuthStep1ExtraSearchPresenter, and each injectMembers call gets a presenter from it and sets it
 * through the fragment's setPresenter method.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1_extra_search;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of AuthStep1ExtraSearchFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthStep1ExtraSearchFragment_MembersInjector implements MembersInjector<AuthStep1ExtraSearchFragment> {
  private final Provider<AuthStep1ExtraSearchPresenter> setPresenterProvider;

  public AuthStep1ExtraSearchFragment_MembersInjector(Provider<AuthStep1ExtraSearchPresenter> setPresenterProvider) {
    this.setPresenterProvider = setPresenterProvider;
  }

  public static MembersInjector<AuthStep1ExtraSearchFragment> create(Provider<AuthStep1ExtraSearchPresenter> setPresenterProvider) {
    return new AuthStep1ExtraSearchFragment_MembersInjector(setPresenterProvider);
  }

  @Override
  public void injectMembers(AuthStep1ExtraSearchFragment instance) {
    // If the provider throws, the exception propagates and setPresenter is never called for this
    // fragment.
    injectSetPresenter(instance, setPresenterProvider.get());
  }

  // The annotation records the fragment member this value goes to, and the static form lets the
  // value be set on any instance directly.
  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.authorization.step1_extra_search.AuthStep1ExtraSearchFragment.setPresenter")
  public static void injectSetPresenter(AuthStep1ExtraSearchFragment instance, AuthStep1ExtraSearchPresenter setPresenter) {
    instance.setPresenter(setPresenter);
  }
}

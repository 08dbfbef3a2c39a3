/*
 * Dagger members injector that gives the fragment its presenter through setPresenter. create wraps
 * a presenter provider. injectMembers asks that provider for a presenter on every call and hands
 * it to injectSetPresenter, which invokes the fragment's setter.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.chooseLegalRepOrServiceUser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthChooseLegalRepOrServUserFragment_MembersInjector
    implements MembersInjector<AuthChooseLegalRepOrServUserFragment> {
  private final Provider<AuthChooseLegalRepOrServUserPresenter> presenterAuthProvider;

  public AuthChooseLegalRepOrServUserFragment_MembersInjector(
      Provider<AuthChooseLegalRepOrServUserPresenter> presenterAuthProvider) {
    this.presenterAuthProvider = presenterAuthProvider;
  }

  public static MembersInjector<AuthChooseLegalRepOrServUserFragment> create(
      Provider<AuthChooseLegalRepOrServUserPresenter> presenterAuthProvider) {
    return new AuthChooseLegalRepOrServUserFragment_MembersInjector(presenterAuthProvider);
  }

  @Override
  public void injectMembers(AuthChooseLegalRepOrServUserFragment instance) {
    // Whether this returns a new or a shared presenter depends on the provider's scope.
    injectSetPresenter(instance, presenterAuthProvider.get());
  }

  public static void injectSetPresenter(
      AuthChooseLegalRepOrServUserFragment instance,
      AuthChooseLegalRepOrServUserPresenter presenter) {
    instance.setPresenter(presenter);
  }
}

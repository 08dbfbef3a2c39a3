/*
 * Fills RecoverOptionFragment's package-visible presenter field. injectMembers takes one instance
 * from the Provider on each call and passes it to the static setter.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of RecoverOptionFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecoverOptionFragment_MembersInjector implements MembersInjector<RecoverOptionFragment> {
  // get() is called once per injectMembers call, so each fragment gets whatever instance the
  // provider gives.
  private final Provider<RecoverOptionPresenter> recoverOptionPresenterProvider;

  public RecoverOptionFragment_MembersInjector(Provider<RecoverOptionPresenter> recoverOptionPresenterProvider) {
    this.recoverOptionPresenterProvider = recoverOptionPresenterProvider;
  }

  public static MembersInjector<RecoverOptionFragment> create(Provider<RecoverOptionPresenter> recoverOptionPresenterProvider) {
    return new RecoverOptionFragment_MembersInjector(recoverOptionPresenterProvider);
  }

  @Override
  public void injectMembers(RecoverOptionFragment instance) {
    injectRecoverOptionPresenter(instance, recoverOptionPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.recover.RecoverOptionFragment.recoverOptionPresenter")
  public static void injectRecoverOptionPresenter(RecoverOptionFragment instance, RecoverOptionPresenter recoverOptionPresenter) {
    // A plain field write, which is possible because the field is package-private and this class
    // shares its package.
    instance.recoverOptionPresenter = recoverOptionPresenter;
  }
}

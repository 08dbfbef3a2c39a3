/*
 * Fills RecoverFragment's package-visible presenter field. injectMembers pulls one instance from
 * the Provider on each call and passes it to the static setter.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of RecoverFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecoverFragment_MembersInjector implements MembersInjector<RecoverFragment> {
  // get() is called on each injection, so every fragment gets the provider's current instance.
  private final Provider<RecoverPresenter> recoverPresenterProvider;

  public RecoverFragment_MembersInjector(Provider<RecoverPresenter> recoverPresenterProvider) {
    this.recoverPresenterProvider = recoverPresenterProvider;
  }

  public static MembersInjector<RecoverFragment> create(Provider<RecoverPresenter> recoverPresenterProvider) {
    return new RecoverFragment_MembersInjector(recoverPresenterProvider);
  }

  @Override
  public void injectMembers(RecoverFragment instance) {
    injectRecoverPresenter(instance, recoverPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.recover.RecoverFragment.recoverPresenter")
  public static void injectRecoverPresenter(RecoverFragment instance, RecoverPresenter recoverPresenter) {
    // Works because the field is package-private and this class is in the same package.
    instance.recoverPresenter = recoverPresenter;
  }
}

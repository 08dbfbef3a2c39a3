/*
 * Fills RecoverSelectAccountFragment's presenter field from a Provider. injectMembers takes a
 * presenter from the provider and hands it to the static injectRecoverSelectAccountPresenter. That
 * static method writes the fragment's package-private field directly, and it can also be called on
 * its own with a ready-made presenter.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of RecoverSelectAccountFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecoverSelectAccountFragment_MembersInjector implements MembersInjector<RecoverSelectAccountFragment> {
  private final Provider<RecoverSelectAccountPresenter> recoverSelectAccountPresenterProvider;

  public RecoverSelectAccountFragment_MembersInjector(Provider<RecoverSelectAccountPresenter> recoverSelectAccountPresenterProvider) {
    this.recoverSelectAccountPresenterProvider = recoverSelectAccountPresenterProvider;
  }

  public static MembersInjector<RecoverSelectAccountFragment> create(Provider<RecoverSelectAccountPresenter> recoverSelectAccountPresenterProvider) {
    return new RecoverSelectAccountFragment_MembersInjector(recoverSelectAccountPresenterProvider);
  }

  @Override
  public void injectMembers(RecoverSelectAccountFragment instance) {
    // The provider is asked once per call, so two fragments mean two requests; whether they get
    // the same presenter depends on that provider.
    injectRecoverSelectAccountPresenter(instance, recoverSelectAccountPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.recover.RecoverSelectAccountFragment.recoverSelectAccountPresenter")
  public static void injectRecoverSelectAccountPresenter(RecoverSelectAccountFragment instance, RecoverSelectAccountPresenter recoverSelectAccountPresenter) {
    // This works only while the field stays package-private and this class stays in the same
    // package.
    instance.recoverSelectAccountPresenter = recoverSelectAccountPresenter;
  }
}

/*
 * Fills RecoverSuggestionsFragment's presenter field from a Provider. injectMembers takes one
 * presenter per call and hands it to the static injectRecoverSuggestionsPresenter, which assigns
 * the package-private field directly.
 */
package gr.dorvovik.id.sdk.ui.flow.recover;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of RecoverSuggestionsFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecoverSuggestionsFragment_MembersInjector implements MembersInjector<RecoverSuggestionsFragment> {
  private final Provider<RecoverSuggestionsPresenter> recoverSuggestionsPresenterProvider;

  public RecoverSuggestionsFragment_MembersInjector(Provider<RecoverSuggestionsPresenter> recoverSuggestionsPresenterProvider) {
    this.recoverSuggestionsPresenterProvider = recoverSuggestionsPresenterProvider;
  }

  public static MembersInjector<RecoverSuggestionsFragment> create(Provider<RecoverSuggestionsPresenter> recoverSuggestionsPresenterProvider) {
    return new RecoverSuggestionsFragment_MembersInjector(recoverSuggestionsPresenterProvider);
  }

  @Override
  public void injectMembers(RecoverSuggestionsFragment instance) {
    // The provider is asked each time a fragment is injected.
    injectRecoverSuggestionsPresenter(instance, recoverSuggestionsPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.recover.RecoverSuggestionsFragment.recoverSuggestionsPresenter")
  public static void injectRecoverSuggestionsPresenter(RecoverSuggestionsFragment instance, RecoverSuggestionsPresenter recoverSuggestionsPresenter) {
    // This direct write is why the fragment's field cannot be private.
    instance.recoverSuggestionsPresenter = recoverSuggestionsPresenter;
  }
}

/*
 * Hands out RecoverSuggestionsPresenter objects on request. get() forwards the stored
 * PresenterModule to the static helper, which calls the module's no-argument provider method;
 * nothing is cached, so each get() reaches the module again.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.recover.RecoverSuggestionsPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideRecoverSuggestionsPresenterFactory implements Provider<RecoverSuggestionsPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideRecoverSuggestionsPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public RecoverSuggestionsPresenter get() {
    return provideRecoverSuggestionsPresenter(module);
  }

  public static PresenterModule_ProvideRecoverSuggestionsPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideRecoverSuggestionsPresenterFactory(module);
  }

  public static RecoverSuggestionsPresenter provideRecoverSuggestionsPresenter(
      PresenterModule instance) {
    // A null from the module fails here with a NullPointerException rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideRecoverSuggestionsPresenter());
  }
}

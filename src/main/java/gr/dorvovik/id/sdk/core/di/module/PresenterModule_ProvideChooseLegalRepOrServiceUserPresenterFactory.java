/*
 * Supplies AuthChooseLegalRepOrServUserPresenter through the Provider interface. The factory and
 * the module method it calls are named provideChooseLegalRepOrServiceUserPresenter, not after the
 * presenter type.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.authorization.chooseLegalRepOrServiceUser.AuthChooseLegalRepOrServUserPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideChooseLegalRepOrServiceUserPresenterFactory implements Provider<AuthChooseLegalRepOrServUserPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideChooseLegalRepOrServiceUserPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  /**
   * Takes no collaborators, so each call simply asks the module for a new presenter.
   */
  @Override public AuthChooseLegalRepOrServUserPresenter get() {
    return provideChooseLegalRepOrServiceUserPresenter(module);
  }

  public static PresenterModule_ProvideChooseLegalRepOrServiceUserPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideChooseLegalRepOrServiceUserPresenterFactory(module);
  }

  /**
   * Throws a NullPointerException if the module, or a subclass overriding it, returns null.
   */
  public static AuthChooseLegalRepOrServUserPresenter provideChooseLegalRepOrServiceUserPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideChooseLegalRepOrServiceUserPresenter());
  }
}

/*
 * Supplies ConsentLastStepPresenter instances through the javax.inject Provider interface by
 * delegating to PresenterModule, which takes no other inputs for this presenter.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.consent.ConsentLastStepPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideConsentLastStepPresenterFactory implements Provider {
  private final PresenterModule module;

  public PresenterModule_ProvideConsentLastStepPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  public static PresenterModule_ProvideConsentLastStepPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideConsentLastStepPresenterFactory(module);
  }

  /**
   * Calls the module method directly and passes its result through checkNotNullFromProvides, which
   * throws NullPointerException if the module returns null, so a caller never receives a null
   * presenter.
   */
  public static ConsentLastStepPresenter provideConsentLastStepPresenter(PresenterModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideConsentLastStepPresenter());
  }

  @Override
  public ConsentLastStepPresenter get() {
    // Keeps no instance, so every get asks the module again.
    return provideConsentLastStepPresenter(module);
  }
}

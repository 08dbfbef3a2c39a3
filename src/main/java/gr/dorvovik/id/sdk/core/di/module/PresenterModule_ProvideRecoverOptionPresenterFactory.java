/*
 * Provides RecoverOptionPresenter instances from PresenterModule, which takes no arguments for
 * this presenter, behind the Provider interface.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.recover.RecoverOptionPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideRecoverOptionPresenterFactory implements Provider {
  private final PresenterModule module;

  public PresenterModule_ProvideRecoverOptionPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  public static PresenterModule_ProvideRecoverOptionPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideRecoverOptionPresenterFactory(module);
  }

  public static RecoverOptionPresenter provideRecoverOptionPresenter(PresenterModule module) {
    // A null from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(module.provideRecoverOptionPresenter());
  }

  @Override
  public RecoverOptionPresenter get() {
    // No instance is kept, so every get asks the module again.
    return provideRecoverOptionPresenter(module);
  }
}

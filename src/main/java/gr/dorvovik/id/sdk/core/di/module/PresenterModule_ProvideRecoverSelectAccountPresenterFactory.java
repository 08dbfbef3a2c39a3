/*
 * Supplies RecoverSelectAccountPresenter instances by calling
 * PresenterModule.provideRecoverSelectAccountPresenter(), which takes no arguments. get() and the
 * static helper share one path, and no result is kept between calls.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.recover.RecoverSelectAccountPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideRecoverSelectAccountPresenterFactory implements Provider<RecoverSelectAccountPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideRecoverSelectAccountPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public RecoverSelectAccountPresenter get() {
    return provideRecoverSelectAccountPresenter(module);
  }

  public static PresenterModule_ProvideRecoverSelectAccountPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideRecoverSelectAccountPresenterFactory(module);
  }

  public static RecoverSelectAccountPresenter provideRecoverSelectAccountPresenter(
      PresenterModule instance) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideRecoverSelectAccountPresenter());
  }
}

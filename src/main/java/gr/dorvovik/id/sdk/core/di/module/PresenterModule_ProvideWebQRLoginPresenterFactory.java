/*
 * Hands out WebQRLoginPresenter objects by calling PresenterModule.provideWebQRLoginPresenter()
 * with no inputs. get() and the static helper follow one path, and any reuse of instances is up to
 * the module, not this factory.
 */
package gr.dorvovik.id.sdk.core.di.module;

import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.ui.flow.signin.WebQRLoginPresenter;

import javax.inject.Provider;

public final class PresenterModule_ProvideWebQRLoginPresenterFactory implements Provider<WebQRLoginPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideWebQRLoginPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public WebQRLoginPresenter get() {
    return provideWebQRLoginPresenter(module);
  }

  public static PresenterModule_ProvideWebQRLoginPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideWebQRLoginPresenterFactory(module);
  }

  public static WebQRLoginPresenter provideWebQRLoginPresenter(PresenterModule instance) {
    // A null presenter from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWebQRLoginPresenter());
  }
}

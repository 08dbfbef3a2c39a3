/*
 * Dagger member injector for SelectLoginEmailFragment. On injectMembers it asks its provider for a
 * SelectLoginEmailPresenter and writes it into the fragment's package-visible field.
 */
package gr.dorvovik.id.sdk.ui.common.login.selectemail;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of SelectLoginEmailFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectLoginEmailFragment_MembersInjector implements MembersInjector<SelectLoginEmailFragment> {
  // get is called on each injection, so whether fragments share one presenter depends on how the
  // provider is scoped.
  private final Provider<SelectLoginEmailPresenter> selectLoginEmailPresenterProvider;

  public SelectLoginEmailFragment_MembersInjector(Provider<SelectLoginEmailPresenter> selectLoginEmailPresenterProvider) {
    this.selectLoginEmailPresenterProvider = selectLoginEmailPresenterProvider;
  }

  // Static factory that only calls the constructor.
  public static MembersInjector<SelectLoginEmailFragment> create(Provider<SelectLoginEmailPresenter> selectLoginEmailPresenterProvider) {
    return new SelectLoginEmailFragment_MembersInjector(selectLoginEmailPresenterProvider);
  }

  @Override
  public void injectMembers(SelectLoginEmailFragment instance) {
    injectSelectLoginEmailPresenter(instance, selectLoginEmailPresenterProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.common.login.selectemail.SelectLoginEmailFragment.selectLoginEmailPresenter")
  public static void injectSelectLoginEmailPresenter(SelectLoginEmailFragment instance, SelectLoginEmailPresenter selectLoginEmailPresenter) {
    // A direct field write, which works because the field is not private and this class is in the
    // same package.
    instance.selectLoginEmailPresenter = selectLoginEmailPresenter;
  }
}

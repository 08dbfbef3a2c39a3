/*
 * Implements Dagger's MembersInjector for WebQRLoginFragment: injectMembers asks the provider for
 * a WebQRLoginPresenter and writes it into the fragment's webQRLoginPresenter field.
 */
package gr.dorvovik.id.sdk.ui.flow.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebQRLoginFragment_MembersInjector implements MembersInjector<WebQRLoginFragment> {
  private final Provider<WebQRLoginPresenter> webQRLoginPresenterProvider;

  public WebQRLoginFragment_MembersInjector(
      Provider<WebQRLoginPresenter> webQRLoginPresenterProvider) {
    this.webQRLoginPresenterProvider = webQRLoginPresenterProvider;
  }

  public static MembersInjector<WebQRLoginFragment> create(
      Provider<WebQRLoginPresenter> webQRLoginPresenterProvider) {
    return new WebQRLoginFragment_MembersInjector(webQRLoginPresenterProvider);
  }

  @Override
  public void injectMembers(WebQRLoginFragment instance) {
    injectWebQRLoginPresenter(instance, webQRLoginPresenterProvider.get());
  }

  public static void injectWebQRLoginPresenter(WebQRLoginFragment instance,
      WebQRLoginPresenter webQRLoginPresenter) {
    // Being static, this lets the presenter be set directly, which injectMembers does with the
    // provider's value.
    instance.webQRLoginPresenter = webQRLoginPresenter;
  }
}

/*
 * Sets QRCodeLayout's authenticationService field from a Provider. injectMembers takes one value
 * per call and assigns it through the static injectAuthenticationService, which can also be called
 * directly with a service. create wraps the given provider in a new injector.
 */
package gr.dorvovik.id.sdk.ui.component.login;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import gr.dorvovik.id.sdk.core.service.AuthenticationService;

import javax.inject.Provider;

public final class QRCodeLayout_MembersInjector implements MembersInjector<QRCodeLayout> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public QRCodeLayout_MembersInjector(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static MembersInjector<QRCodeLayout> create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new QRCodeLayout_MembersInjector(authenticationServiceProvider);
  }

  @Override
  public void injectMembers(QRCodeLayout instance) {
    // get is called on every injection, so whether layouts share one service depends on the
    // provider.
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.component.login.QRCodeLayout.authenticationService")
  public static void injectAuthenticationService(QRCodeLayout instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }
}

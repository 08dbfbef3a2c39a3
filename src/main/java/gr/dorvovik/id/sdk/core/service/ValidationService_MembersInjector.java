/*
 * Fills ValidationService's authenticationService field from a provider: injectMembers fetches an
 * AuthenticationService and writes it through injectAuthenticationService. The field must stay at
 * least package-visible for this direct assignment to compile.
 */
package gr.dorvovik.id.sdk.core.service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidationService_MembersInjector implements MembersInjector<ValidationService> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public ValidationService_MembersInjector(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static MembersInjector<ValidationService> create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new ValidationService_MembersInjector(authenticationServiceProvider);
  }

  @Override
  public void injectMembers(ValidationService instance) {
    // Asks the provider again on every injection, so a repeated injection replaces the stored
    // service.
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }

  public static void injectAuthenticationService(ValidationService instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }
}

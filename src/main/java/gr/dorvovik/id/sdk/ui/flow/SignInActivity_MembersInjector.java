/*
 * Dagger field injector for SignInActivity, holding one provider for the SDK configuration and one
 * for the authentication service. injectMembers takes one instance from each provider and writes
 * both into the activity's fields, configuration first. The static inject methods each perform one
 * assignment and can be called without an instance of this class.
 */
package gr.dorvovik.id.sdk.ui.flow;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.AuthenticationService;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of SignInActivity.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  public SignInActivity_MembersInjector(Provider<SDKConfiguration> sdkConfigurationProvider, Provider<AuthenticationService> authenticationServiceProvider) {
    this.sdkConfigurationProvider = sdkConfigurationProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static MembersInjector<SignInActivity> create(Provider<SDKConfiguration> sdkConfigurationProvider, Provider<AuthenticationService> authenticationServiceProvider) {
    return new SignInActivity_MembersInjector(sdkConfigurationProvider, authenticationServiceProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    // The two fields are set in this order, each from its own get() call; if the second provider
    // throws, sdkConfiguration is already set and authenticationService is not.
    injectSdkConfiguration(instance, sdkConfigurationProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.SignInActivity.sdkConfiguration")
  public static void injectSdkConfiguration(SignInActivity instance, SDKConfiguration sdkConfiguration) {
    instance.sdkConfiguration = sdkConfiguration;
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.ui.flow.SignInActivity.authenticationService")
  public static void injectAuthenticationService(SignInActivity instance, AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }
}

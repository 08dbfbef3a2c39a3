/*
 * Fills the four injected service fields of a SignIn instance. Each Provider is kept from
 * construction. On each call, injectMembers asks every provider for a value and writes the fields
 * in a fixed order: system service, authentication service, configuration, then the SSE service.
 * The writes go through static setters, which can also be called on their own with a given value.
 * The fields are assigned directly, so SignIn must keep them visible within this package.
 */
package gr.dorvovik.id.sdk.core.flow.signin;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.AuthenticationService;
import gr.dorvovik.id.sdk.core.service.SSEService;
import gr.dorvovik.id.sdk.core.service.SystemService;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of SignIn.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignIn_MembersInjector implements MembersInjector<SignIn> {
  // Providers are held rather than values, so each injectMembers call asks them again; whether
  // that yields a shared or a new object depends on how each provider is bound.
  private final Provider<SystemService> systemServiceProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  private final Provider<SSEService> sseServiceProvider;

  public SignIn_MembersInjector(Provider<SystemService> systemServiceProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<SDKConfiguration> sdkConfigurationProvider, Provider<SSEService> sseServiceProvider) {
    this.systemServiceProvider = systemServiceProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.sdkConfigurationProvider = sdkConfigurationProvider;
    this.sseServiceProvider = sseServiceProvider;
  }

  // Equivalent to calling the constructor with the same four providers in the same order.
  public static MembersInjector<SignIn> create(Provider<SystemService> systemServiceProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<SDKConfiguration> sdkConfigurationProvider, Provider<SSEService> sseServiceProvider) {
    return new SignIn_MembersInjector(systemServiceProvider, authenticationServiceProvider, sdkConfigurationProvider, sseServiceProvider);
  }

  @Override
  public void injectMembers(SignIn instance) {
    // If a provider throws, the fields after it in this order keep their old values, because each
    // field is written before the next provider is asked.
    injectSystemService(instance, systemServiceProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectSdkConfiguration(instance, sdkConfigurationProvider.get());
    injectSseService(instance, sseServiceProvider.get());
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.core.flow.signin.SignIn.systemService")
  public static void injectSystemService(SignIn instance, SystemService systemService) {
    instance.systemService = systemService;
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.core.flow.signin.SignIn.authenticationService")
  public static void injectAuthenticationService(SignIn instance, AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.core.flow.signin.SignIn.sdkConfiguration")
  public static void injectSdkConfiguration(SignIn instance, SDKConfiguration sdkConfiguration) {
    instance.sdkConfiguration = sdkConfiguration;
  }

  @InjectedFieldSignature("gr.dorvovik.id.sdk.core.flow.signin.SignIn.sseService")
  public static void injectSseService(SignIn instance, SSEService sseService) {
    instance.sseService = sseService;
  }
}

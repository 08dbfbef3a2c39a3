/*
 * Wires the SDK's object graph with Dagger. A builder collects the module instances, and a private
 * component implementation turns them into providers and pushes dependencies into each object
 * passed to its inject methods. Configuration, JSON, TLS inputs, shared preferences, the backend
 * adapter and the backend-facing services are wrapped in DoubleCheck, so each is built at most
 * once per component and then shared by every injection. Presenters are not cached: each injection
 * calls a PresenterModule provide method again, passing it the shared services and configuration.
 * Callers build the component through the builder, then call inject on each target, which only has
 * its fields written.
 */
package gr.dorvovik.id.sdk.core.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.SDKSetup;
import gr.dorvovik.id.sdk.core.SDKSetup_MembersInjector;
import gr.dorvovik.id.sdk.core.ServiceProvider;
import gr.dorvovik.id.sdk.core.ServiceProvider_MembersInjector;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.adapter.JsonService;
import gr.dorvovik.id.sdk.core.di.module.ConfigurationModule;
import gr.dorvovik.id.sdk.core.di.module.ConfigurationModule_ProvideConfigurationFactory;
import gr.dorvovik.id.sdk.core.di.module.ConfigurationModule_ProvideJsonServiceFactory;
import gr.dorvovik.id.sdk.core.di.module.ContextModule;
import gr.dorvovik.id.sdk.core.di.module.ContextModule_GetContextFactory;
import gr.dorvovik.id.sdk.core.di.module.LiveAdapterModule;
import gr.dorvovik.id.sdk.core.di.module.LiveAdapterModule_ProvideBackendAdapterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideAddAddressPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideAddressListPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideAddressPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideCardManagementPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideChangePasswordPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideChangeUserDetailsPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideChangeUserEmailPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideChangeUserPasswordPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideChangeUserPhonePresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideChooseLegalRepOrServiceUserPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideConsentLastStepPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideConsentPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideEmailValidationPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideForgotIdPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideForgotPasswordTVPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideLoginAccountPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideLoginCredentialsPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideLoginPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideNewAuthorizationPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideNewAuthorizationStep1ExtraSearchPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideNewAuthorizationStep1PresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideNewAuthorizationStep1SelectContactPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideNewAuthorizationStep2PresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideNewAuthorizationStep2SelectPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideNewOrUpdateAddressPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideRecoverOptionPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideRecoverPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideRecoverSelectAccountPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideRecoverSuggestionsPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideRegisterPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideResetPasswordPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideSelectLoginEmailPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideUserAvatarPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideUserCardPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideUserDetailsPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideUserOptionPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideUserRecoverPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideUserUpdateButtonPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideWebQRLoginPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_ProvideWhatIsDorvovikIdPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule_UsernameExistsLoginPresenterFactory;
import gr.dorvovik.id.sdk.core.di.module.ServiceModule;
import gr.dorvovik.id.sdk.core.di.module.ServiceModule_ProvideAddressServiceFactory;
import gr.dorvovik.id.sdk.core.di.module.ServiceModule_ProvideAssetServiceFactory;
import gr.dorvovik.id.sdk.core.di.module.ServiceModule_ProvideAuthenticationServiceFactory;
import gr.dorvovik.id.sdk.core.di.module.ServiceModule_ProvideSSEServiceFactory;
import gr.dorvovik.id.sdk.core.di.module.ServiceModule_ProvideSharedPreferencesFactory;
import gr.dorvovik.id.sdk.core.di.module.ServiceModule_ProvideSystemServiceFactory;
import gr.dorvovik.id.sdk.core.di.module.ServiceModule_ProvideUserCardServiceFactory;
import gr.dorvovik.id.sdk.core.di.module.ServiceModule_ProvideUserServiceFactory;
import gr.dorvovik.id.sdk.core.di.module.TransformerModule;
import gr.dorvovik.id.sdk.core.di.module.TransportModule;
import gr.dorvovik.id.sdk.core.di.module.TransportModule_ProvideHostnameVerifierFactory;
import gr.dorvovik.id.sdk.core.di.module.TransportModule_ProvideSSLSocketFactoryFactory;
import gr.dorvovik.id.sdk.core.di.module.TransportModule_ProvideTrustManagerFactory;
import gr.dorvovik.id.sdk.core.flow.authorization.NewAuthorization;
import gr.dorvovik.id.sdk.core.flow.authorization.NewAuthorization_MembersInjector;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn_MembersInjector;
import gr.dorvovik.id.sdk.core.flow.user.UserDetails;
import gr.dorvovik.id.sdk.core.flow.user.UserDetails_MembersInjector;
import gr.dorvovik.id.sdk.core.service.AddressService;
import gr.dorvovik.id.sdk.core.service.AssetService;
import gr.dorvovik.id.sdk.core.service.AuthenticationService;
import gr.dorvovik.id.sdk.core.service.SSEService;
import gr.dorvovik.id.sdk.core.service.SystemService;
import gr.dorvovik.id.sdk.core.service.SystemService_Factory;
import gr.dorvovik.id.sdk.core.service.UserCardService;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.core.service.ValidationService;
import gr.dorvovik.id.sdk.core.service.ValidationService_MembersInjector;
import gr.dorvovik.id.sdk.ui.common.login.selectemail.SelectLoginEmailFragment;
import gr.dorvovik.id.sdk.ui.common.login.selectemail.SelectLoginEmailFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.common.login.selectemail.SelectLoginEmailPresenter;
import gr.dorvovik.id.sdk.ui.common.login.usernameExists.HijackFragment;
import gr.dorvovik.id.sdk.ui.common.login.usernameExists.HijackFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.common.login.usernameExists.HijackPresenter;
import gr.dorvovik.id.sdk.ui.common.validation.email.EmailValidationFragment;
import gr.dorvovik.id.sdk.ui.common.validation.email.EmailValidationFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.common.validation.email.EmailValidationPresenter;
import gr.dorvovik.id.sdk.ui.component.address.AddAddressView;
import gr.dorvovik.id.sdk.ui.component.address.AddAddressView_MembersInjector;
import gr.dorvovik.id.sdk.ui.component.address.AddressPresenter;
import gr.dorvovik.id.sdk.ui.component.address.AddressTableView;
import gr.dorvovik.id.sdk.ui.component.address.AddressTableView_MembersInjector;
import gr.dorvovik.id.sdk.ui.component.authorization.NewAuthorizationView;
import gr.dorvovik.id.sdk.ui.component.authorization.NewAuthorizationView_MembersInjector;
import gr.dorvovik.id.sdk.ui.component.card.UserCardPresenter;
import gr.dorvovik.id.sdk.ui.component.card.UserCardTableView;
import gr.dorvovik.id.sdk.ui.component.card.UserCardTableView_MembersInjector;
import gr.dorvovik.id.sdk.ui.component.login.QRCodeLayout;
import gr.dorvovik.id.sdk.ui.component.login.QRCodeLayout_MembersInjector;
import gr.dorvovik.id.sdk.ui.component.user.ChangePasswordView;
import gr.dorvovik.id.sdk.ui.component.user.ChangePasswordView_MembersInjector;
import gr.dorvovik.id.sdk.ui.component.user.SimpleUserAvatarView;
import gr.dorvovik.id.sdk.ui.component.user.SimpleUserAvatarView_MembersInjector;
import gr.dorvovik.id.sdk.ui.component.user.UserAvatarPresenter;
import gr.dorvovik.id.sdk.ui.component.user.UserAvatarView;
import gr.dorvovik.id.sdk.ui.component.user.UserAvatarView_MembersInjector;
import gr.dorvovik.id.sdk.ui.component.user.UserDetailsPresenter;
import gr.dorvovik.id.sdk.ui.component.user.UserDetailsTableView;
import gr.dorvovik.id.sdk.ui.component.user.UserDetailsTableView_MembersInjector;
import gr.dorvovik.id.sdk.ui.component.user.UserUpdateButton;
import gr.dorvovik.id.sdk.ui.component.user.UserUpdateButton_MembersInjector;
import gr.dorvovik.id.sdk.ui.component.user.recover.UserRecoverPresenter;
import gr.dorvovik.id.sdk.ui.component.user.recover.UserRecoverTableView;
import gr.dorvovik.id.sdk.ui.component.user.recover.UserRecoverTableView_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.SignInActivity;
import gr.dorvovik.id.sdk.ui.flow.SignInActivity_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.address.AddressListFragment;
import gr.dorvovik.id.sdk.ui.flow.address.AddressListFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.address.addupdate.NewOrUpdateAddressFragment;
import gr.dorvovik.id.sdk.ui.flow.address.addupdate.NewOrUpdateAddressFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.address.addupdate.NewOrUpdateAddressPresenter;
import gr.dorvovik.id.sdk.ui.flow.authorization.chooseLegalRepOrServiceUser.AuthChooseLegalRepOrServUserFragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.chooseLegalRepOrServiceUser.AuthChooseLegalRepOrServUserFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1.AuthStep1Fragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1.AuthStep1Fragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_contact.AuthStep1ContactFragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_contact.AuthStep1ContactFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_extra_search.AuthStep1ExtraSearchFragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_extra_search.AuthStep1ExtraSearchFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_select.AuthStep1SelectFragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_select.AuthStep1SelectFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.authorization.step2.AuthStep2Fragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step2.AuthStep2Fragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.authorization.stepCheckRouter.AuthCheckRouterFragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step_final.AuthStepFinalFragment;
import gr.dorvovik.id.sdk.ui.flow.card.CardManagementFragment;
import gr.dorvovik.id.sdk.ui.flow.card.CardManagementFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.card.CardManagementPresenter;
import gr.dorvovik.id.sdk.ui.flow.consent.ConsentFragment;
import gr.dorvovik.id.sdk.ui.flow.consent.ConsentFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.consent.ConsentLastStepFragment;
import gr.dorvovik.id.sdk.ui.flow.consent.ConsentLastStepFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.consent.ConsentPresenter;
import gr.dorvovik.id.sdk.ui.flow.details.ChangeUserDetailsFragment;
import gr.dorvovik.id.sdk.ui.flow.details.ChangeUserDetailsFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.details.ChangeUserDetailsPresenter;
import gr.dorvovik.id.sdk.ui.flow.details.email.ChangeUserEmailFragment;
import gr.dorvovik.id.sdk.ui.flow.details.email.ChangeUserEmailFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.details.email.ChangeUserEmailPresenter;
import gr.dorvovik.id.sdk.ui.flow.details.phone.ChangeUserPhoneFragment;
import gr.dorvovik.id.sdk.ui.flow.details.phone.ChangeUserPhoneFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.details.phone.ChangeUserPhonePresenter;
import gr.dorvovik.id.sdk.ui.flow.optionr.UserOptionRecoverFragment;
import gr.dorvovik.id.sdk.ui.flow.optionr.UserOptionRecoverFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.optionr.UserOptionRecoverPresenter;
import gr.dorvovik.id.sdk.ui.flow.pass.ChangeUserPasswordFragment;
import gr.dorvovik.id.sdk.ui.flow.pass.ChangeUserPasswordFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.pass.ChangeUserPasswordPresenter;
import gr.dorvovik.id.sdk.ui.flow.recover.ForgotPasswordTVFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.ForgotPasswordTVFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverOptionFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverOptionFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverPresenter;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverSelectAccountFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverSelectAccountFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverSuggestionsFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverSuggestionsFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.register.RegisterFragment;
import gr.dorvovik.id.sdk.ui.flow.register.RegisterFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.register.RegisterPresenter;
import gr.dorvovik.id.sdk.ui.flow.reset.ResetPasswordFragment;
import gr.dorvovik.id.sdk.ui.flow.reset.ResetPasswordFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.reset.ResetPasswordPresenter;
import gr.dorvovik.id.sdk.ui.flow.signin.ForgotIdFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.ForgotIdFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginAccountInfoFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginAccountInfoFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginAccountInfoPresenter;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginCredentialsFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginCredentialsFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginCredentialsPresenter;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginPresenter;
import gr.dorvovik.id.sdk.ui.flow.signin.QRCodeLoginFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.QRCodeLoginFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.signin.WebQRLoginFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.WebQRLoginFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.signin.WhatIsDorvovikIdFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.WhatIsDorvovikIdFragment_MembersInjector;
import gr.dorvovik.id.sdk.ui.flow.signin.WhatIsDorvovikIdPresenter;

import javax.inject.Provider;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Holds no state of its own. builder() is the only way in, and callers see the resulting component
 * only through the LiveDIComponent interface.
 */
@SuppressWarnings("unchecked")
public final class DaggerLiveDIComponent {
  /**
   * Private, so this outer class is never instantiated and only groups the builder and the
   * implementation.
   */
  private DaggerLiveDIComponent() {}

  /**
   * Each call returns a new, empty Builder. Two components built from two builders hold separate
   * sets of singletons, so a service injected by one is not the one injected by the other.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects modules before build(). Setters may be called in any order and more than once, with
   * the last value winning. Each setter rejects null at once with a NullPointerException instead
   * of leaving the failure to build().
   */
  public static final class Builder {
    /**
     * Required: build() throws if this is still null. Supplies the Context used for shared
     * preferences and by the authentication service.
     */
    private ContextModule contextModule;

    /**
     * Optional: build() puts a default ServiceModule here when none was set.
     */
    private ServiceModule serviceModule;

    /**
     * Required. Provides the trust managers, SSL socket factory and hostname verifier that are
     * passed to the backend adapter.
     */
    private TransportModule transportModule;

    /**
     * Optional and defaulted in build(). Unlike the other modules, the component keeps it as a
     * field, because presenters are made from it on every injection.
     */
    private PresenterModule presenterModule;

    /**
     * Required. Source of the JSON service and of the SDKConfiguration that most services and
     * presenters receive.
     */
    private ConfigurationModule configurationModule;

    /**
     * Required. Its provide method builds the one BackendAdapter that all backend-facing services
     * share.
     */
    private LiveAdapterModule liveAdapterModule;

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {}

    /**
     * Still callable though deprecated. A null argument still throws, but the module is not
     * stored, and nothing the component builds reads it.
     */
    @Deprecated
    public Builder transformerModule(@SuppressWarnings("unused") TransformerModule transformerModule) {
      Preconditions.checkNotNull(transformerModule);
      return this;
    }

    /**
     * Stores the module. A later call replaces the earlier value.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Optional. Passing one here replaces the default that build() would otherwise create.
     */
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Stores the adapter module. Without it, build() throws IllegalStateException.
     */
    public Builder liveAdapterModule(LiveAdapterModule liveAdapterModule) {
      this.liveAdapterModule = Preconditions.checkNotNull(liveAdapterModule);
      return this;
    }

    /**
     * Stores the transport module. build() requires it because the backend adapter's TLS inputs
     * come only from here.
     */
    public Builder transportModule(TransportModule transportModule) {
      this.transportModule = Preconditions.checkNotNull(transportModule);
      return this;
    }

    /**
     * Optional. If set, this instance is the one later kept by the component and used for every
     * presenter.
     */
    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    /**
     * Stores the configuration module. build() checks it last, so it is named in the error only
     * when every other required module is present.
     */
    public Builder configurationModule(ConfigurationModule configurationModule) {
      this.configurationModule = Preconditions.checkNotNull(configurationModule);
      return this;
    }

    /**
     * Checks the required modules in a fixed order and throws IllegalStateException naming the
     * first one missing. For example, with only contextModule set, the error names
     * LiveAdapterModule, because service modules are defaulted and LiveAdapterModule is checked
     * next. Each call yields a new component with its own singletons, built from the same module
     * objects.
     */
    public LiveDIComponent build() {
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      // The default is written into the builder field, so a second build() on the same builder
      // reuses this same ServiceModule instance.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      Preconditions.checkBuilderRequirement(liveAdapterModule, LiveAdapterModule.class);
      Preconditions.checkBuilderRequirement(transportModule, TransportModule.class);
      // Same write-back as for the service module: repeated builds from one builder share one
      // default PresenterModule.
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      Preconditions.checkBuilderRequirement(configurationModule, ConfigurationModule.class);
      // The component gets the module references once. Later setter calls on this builder change
      // only the builder's fields, not this component.
      return new LiveDIComponentImpl(contextModule, serviceModule, liveAdapterModule, transportModule, presenterModule, configurationModule);
    }
  }

  /**
   * Holds the providers made once in initialize and serves every inject call. Anything obtained
   * through a DoubleCheck provider is shared by all injections for the life of this object.
   * Objects built directly in the helper methods below are new on each injection.
   */
  private static final class LiveDIComponentImpl implements LiveDIComponent {
    /**
     * Kept because the presenter helpers call PresenterModule provide methods directly at
     * injection time. The other modules are reached only through the factories created in
     * initialize.
     */
    private final PresenterModule presenterModule;

    private final LiveDIComponentImpl liveDIComponentImpl = this;

    /**
     * Memoized configuration, built from ConfigurationModule with the JSON service as input. Read
     * by SignIn, SignInActivity, the asset, address, SSE and authentication services, and most
     * presenters.
     */
    private Provider<SDKConfiguration> provideConfigurationProvider;

    /**
     * Memoized. Within this class its only consumer is the configuration factory.
     */
    private Provider<JsonService> provideJsonServiceProvider;

    /**
     * Built from the trust managers, and passed together with them to the backend adapter.
     */
    private Provider<SSLSocketFactory> provideSSLSocketFactoryProvider;

    /**
     * Memoized, so the SSL socket factory provider and the backend adapter both receive the same
     * array object.
     */
    private Provider<TrustManager[]> provideTrustManagerProvider;

    /**
     * Memoized hostname verifier. Its only consumer is the backend adapter factory.
     */
    private Provider<HostnameVerifier> provideHostnameVerifierProvider;

    /**
     * Not wrapped in DoubleCheck: each get() asks ContextModule again. Feeds the shared
     * preferences and the authentication service.
     */
    private Provider<Context> getContextProvider;

    /**
     * Memoized preferences. Every SystemService made through SystemService_Factory or
     * systemService() is built over this one object.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * Unscoped: each get() creates a new SystemService over the shared preferences. Its only
     * consumer is the backend adapter factory.
     */
    private Provider<SystemService> systemServiceProvider;

    /**
     * Memoized adapter shared by the user, asset, address, card, SSE and authentication services.
     * The first service to be requested causes it and all of its inputs to be built.
     */
    private Provider<BackendAdapter> provideBackendAdapterProvider;

    /**
     * Memoized SystemService from ServiceModule rather than from SystemService_Factory. The
     * services below receive this one, while the backend adapter receives the provider above.
     */
    private Provider<SystemService> provideSystemServiceProvider;

    /**
     * Memoized. Used by ServiceProvider, UserDetails and every user-related presenter.
     */
    private Provider<UserService> provideUserServiceProvider;

    private Provider<AssetService> provideAssetServiceProvider;

    /**
     * Memoized. Both address presenters and ServiceProvider receive this same object.
     */
    private Provider<AddressService> provideAddressServiceProvider;

    /**
     * Memoized card service, shared by the card table presenter, the card management presenter and
     * ServiceProvider.
     */
    private Provider<UserCardService> provideUserCardServiceProvider;

    private Provider<SSEService> provideSSEServiceProvider;

    /**
     * Memoized. Injected into SignIn, SignInActivity, ValidationService and QRCodeLayout.
     */
    private Provider<AuthenticationService> provideAuthenticationServiceProvider;

    /**
     * Keeps only the presenter module as a field, then creates the providers. No service is built
     * yet, because the DoubleCheck providers build lazily on their first get(), which happens at
     * the first inject call that needs them.
     */
    private LiveDIComponentImpl(ContextModule contextModuleParam, ServiceModule serviceModuleParam,
        LiveAdapterModule liveAdapterModuleParam, TransportModule transportModuleParam,
        PresenterModule presenterModuleParam, ConfigurationModule configurationModuleParam) {
      this.presenterModule = presenterModuleParam;

      initialize(contextModuleParam, serviceModuleParam, liveAdapterModuleParam, transportModuleParam, presenterModuleParam, configurationModuleParam);

    }

    /**
     * Assigns providers in dependency order. Each factory is handed the current value of the
     * provider fields it takes, so a field must be set before any line that passes it. Moving the
     * configuration line above the JSON service line, for example, would pass null to the
     * configuration factory. DoubleCheck makes the first get() build the value and every later
     * get() return that same object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ContextModule contextModuleParam,
        final ServiceModule serviceModuleParam, final LiveAdapterModule liveAdapterModuleParam,
        final TransportModule transportModuleParam, final PresenterModule presenterModuleParam,
        final ConfigurationModule configurationModuleParam) {
      // Assigned first because the configuration factory on the next line takes it.
      this.provideJsonServiceProvider = DoubleCheck.provider(ConfigurationModule_ProvideJsonServiceFactory.create(configurationModuleParam));
      this.provideConfigurationProvider = DoubleCheck.provider(ConfigurationModule_ProvideConfigurationFactory.create(configurationModuleParam, provideJsonServiceProvider));
      // Set before the SSL socket factory line, which consumes it.
      this.provideTrustManagerProvider = DoubleCheck.provider(TransportModule_ProvideTrustManagerFactory.create(transportModuleParam));
      this.provideSSLSocketFactoryProvider = DoubleCheck.provider(TransportModule_ProvideSSLSocketFactoryFactory.create(transportModuleParam, provideTrustManagerProvider));
      this.provideHostnameVerifierProvider = DoubleCheck.provider(TransportModule_ProvideHostnameVerifierFactory.create(transportModuleParam));
      // Left unwrapped, so the context is read from the module on each use rather than held by a
      // memoized provider.
      this.getContextProvider = ContextModule_GetContextFactory.create(contextModuleParam);
      // Takes the context provider just assigned. The preferences are read from the context only
      // on the first get().
      this.provideSharedPreferencesProvider = DoubleCheck.provider(ServiceModule_ProvideSharedPreferencesFactory.create(serviceModuleParam, getContextProvider));
      // No DoubleCheck here: each get() yields a new SystemService built over the memoized
      // preferences.
      this.systemServiceProvider = SystemService_Factory.create(provideSharedPreferencesProvider);
      // Needs the configuration, the three TLS inputs and the unscoped SystemService provider, so
      // it must come after all of their assignments. The adapter itself is built once, on first
      // demand.
      this.provideBackendAdapterProvider = DoubleCheck.provider(LiveAdapterModule_ProvideBackendAdapterFactory.create(liveAdapterModuleParam, provideConfigurationProvider, provideSSLSocketFactoryProvider, provideTrustManagerProvider, provideHostnameVerifierProvider, systemServiceProvider));
      // Must come before the six service lines below, which all take it.
      this.provideSystemServiceProvider = DoubleCheck.provider(ServiceModule_ProvideSystemServiceFactory.create(serviceModuleParam, provideSharedPreferencesProvider));
      // The user service needs only the adapter and this SystemService. It does not take the
      // configuration.
      this.provideUserServiceProvider = DoubleCheck.provider(ServiceModule_ProvideUserServiceFactory.create(serviceModuleParam, provideBackendAdapterProvider, provideSystemServiceProvider));
      // Asset, address and SSE services each take the same three inputs: adapter, system service
      // and configuration.
      this.provideAssetServiceProvider = DoubleCheck.provider(ServiceModule_ProvideAssetServiceFactory.create(serviceModuleParam, provideBackendAdapterProvider, provideSystemServiceProvider, provideConfigurationProvider));
      this.provideAddressServiceProvider = DoubleCheck.provider(ServiceModule_ProvideAddressServiceFactory.create(serviceModuleParam, provideBackendAdapterProvider, provideSystemServiceProvider, provideConfigurationProvider));
      // The card service depends on the adapter alone.
      this.provideUserCardServiceProvider = DoubleCheck.provider(ServiceModule_ProvideUserCardServiceFactory.create(serviceModuleParam, provideBackendAdapterProvider));
      this.provideSSEServiceProvider = DoubleCheck.provider(ServiceModule_ProvideSSEServiceFactory.create(serviceModuleParam, provideBackendAdapterProvider, provideSystemServiceProvider, provideConfigurationProvider));
      // The only service that also takes the Context provider. It is still memoized, so SignIn,
      // SignInActivity, ValidationService and QRCodeLayout all receive one object.
      this.provideAuthenticationServiceProvider = DoubleCheck.provider(ServiceModule_ProvideAuthenticationServiceFactory.create(serviceModuleParam, getContextProvider, provideBackendAdapterProvider, provideSystemServiceProvider, provideConfigurationProvider));
    }

    /**
     * Each inject overload forwards to a private helper that writes the target's fields. The
     * helper returns the same instance, but the overloads discard it, so injection works only by
     * side effect on the argument.
     */
    @Override
    public void inject(ServiceProvider serviceProvider) {
      injectServiceProvider(serviceProvider);
    }

    /**
     * SignIn receives three shared services plus a SystemService that is new on every call.
     */
    @Override
    public void inject(SignIn signIn) {
      injectSignIn(signIn);
    }

    @Override
    public void inject(ForgotIdFragment forgotIdFragment) {
      injectForgotIdFragment(forgotIdFragment);
    }

    @Override
    public void inject(LoginCredentialsFragment loginCredentialsFragment) {
      injectLoginCredentialsFragment(loginCredentialsFragment);
    }

    @Override
    public void inject(RecoverFragment recoverFragmentParam) {
      injectRecoverFragment(recoverFragmentParam);
    }

    @Override
    public void inject(EmailValidationFragment emailValidationFragment) {
      injectEmailValidationFragment(emailValidationFragment);
    }

    @Override
    public void inject(ResetPasswordFragment resetPasswordFragment) {
      injectResetPasswordFragment(resetPasswordFragment);
    }

    @Override
    public void inject(RecoverSuggestionsFragment recoverSuggestionsFragment) {
      injectRecoverSuggestionsFragment(recoverSuggestionsFragment);
    }

    @Override
    public void inject(RecoverSelectAccountFragment recoverSelectAccountFragment) {
      injectRecoverSelectAccountFragment(recoverSelectAccountFragment);
    }

    @Override
    public void inject(RegisterFragment registerFragment) {
      injectRegisterFragment(registerFragment);
    }

    @Override
    public void inject(SimpleUserAvatarView simpleUserAvatarView) {
      injectSimpleUserAvatarView(simpleUserAvatarView);
    }

    @Override
    public void inject(UserAvatarView userAvatarView) {
      injectUserAvatarView(userAvatarView);
    }

    @Override
    public void inject(UserDetailsTableView userDetailsTableView) {
      injectUserDetailsTableView(userDetailsTableView);
    }

    @Override
    public void inject(ChangeUserPasswordFragment changeUserPasswordFragment) {
      injectChangeUserPasswordFragment(changeUserPasswordFragment);
    }

    @Override
    public void inject(ChangeUserDetailsFragment changeUserDetailsFragment) {
      injectChangeUserDetailsFragment(changeUserDetailsFragment);
    }

    @Override
    public void inject(ChangePasswordView changePasswordView) {
      injectChangePasswordView(changePasswordView);
    }

    @Override
    public void inject(UserOptionRecoverFragment userOptionRecoverFragment) {
      injectUserOptionRecoverFragment(userOptionRecoverFragment);
    }

    /**
     * The WebQR login presenter comes from the module with no service arguments.
     */
    @Override
    public void inject(WebQRLoginFragment webQRLoginFragmentParam) {
      injectWebQRLoginFragment(webQRLoginFragmentParam);
    }

    @Override
    public void inject(SelectLoginEmailFragment selectLoginEmailFragment) {
      injectSelectLoginEmailFragment(selectLoginEmailFragment);
    }

    @Override
    public void inject(HijackFragment usernameExistsLoginFragment) {
      injectHijackFragment(usernameExistsLoginFragment);
    }

    @Override
    public void inject(NewAuthorizationView newAuthorizationViewParam) {
      injectNewAuthorizationView(newAuthorizationViewParam);
    }

    @Override
    public void inject(NewAuthorization newAuthorization) {
      injectNewAuthorization(newAuthorization);
    }

    @Override
    public void inject(AddressTableView addressTableView) {
      injectAddressTableView(addressTableView);
    }

    @Override
    public void inject(AddAddressView addAddressView) {
      injectAddAddressView(addAddressView);
    }

    @Override
    public void inject(NewOrUpdateAddressFragment addAddAddressFragmentParam) {
      injectNewOrUpdateAddressFragment(addAddAddressFragmentParam);
    }

    @Override
    public void inject(AddressListFragment addressListFragment) {
      injectAddressListFragment(addressListFragment);
    }

    @Override
    public void inject(RecoverOptionFragment recoverOptionFragment) {
      injectRecoverOptionFragment(recoverOptionFragment);
    }

    @Override
    public void inject(ChangeUserEmailFragment changeUserEmailFragment) {
      injectChangeUserEmailFragment(changeUserEmailFragment);
    }

    @Override
    public void inject(ChangeUserPhoneFragment changeUserPhoneFragment) {
      injectChangeUserPhoneFragment(changeUserPhoneFragment);
    }

    /**
     * UserDetails gets only the memoized user service.
     */
    @Override
    public void inject(UserDetails userDetailsParam) {
      injectUserDetails(userDetailsParam);
    }

    /**
     * ValidationService gets the memoized authentication service, which is the same object SignIn
     * receives.
     */
    @Override
    public void inject(ValidationService validationService) {
      injectValidationService(validationService);
    }

    @Override
    public void inject(UserRecoverTableView userRecoverTableView) {
      injectUserRecoverTableView(userRecoverTableView);
    }

    @Override
    public void inject(UserUpdateButton userUpdateButtonParam) {
      injectUserUpdateButton(userUpdateButtonParam);
    }

    @Override
    public void inject(UserCardTableView userCardTableView) {
      injectUserCardTableView(userCardTableView);
    }

    @Override
    public void inject(CardManagementFragment cardManagementFragment) {
      injectCardManagementFragment(cardManagementFragment);
    }

    /**
     * SDKSetup gets a new SystemService on each call, built over the shared preferences.
     */
    @Override
    public void inject(SDKSetup sdkSetupParam) {
      injectSDKSetup(sdkSetupParam);
    }

    @Override
    public void inject(ConsentFragment consentFragment) {
      injectConsentFragment(consentFragment);
    }

    @Override
    public void inject(ConsentLastStepFragment consentLastStepFragment) {
      injectConsentLastStepFragment(consentLastStepFragment);
    }

    @Override
    public void inject(LoginAccountInfoFragment passwordLoginFragmentParam) {
      injectLoginAccountInfoFragment(passwordLoginFragmentParam);
    }

    @Override
    public void inject(QRCodeLayout qrCodeLayout) {
      injectQRCodeLayout(qrCodeLayout);
    }

    @Override
    public void inject(QRCodeLoginFragment qrCodeLoginFragment) {
      injectQRCodeLoginFragment(qrCodeLoginFragment);
    }

    @Override
    public void inject(ForgotPasswordTVFragment forgotPasswordTVFragment) {
      injectForgotPasswordTVFragment(forgotPasswordTVFragment);
    }

    @Override
    public void inject(WhatIsDorvovikIdFragment whatIsDorvovikIdFragmentParam) {
      injectWhatIsDorvovikIdFragment(whatIsDorvovikIdFragmentParam);
    }

    /**
     * The activity receives the memoized configuration and authentication service, so it shares
     * both with SignIn.
     */
    @Override
    public void inject(SignInActivity signInActivity) {
      injectSignInActivity(signInActivity);
    }

    @Override
    public void inject(AuthStep1Fragment authStep1Fragment) {
      injectAuthStep1Fragment(authStep1Fragment);
    }

    @Override
    public void inject(AuthStep1ExtraSearchFragment authStep1ExtraSearchFragment) {
      injectAuthStep1ExtraSearchFragment(authStep1ExtraSearchFragment);
    }

    @Override
    public void inject(AuthStep1ContactFragment authStep1ContactFragment) {
      injectAuthStep1ContactFragment(authStep1ContactFragment);
    }

    @Override
    public void inject(AuthChooseLegalRepOrServUserFragment authChooseLegalRepOrServUserFragment) {
      injectAuthChooseLegalRepOrServUserFragment(authChooseLegalRepOrServUserFragment);
    }

    @Override
    public void inject(AuthCheckRouterFragment authCheckRouterFragment) {
      
    }

    @Override
    public void inject(AuthStepFinalFragment authStepFinalFragment) {
      
    }

    @Override
    public void inject(AuthStep1SelectFragment authStep1SelectFragment) {
      injectAuthStep1SelectFragment(authStep1SelectFragment);
    }

    @Override
    public void inject(AuthStep2Fragment authStep2Fragment) {
      injectAuthStep2Fragment(authStep2Fragment);
    }

    /**
     * Reads five memoized services, so every ServiceProvider injected by this component holds the
     * same service objects. On the first call, provideUserServiceProvider.get() builds the backend
     * adapter, configuration, JSON service and TLS inputs. The following asset, address, card and
     * SSE calls reuse that adapter.
     */
    private ServiceProvider injectServiceProvider(ServiceProvider instance) {
      ServiceProvider_MembersInjector.injectUserService(instance, provideUserServiceProvider.get());
      ServiceProvider_MembersInjector.injectAssetService(instance, provideAssetServiceProvider.get());
      ServiceProvider_MembersInjector.injectAddressService(instance, provideAddressServiceProvider.get());
      ServiceProvider_MembersInjector.injectUserCardService(instance, provideUserCardServiceProvider.get());
      ServiceProvider_MembersInjector.injectSSEService(instance, provideSSEServiceProvider.get());
      return instance;
    }

    /**
     * Mixes sharing. The authentication service, configuration and SSE service are the memoized
     * objects, but systemService() creates a new SystemService each time, separate from the one
     * the services hold.
     */
    private SignIn injectSignIn(SignIn instance) {
      SignIn_MembersInjector.injectSystemService(instance, systemService());
      SignIn_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
      SignIn_MembersInjector.injectSdkConfiguration(instance, provideConfigurationProvider.get());
      SignIn_MembersInjector.injectSseService(instance, provideSSEServiceProvider.get());
      return instance;
    }

    /**
     * The presenter is requested from the module with no arguments, and nothing here caches it, so
     * each injection asks the module again.
     */
    private ForgotIdFragment injectForgotIdFragment(ForgotIdFragment instance) {
      ForgotIdFragment_MembersInjector.injectForgotIdPresenter(instance, PresenterModule_ProvideForgotIdPresenterFactory.provideForgotIdPresenter(presenterModule));
      return instance;
    }

    /**
     * Each injection gets the result of a fresh loginCredentialsPresenter() call, whose only input
     * is the memoized configuration.
     */
    private LoginCredentialsFragment injectLoginCredentialsFragment(LoginCredentialsFragment instance) {
      LoginCredentialsFragment_MembersInjector.injectLoginCredentialsPresenter(instance, loginCredentialsPresenter());
      return instance;
    }

    /**
     * The recover presenter is made per injection from the shared configuration.
     */
    private RecoverFragment injectRecoverFragment(RecoverFragment instance) {
      RecoverFragment_MembersInjector.injectRecoverPresenter(instance, recoverPresenter());
      return instance;
    }

    /**
     * The email validation presenter is made per injection. It takes the configuration and nothing
     * from the backend side.
     */
    private EmailValidationFragment injectEmailValidationFragment(EmailValidationFragment instance) {
      EmailValidationFragment_MembersInjector.injectEmailValidationPresenter(instance, emailValidationPresenter());
      return instance;
    }

    /**
     * The reset password presenter is made per injection from the configuration.
     */
    private ResetPasswordFragment injectResetPasswordFragment(ResetPasswordFragment instance) {
      ResetPasswordFragment_MembersInjector.injectResetPasswordPresenter(instance, resetPasswordPresenter());
      return instance;
    }

    /**
     * Both recover suggestion and account selection presenters come from argument-free module
     * calls, like the forgot-ID presenter.
     */
    private RecoverSuggestionsFragment injectRecoverSuggestionsFragment(RecoverSuggestionsFragment instance) {
      RecoverSuggestionsFragment_MembersInjector.injectRecoverSuggestionsPresenter(instance, PresenterModule_ProvideRecoverSuggestionsPresenterFactory.provideRecoverSuggestionsPresenter(presenterModule));
      return instance;
    }

    private RecoverSelectAccountFragment injectRecoverSelectAccountFragment(RecoverSelectAccountFragment instance) {
      RecoverSelectAccountFragment_MembersInjector.injectRecoverSelectAccountPresenter(instance, PresenterModule_ProvideRecoverSelectAccountPresenterFactory.provideRecoverSelectAccountPresenter(presenterModule));
      return instance;
    }

    /**
     * The register presenter takes only the configuration and is rebuilt on each injection.
     */
    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      RegisterFragment_MembersInjector.injectRegisterPresenter(instance, registerPresenter());
      return instance;
    }

    /**
     * Separate calls to userAvatarPresenter() mean this view and UserAvatarView each get their own
     * presenter. Both presenters hold the same memoized user service and configuration.
     */
    private SimpleUserAvatarView injectSimpleUserAvatarView(SimpleUserAvatarView instance) {
      SimpleUserAvatarView_MembersInjector.injectUserAvatarPresenter(instance, userAvatarPresenter());
      return instance;
    }

    private UserAvatarView injectUserAvatarView(UserAvatarView instance) {
      UserAvatarView_MembersInjector.injectUserAvatarPresenter(instance, userAvatarPresenter());
      return instance;
    }

    /**
     * The details presenter wraps the shared user service, so the table sees the same service that
     * UserDetails and ServiceProvider hold.
     */
    private UserDetailsTableView injectUserDetailsTableView(UserDetailsTableView instance) {
      UserDetailsTableView_MembersInjector.injectUserDetailsPresenter(instance, userDetailsPresenter());
      return instance;
    }

    /**
     * The password presenter takes the user service and the configuration, both shared.
     */
    private ChangeUserPasswordFragment injectChangeUserPasswordFragment(ChangeUserPasswordFragment instance) {
      ChangeUserPasswordFragment_MembersInjector.injectChangeUserPasswordPresenter(instance, changeUserPasswordPresenter());
      return instance;
    }

    private ChangeUserDetailsFragment injectChangeUserDetailsFragment(ChangeUserDetailsFragment instance) {
      ChangeUserDetailsFragment_MembersInjector.injectChangeUserDetailsPresenter(instance, changeUserDetailsPresenter());
      return instance;
    }

    /**
     * The change password presenter comes from a module call with no service arguments.
     */
    private ChangePasswordView injectChangePasswordView(ChangePasswordView instance) {
      ChangePasswordView_MembersInjector.injectChangePasswordPresenter(instance, PresenterModule_ProvideChangePasswordPresenterFactory.provideChangePasswordPresenter(presenterModule));
      return instance;
    }

    /**
     * The option recover presenter takes only the user service.
     */
    private UserOptionRecoverFragment injectUserOptionRecoverFragment(UserOptionRecoverFragment instance) {
      UserOptionRecoverFragment_MembersInjector.injectUserOptionRecoverPresenter(instance, userOptionRecoverPresenter());
      return instance;
    }

    private WebQRLoginFragment injectWebQRLoginFragment(WebQRLoginFragment instance) {
      WebQRLoginFragment_MembersInjector.injectWebQRLoginPresenter(instance, PresenterModule_ProvideWebQRLoginPresenterFactory.provideWebQRLoginPresenter(presenterModule));
      return instance;
    }

    /**
     * The select email presenter is built per injection from the configuration.
     */
    private SelectLoginEmailFragment injectSelectLoginEmailFragment(SelectLoginEmailFragment instance) {
      SelectLoginEmailFragment_MembersInjector.injectSelectLoginEmailPresenter(instance, selectLoginEmailPresenter());
      return instance;
    }

    /**
     * hijackPresenter() calls the module's usernameExistsLoginPresenter method, passing only the
     * configuration.
     */
    private HijackFragment injectHijackFragment(HijackFragment instance) {
      HijackFragment_MembersInjector.injectHijackPresenter(instance, hijackPresenter());
      return instance;
    }

    /**
     * The new authorization presenter comes from an argument-free module call.
     */
    private NewAuthorizationView injectNewAuthorizationView(NewAuthorizationView instance) {
      NewAuthorizationView_MembersInjector.injectNewAuthorizationPresenter(instance, PresenterModule_ProvideNewAuthorizationPresenterFactory.provideNewAuthorizationPresenter(presenterModule));
      return instance;
    }

    /**
     * Sets only the asset service, the same memoized object ServiceProvider gets.
     */
    private NewAuthorization injectNewAuthorization(NewAuthorization instance) {
      NewAuthorization_MembersInjector.injectAssetService(instance, provideAssetServiceProvider.get());
      return instance;
    }

    /**
     * The address table and the new-or-update fragment each get their own presenter, but both wrap
     * the one memoized address service.
     */
    private AddressTableView injectAddressTableView(AddressTableView instance) {
      AddressTableView_MembersInjector.injectAddressPresenter(instance, addressPresenter());
      return instance;
    }

    /**
     * The add-address and address-list presenters come from module calls that take no services.
     */
    private AddAddressView injectAddAddressView(AddAddressView instance) {
      AddAddressView_MembersInjector.injectAddAddressPresenter(instance, PresenterModule_ProvideAddAddressPresenterFactory.provideAddAddressPresenter(presenterModule));
      return instance;
    }

    private NewOrUpdateAddressFragment injectNewOrUpdateAddressFragment(NewOrUpdateAddressFragment instance) {
      NewOrUpdateAddressFragment_MembersInjector.injectNewOrUpdateAddressPresenter(instance, newOrUpdateAddressPresenter());
      return instance;
    }

    private AddressListFragment injectAddressListFragment(AddressListFragment instance) {
      AddressListFragment_MembersInjector.injectAddressPresenter(instance, PresenterModule_ProvideAddressListPresenterFactory.provideAddressListPresenter(presenterModule));
      return instance;
    }

    private RecoverOptionFragment injectRecoverOptionFragment(RecoverOptionFragment instance) {
      RecoverOptionFragment_MembersInjector.injectRecoverOptionPresenter(instance, PresenterModule_ProvideRecoverOptionPresenterFactory.provideRecoverOptionPresenter(presenterModule));
      return instance;
    }

    /**
     * The email and phone presenters each take only the shared user service.
     */
    private ChangeUserEmailFragment injectChangeUserEmailFragment(ChangeUserEmailFragment instance) {
      ChangeUserEmailFragment_MembersInjector.injectChangeUserEmailPresenter(instance, changeUserEmailPresenter());
      return instance;
    }

    private ChangeUserPhoneFragment injectChangeUserPhoneFragment(ChangeUserPhoneFragment instance) {
      ChangeUserPhoneFragment_MembersInjector.injectChangeUserPhonePresenter(instance, changeUserPhonePresenter());
      return instance;
    }

    private UserDetails injectUserDetails(UserDetails instance) {
      UserDetails_MembersInjector.injectUserService(instance, provideUserServiceProvider.get());
      return instance;
    }

    private ValidationService injectValidationService(ValidationService instance) {
      ValidationService_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
      return instance;
    }

    /**
     * The user recover presenter is made per injection over the shared user service.
     */
    private UserRecoverTableView injectUserRecoverTableView(UserRecoverTableView instance) {
      UserRecoverTableView_MembersInjector.injectUserRecoverPresenter(instance, userRecoverPresenter());
      return instance;
    }

    /**
     * The update button presenter comes from the module without arguments.
     */
    private UserUpdateButton injectUserUpdateButton(UserUpdateButton instance) {
      UserUpdateButton_MembersInjector.injectUserUpdateButtonPresenter(instance, PresenterModule_ProvideUserUpdateButtonPresenterFactory.provideUserUpdateButtonPresenter(presenterModule));
      return instance;
    }

    /**
     * The card table presenter takes the memoized card service and configuration.
     */
    private UserCardTableView injectUserCardTableView(UserCardTableView instance) {
      UserCardTableView_MembersInjector.injectUserCardPresenter(instance, userCardPresenter());
      return instance;
    }

    private CardManagementFragment injectCardManagementFragment(CardManagementFragment instance) {
      // Receives the CardManagementPresenter from cardManagementPresenter(), which depends only on
      // the memoized card service.
      CardManagementFragment_MembersInjector.injectAddressPresenter(instance, cardManagementPresenter());
      return instance;
    }

    private SDKSetup injectSDKSetup(SDKSetup instance) {
      SDKSetup_MembersInjector.injectSystemService(instance, systemService());
      return instance;
    }

    /**
     * The consent presenter is the only presenter that also takes a SystemService, and that
     * SystemService is new on each injection.
     */
    private ConsentFragment injectConsentFragment(ConsentFragment instance) {
      ConsentFragment_MembersInjector.injectConsentPresenter(instance, consentPresenter());
      return instance;
    }

    /**
     * The last-step consent presenter needs no services.
     */
    private ConsentLastStepFragment injectConsentLastStepFragment(ConsentLastStepFragment instance) {
      ConsentLastStepFragment_MembersInjector.injectConsentLastStepPresenter(instance, PresenterModule_ProvideConsentLastStepPresenterFactory.provideConsentLastStepPresenter(presenterModule));
      return instance;
    }

    /**
     * The account info presenter takes the shared user service and configuration.
     */
    private LoginAccountInfoFragment injectLoginAccountInfoFragment(LoginAccountInfoFragment instance) {
      LoginAccountInfoFragment_MembersInjector.injectLoginAccountInfoPresenter(instance, loginAccountInfoPresenter());
      return instance;
    }

    /**
     * QRCodeLayout gets the shared authentication service directly rather than a presenter.
     */
    private QRCodeLayout injectQRCodeLayout(QRCodeLayout instance) {
      QRCodeLayout_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
      return instance;
    }

    /**
     * The QR login fragment receives a LoginPresenter built from the configuration alone.
     */
    private QRCodeLoginFragment injectQRCodeLoginFragment(QRCodeLoginFragment instance) {
      QRCodeLoginFragment_MembersInjector.injectLoginPresenter(instance, loginPresenter());
      return instance;
    }

    /**
     * The TV forgot-password presenter comes from an argument-free module call.
     */
    private ForgotPasswordTVFragment injectForgotPasswordTVFragment(ForgotPasswordTVFragment instance) {
      ForgotPasswordTVFragment_MembersInjector.injectForgotPasswordTVPresenter(instance, PresenterModule_ProvideForgotPasswordTVPresenterFactory.provideForgotPasswordTVPresenter(presenterModule));
      return instance;
    }

    /**
     * The presenter is made per injection from the configuration.
     */
    private WhatIsDorvovikIdFragment injectWhatIsDorvovikIdFragment(WhatIsDorvovikIdFragment instance) {
      WhatIsDorvovikIdFragment_MembersInjector.injectWhatIsDorvovikIdPresenter(instance, whatIsDorvovikIdPresenter());
      return instance;
    }

    private SignInActivity injectSignInActivity(SignInActivity instance) {
      SignInActivity_MembersInjector.injectSdkConfiguration(instance, provideConfigurationProvider.get());
      SignInActivity_MembersInjector.injectAuthenticationService(instance, provideAuthenticationServiceProvider.get());
      return instance;
    }

    /**
     * Each authorization step fragment is injected through its setter with a presenter from an
     * argument-free PresenterModule call.
     */
    private AuthStep1Fragment injectAuthStep1Fragment(AuthStep1Fragment instance) {
      AuthStep1Fragment_MembersInjector.injectSetPresenter(instance, PresenterModule_ProvideNewAuthorizationStep1PresenterFactory.provideNewAuthorizationStep1Presenter(presenterModule));
      return instance;
    }

    private AuthStep1ExtraSearchFragment injectAuthStep1ExtraSearchFragment(AuthStep1ExtraSearchFragment instance) {
      AuthStep1ExtraSearchFragment_MembersInjector.injectSetPresenter(instance, PresenterModule_ProvideNewAuthorizationStep1ExtraSearchPresenterFactory.provideNewAuthorizationStep1ExtraSearchPresenter(presenterModule));
      return instance;
    }

    private AuthStep1ContactFragment injectAuthStep1ContactFragment(AuthStep1ContactFragment instance) {
      AuthStep1ContactFragment_MembersInjector.injectSetPresenter(instance, PresenterModule_ProvideNewAuthorizationStep1SelectContactPresenterFactory.provideNewAuthorizationStep1SelectContactPresenter(presenterModule));
      return instance;
    }

    private AuthChooseLegalRepOrServUserFragment injectAuthChooseLegalRepOrServUserFragment(AuthChooseLegalRepOrServUserFragment instance) {
      AuthChooseLegalRepOrServUserFragment_MembersInjector.injectSetPresenter(instance, PresenterModule_ProvideChooseLegalRepOrServiceUserPresenterFactory.provideChooseLegalRepOrServiceUserPresenter(presenterModule));
      return instance;
    }

    /**
     * The fragment's setter is passed the presenter from
     * provideNewAuthorizationStep2SelectPresenter.
     */
    private AuthStep1SelectFragment injectAuthStep1SelectFragment(AuthStep1SelectFragment instance) {
      AuthStep1SelectFragment_MembersInjector.injectSetPresenter(instance, PresenterModule_ProvideNewAuthorizationStep2SelectPresenterFactory.provideNewAuthorizationStep2SelectPresenter(presenterModule));
      return instance;
    }

    private AuthStep2Fragment injectAuthStep2Fragment(AuthStep2Fragment instance) {
      AuthStep2Fragment_MembersInjector.injectSetPresenter(instance, PresenterModule_ProvideNewAuthorizationStep2PresenterFactory.provideNewAuthorizationStep2Presenter(presenterModule));
      return instance;
    }

    /**
     * Constructs a SystemService directly instead of going through systemServiceProvider, with the
     * same result: a new object over the one shared SharedPreferences. It is called by the SignIn,
     * SDKSetup and consent injections, each time anew, and the first such call may also build the
     * preferences.
     */
    private SystemService systemService() {
      SystemService instance = new SystemService(provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Like every presenter helper below, this calls the module method directly, unwrapped, so each
     * call returns whatever the module produces on that call. Its memoized inputs are read fresh
     * but resolve to the same objects.
     */
    private RegisterPresenter registerPresenter() {
      RegisterPresenter instance = PresenterModule_ProvideRegisterPresenterFactory.provideRegisterPresenter(presenterModule, provideConfigurationProvider.get());
      return instance;
    }

    /**
     * Takes two memoized inputs, the user service and the configuration, so presenters from
     * separate calls differ while their dependencies are shared.
     */
    private UserAvatarPresenter userAvatarPresenter() {
      UserAvatarPresenter instance = PresenterModule_ProvideUserAvatarPresenterFactory.provideUserAvatarPresenter(presenterModule, provideUserServiceProvider.get(), provideConfigurationProvider.get());
      return instance;
    }

    private UserDetailsPresenter userDetailsPresenter() {
      UserDetailsPresenter instance = PresenterModule_ProvideUserDetailsPresenterFactory.provideUserDetailsPresenter(presenterModule, provideUserServiceProvider.get());
      return instance;
    }

    private ChangeUserPasswordPresenter changeUserPasswordPresenter() {
      ChangeUserPasswordPresenter instance = PresenterModule_ProvideChangeUserPasswordPresenterFactory.provideChangeUserPasswordPresenter(presenterModule, provideUserServiceProvider.get(), provideConfigurationProvider.get());
      return instance;
    }

    private ChangeUserDetailsPresenter changeUserDetailsPresenter() {
      ChangeUserDetailsPresenter instance = PresenterModule_ProvideChangeUserDetailsPresenterFactory.provideChangeUserDetailsPresenter(presenterModule, provideUserServiceProvider.get(), provideConfigurationProvider.get());
      return instance;
    }

    private UserOptionRecoverPresenter userOptionRecoverPresenter() {
      UserOptionRecoverPresenter instance = PresenterModule_ProvideUserOptionPresenterFactory.provideUserOptionPresenter(presenterModule, provideUserServiceProvider.get());
      return instance;
    }

    /**
     * Only the configuration is passed, so building this presenter never triggers construction of
     * the backend adapter.
     */
    private LoginPresenter loginPresenter() {
      LoginPresenter instance = PresenterModule_ProvideLoginPresenterFactory.provideLoginPresenter(presenterModule, provideConfigurationProvider.get());
      return instance;
    }

    private HijackPresenter hijackPresenter() {
      HijackPresenter instance = PresenterModule_UsernameExistsLoginPresenterFactory.usernameExistsLoginPresenter(presenterModule, provideConfigurationProvider.get());
      return instance;
    }

    private ChangeUserEmailPresenter changeUserEmailPresenter() {
      ChangeUserEmailPresenter instance = PresenterModule_ProvideChangeUserEmailPresenterFactory.provideChangeUserEmailPresenter(presenterModule, provideUserServiceProvider.get());
      return instance;
    }

    private ChangeUserPhonePresenter changeUserPhonePresenter() {
      ChangeUserPhonePresenter instance = PresenterModule_ProvideChangeUserPhonePresenterFactory.provideChangeUserPhonePresenter(presenterModule, provideUserServiceProvider.get());
      return instance;
    }

    private UserRecoverPresenter userRecoverPresenter() {
      UserRecoverPresenter instance = PresenterModule_ProvideUserRecoverPresenterFactory.provideUserRecoverPresenter(presenterModule, provideUserServiceProvider.get());
      return instance;
    }

    /**
     * Pulls the card service, which on first use also builds the backend adapter it depends on.
     */
    private UserCardPresenter userCardPresenter() {
      UserCardPresenter instance = PresenterModule_ProvideUserCardPresenterFactory.provideUserCardPresenter(presenterModule, provideUserCardServiceProvider.get(), provideConfigurationProvider.get());
      return instance;
    }

    /**
     * Uses the memoized address service, the one shared with NewOrUpdateAddressPresenter and
     * ServiceProvider.
     */
    private AddressPresenter addressPresenter() {
      AddressPresenter instance = PresenterModule_ProvideAddressPresenterFactory.provideAddressPresenter(presenterModule, provideAddressServiceProvider.get(), provideConfigurationProvider.get());
      return instance;
    }

    private NewOrUpdateAddressPresenter newOrUpdateAddressPresenter() {
      NewOrUpdateAddressPresenter instance = PresenterModule_ProvideNewOrUpdateAddressPresenterFactory.provideNewOrUpdateAddressPresenter(presenterModule, provideAddressServiceProvider.get(), provideConfigurationProvider.get());
      return instance;
    }

    /**
     * The card service is the only input passed.
     */
    private CardManagementPresenter cardManagementPresenter() {
      CardManagementPresenter instance = PresenterModule_ProvideCardManagementPresenterFactory.provideCardManagementPresenter(presenterModule, provideUserCardServiceProvider.get());
      return instance;
    }

    private ConsentPresenter consentPresenter() {
      // Four inputs: the shared user service and configuration, plus a SystemService from
      // systemService(), which is new on each call and separate from the one held by the services.
      ConsentPresenter instance = PresenterModule_ProvideConsentPresenterFactory.provideConsentPresenter(presenterModule, provideUserServiceProvider.get(), systemService(), provideConfigurationProvider.get());
      return instance;
    }

    /**
     * Only the configuration is passed, as for the login, recover and validation presenters.
     */
    private WhatIsDorvovikIdPresenter whatIsDorvovikIdPresenter() {
      WhatIsDorvovikIdPresenter instance = PresenterModule_ProvideWhatIsDorvovikIdPresenterFactory.provideWhatIsDorvovikIdPresenter(presenterModule, provideConfigurationProvider.get());
      return instance;
    }

    /**
     * Takes the user service as well, so it is one of the presenters whose first use can cause the
     * backend adapter to be built.
     */
    private LoginAccountInfoPresenter loginAccountInfoPresenter() {
      LoginAccountInfoPresenter instance = PresenterModule_ProvideLoginAccountPresenterFactory.provideLoginAccountPresenter(presenterModule, provideUserServiceProvider.get(), provideConfigurationProvider.get());
      return instance;
    }

    private LoginCredentialsPresenter loginCredentialsPresenter() {
      LoginCredentialsPresenter instance = PresenterModule_ProvideLoginCredentialsPresenterFactory.provideLoginCredentialsPresenter(presenterModule, provideConfigurationProvider.get());
      return instance;
    }

    private SelectLoginEmailPresenter selectLoginEmailPresenter() {
      SelectLoginEmailPresenter instance = PresenterModule_ProvideSelectLoginEmailPresenterFactory.provideSelectLoginEmailPresenter(presenterModule, provideConfigurationProvider.get());
      return instance;
    }

    private EmailValidationPresenter emailValidationPresenter() {
      EmailValidationPresenter instance = PresenterModule_ProvideEmailValidationPresenterFactory.provideEmailValidationPresenter(presenterModule, provideConfigurationProvider.get());
      return instance;
    }

    private RecoverPresenter recoverPresenter() {
      RecoverPresenter instance = PresenterModule_ProvideRecoverPresenterFactory.provideRecoverPresenter(presenterModule, provideConfigurationProvider.get());
      return instance;
    }

    private ResetPasswordPresenter resetPasswordPresenter() {
      ResetPasswordPresenter instance = PresenterModule_ProvideResetPasswordPresenterFactory.provideResetPasswordPresenter(presenterModule, provideConfigurationProvider.get());
      return instance;
    }
  }
}

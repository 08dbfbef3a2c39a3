/*
 * Builds the presenters used across the SDK's user, address, card, consent, login, recovery and
 * authorization screens, with one method per presenter type. Each call creates a new instance with
 * new, and nothing is cached, because the class holds no fields. Presenters that need
 * collaborators get them as parameters, taken from UserService, UserCardService, AddressService,
 * SystemService and SDKConfiguration, and pass them to the constructor unchanged. The
 * PresenterModule_*Factory classes each keep a PresenterModule, fetch these parameters from their
 * own providers, call the matching method and reject a null result. Since no state is shared, the
 * methods can be called in any order and any number of times.
 */
package gr.dorvovik.id.sdk.core.di.module;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.AddressService;
import gr.dorvovik.id.sdk.core.service.SystemService;
import gr.dorvovik.id.sdk.core.service.UserCardService;
import gr.dorvovik.id.sdk.core.service.UserService;
import gr.dorvovik.id.sdk.ui.common.login.selectemail.SelectLoginEmailPresenter;
import gr.dorvovik.id.sdk.ui.common.login.usernameExists.HijackPresenter;
import gr.dorvovik.id.sdk.ui.common.validation.email.EmailValidationPresenter;
import gr.dorvovik.id.sdk.ui.component.address.AddAddressPresenter;
import gr.dorvovik.id.sdk.ui.component.address.AddressPresenter;
import gr.dorvovik.id.sdk.ui.component.authorization.NewAuthorizationPresenter;
import gr.dorvovik.id.sdk.ui.component.card.UserCardPresenter;
import gr.dorvovik.id.sdk.ui.component.user.ChangePasswordPresenter;
import gr.dorvovik.id.sdk.ui.component.user.UserAvatarPresenter;
import gr.dorvovik.id.sdk.ui.component.user.UserDetailsPresenter;
import gr.dorvovik.id.sdk.ui.component.user.UserUpdateButtonPresenter;
import gr.dorvovik.id.sdk.ui.component.user.recover.UserRecoverPresenter;
import gr.dorvovik.id.sdk.ui.flow.address.AddressListPresenter;
import gr.dorvovik.id.sdk.ui.flow.address.addupdate.NewOrUpdateAddressPresenter;
import gr.dorvovik.id.sdk.ui.flow.authorization.chooseLegalRepOrServiceUser.AuthChooseLegalRepOrServUserPresenter;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1.AuthStep1Presenter;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_contact.AuthStep1ContactPresenter;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_extra_search.AuthStep1ExtraSearchPresenter;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_select.AuthStep1SelectPresenter;
import gr.dorvovik.id.sdk.ui.flow.authorization.step2.AuthStep2Presenter;
import gr.dorvovik.id.sdk.ui.flow.card.CardManagementPresenter;
import gr.dorvovik.id.sdk.ui.flow.consent.ConsentLastStepPresenter;
import gr.dorvovik.id.sdk.ui.flow.consent.ConsentPresenter;
import gr.dorvovik.id.sdk.ui.flow.details.ChangeUserDetailsPresenter;
import gr.dorvovik.id.sdk.ui.flow.details.email.ChangeUserEmailPresenter;
import gr.dorvovik.id.sdk.ui.flow.details.phone.ChangeUserPhonePresenter;
import gr.dorvovik.id.sdk.ui.flow.optionr.UserOptionRecoverPresenter;
import gr.dorvovik.id.sdk.ui.flow.pass.ChangeUserPasswordPresenter;
import gr.dorvovik.id.sdk.ui.flow.recover.ForgotPasswordTVPresenter;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverOptionPresenter;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverPresenter;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverSelectAccountPresenter;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverSuggestionsPresenter;
import gr.dorvovik.id.sdk.ui.flow.register.RegisterPresenter;
import gr.dorvovik.id.sdk.ui.flow.reset.ResetPasswordPresenter;
import gr.dorvovik.id.sdk.ui.flow.signin.ForgotIdPresenter;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginAccountInfoPresenter;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginCredentialsPresenter;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginInformationPresenter;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginPresenter;
import gr.dorvovik.id.sdk.ui.flow.signin.WebQRLoginPresenter;
import gr.dorvovik.id.sdk.ui.flow.signin.WhatIsDorvovikIdPresenter;

/**
 * The methods are protected, not public, yet the factory classes can still call them because they
 * share this package and protected includes package access. A subclass can override any method to
 * return a different presenter, and factories built with that subclass will then hand out the
 * override's result.
 */
public class PresenterModule {

    /**
     * Takes no dependencies, so two requests yield two distinct presenters with no shared state
     * between them.
     */
    protected AddAddressPresenter provideAddAddressPresenter() {
        return new AddAddressPresenter();
    }

    protected AddressListPresenter provideAddressListPresenter() {
        return new AddressListPresenter();
    }

    /**
     * Passes both collaborators through unchecked. A null service or configuration reaches the
     * presenter constructor as is, and the factory only rejects a null return value, not null
     * inputs.
     */
    protected AddressPresenter provideAddressPresenter(final AddressService addressService,
                                                       final SDKConfiguration configuration) {
        return new AddressPresenter(addressService, configuration);
    }

    /**
     * Needs only the card service. Compare provideUserCardPresenter, which also takes the
     * configuration for the same service type.
     */
    protected CardManagementPresenter provideCardManagementPresenter(UserCardService userCardService) {
        return new CardManagementPresenter(userCardService);
    }

    protected ChangePasswordPresenter provideChangePasswordPresenter() {
        return new ChangePasswordPresenter();
    }

    /**
     * The constructor takes the user service first and the configuration second. The factory
     * fetches them from its providers in that same order before calling here.
     */
    protected ChangeUserDetailsPresenter provideChangeUserDetailsPresenter(final UserService userService,
                                                                           final SDKConfiguration configuration) {
        return new ChangeUserDetailsPresenter(userService, configuration);
    }

    /**
     * Email and phone changes each take only the user service, with no configuration.
     */
    protected ChangeUserEmailPresenter provideChangeUserEmailPresenter(UserService userService) {
        return new ChangeUserEmailPresenter(userService);
    }

    /**
     * The configuration parameter is the same SDKConfiguration type that the sibling methods call
     * configuration; only the local name differs.
     */
    protected ChangeUserPasswordPresenter provideChangeUserPasswordPresenter(final UserService userService,
                                                                             final SDKConfiguration sdkConfiguration) {
        return new ChangeUserPasswordPresenter(userService, sdkConfiguration);
    }

    protected ChangeUserPhonePresenter provideChangeUserPhonePresenter(UserService userService) {
        return new ChangeUserPhonePresenter(userService);
    }

    /**
     * The factory that calls this is named after the method, not after the returned type. Renaming
     * the method therefore means updating the call inside
     * PresenterModule_ProvideChooseLegalRepOrServiceUserPresenterFactory as well.
     */
    protected AuthChooseLegalRepOrServUserPresenter provideChooseLegalRepOrServiceUserPresenter() {
        return new AuthChooseLegalRepOrServUserPresenter();
    }

    protected ConsentLastStepPresenter provideConsentLastStepPresenter() {
        return new ConsentLastStepPresenter();
    }

    /**
     * This is the only method here that takes three collaborators, and the only one that uses
     * SystemService. The argument order must match the ConsentPresenter constructor: user service,
     * system service, then configuration.
     */
    protected ConsentPresenter provideConsentPresenter(final UserService userService,
                                                       SystemService systemService,
                                                       final SDKConfiguration configuration) {
        return new ConsentPresenter(userService, systemService, configuration);
    }

    /**
     * This is one of several presenters built from the configuration alone, like the login,
     * recover, register, reset and select-email presenters below.
     */
    protected EmailValidationPresenter provideEmailValidationPresenter(final SDKConfiguration sdkConfiguration) {
        return new EmailValidationPresenter(sdkConfiguration);
    }

    protected ForgotIdPresenter provideForgotIdPresenter() {
        return new ForgotIdPresenter();
    }

    protected ForgotPasswordTVPresenter provideForgotPasswordTVPresenter() {
        return new ForgotPasswordTVPresenter();
    }

    /**
     * The method name says LoginAccount while the return type is LoginAccountInfoPresenter, so
     * callers must use the name exactly as written.
     */
    protected LoginAccountInfoPresenter provideLoginAccountPresenter(final UserService userService,
                                                                     final SDKConfiguration configuration) {
        return new LoginAccountInfoPresenter(userService, configuration);
    }

    protected LoginCredentialsPresenter provideLoginCredentialsPresenter(final SDKConfiguration configuration) {
        return new LoginCredentialsPresenter(configuration);
    }

    protected LoginInformationPresenter provideLoginInformationPresenter() {
        return new LoginInformationPresenter();
    }

    protected LoginPresenter provideLoginPresenter(final SDKConfiguration configuration) {
        return new LoginPresenter(configuration);
    }

    protected NewAuthorizationPresenter provideNewAuthorizationPresenter() {
        return new NewAuthorizationPresenter();
    }

    /**
     * The authorization-step presenters in the next methods take no dependencies. The type each
     * method returns, not its name, decides which presenter the caller receives.
     */
    protected AuthStep1ExtraSearchPresenter provideNewAuthorizationStep1ExtraSearchPresenter() {
        return new AuthStep1ExtraSearchPresenter();
    }

    protected AuthStep1Presenter provideNewAuthorizationStep1Presenter() {
        return new AuthStep1Presenter();
    }

    protected AuthStep1ContactPresenter provideNewAuthorizationStep1SelectContactPresenter() {
        return new AuthStep1ContactPresenter();
    }

    protected AuthStep2Presenter provideNewAuthorizationStep2Presenter() {
        return new AuthStep2Presenter();
    }

    protected AuthStep1SelectPresenter provideNewAuthorizationStep2SelectPresenter() {
        return new AuthStep1SelectPresenter();
    }

    /**
     * Takes the same service and configuration pair as provideAddressPresenter, in the same order.
     */
    protected NewOrUpdateAddressPresenter provideNewOrUpdateAddressPresenter(final AddressService addressService,
                                                                             final SDKConfiguration configuration) {
        return new NewOrUpdateAddressPresenter(addressService, configuration);
    }

    protected RecoverOptionPresenter provideRecoverOptionPresenter() {
        return new RecoverOptionPresenter();
    }

    protected RecoverPresenter provideRecoverPresenter(final SDKConfiguration sdkConfiguration) {
        return new RecoverPresenter(sdkConfiguration);
    }

    protected RecoverSelectAccountPresenter provideRecoverSelectAccountPresenter() {
        return new RecoverSelectAccountPresenter();
    }

    protected RecoverSuggestionsPresenter provideRecoverSuggestionsPresenter() {
        return new RecoverSuggestionsPresenter();
    }

    protected RegisterPresenter provideRegisterPresenter(final SDKConfiguration sdkConfiguration) {
        return new RegisterPresenter(sdkConfiguration);
    }

    protected ResetPasswordPresenter provideResetPasswordPresenter(final SDKConfiguration sdkConfiguration) {
        return new ResetPasswordPresenter(sdkConfiguration);
    }

    protected SelectLoginEmailPresenter provideSelectLoginEmailPresenter(final SDKConfiguration sdkConfiguration) {
        return new SelectLoginEmailPresenter(sdkConfiguration);
    }

    /**
     * The avatar presenter gets the user service plus the configuration, while
     * provideUserDetailsPresenter below gets the service only.
     */
    protected UserAvatarPresenter provideUserAvatarPresenter(UserService userService,
                                                             SDKConfiguration configuration) {
        return new UserAvatarPresenter(userService, configuration);
    }

    protected UserCardPresenter provideUserCardPresenter(UserCardService userCardService, SDKConfiguration configuration) {
        return new UserCardPresenter(userCardService, configuration);
    }

    protected UserDetailsPresenter provideUserDetailsPresenter(UserService userService) {
        return new UserDetailsPresenter(userService);
    }

    protected UserOptionRecoverPresenter provideUserOptionPresenter(final UserService userService) {
        return new UserOptionRecoverPresenter(userService);
    }

    protected UserRecoverPresenter provideUserRecoverPresenter(final UserService userService) {
        return new UserRecoverPresenter(userService);
    }

    protected UserUpdateButtonPresenter provideUserUpdateButtonPresenter() {
        return new UserUpdateButtonPresenter();
    }

    protected WebQRLoginPresenter provideWebQRLoginPresenter() {
        return new WebQRLoginPresenter();
    }

    protected WhatIsDorvovikIdPresenter provideWhatIsDorvovikIdPresenter(final SDKConfiguration sdkConfiguration) {
        return new WhatIsDorvovikIdPresenter(sdkConfiguration);
    }

    /**
     * Builds a HijackPresenter from the configuration alone. Unlike the other methods, its name
     * has no provide prefix, so any caller must refer to it as usernameExistsLoginPresenter.
     */
    protected HijackPresenter usernameExistsLoginPresenter(final SDKConfiguration
                                                                   sdkConfiguration) {
        return new HijackPresenter(sdkConfiguration);
    }
}

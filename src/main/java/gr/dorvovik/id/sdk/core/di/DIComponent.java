/*
 * Declares every object the dependency graph can fill, with one inject method for each target
 * class: core SDK entry points, screens for sign-in, recovery, authorization, consent, addresses,
 * cards and user details, and reusable views. LiveDIComponent extends this interface so that
 * Dagger implements each method, and DIProvider hands out that implementation typed as
 * DIComponent. Each call fills the argument's @Inject fields and methods in place and returns
 * nothing.
 */
package gr.dorvovik.id.sdk.core.di;

import gr.dorvovik.id.sdk.core.SDKSetup;
import gr.dorvovik.id.sdk.core.ServiceProvider;
import gr.dorvovik.id.sdk.core.flow.authorization.NewAuthorization;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.flow.user.UserDetails;
import gr.dorvovik.id.sdk.core.service.ValidationService;
import gr.dorvovik.id.sdk.ui.common.login.selectemail.SelectLoginEmailFragment;
import gr.dorvovik.id.sdk.ui.common.login.usernameExists.HijackFragment;
import gr.dorvovik.id.sdk.ui.common.validation.email.EmailValidationFragment;
import gr.dorvovik.id.sdk.ui.component.address.AddAddressView;
import gr.dorvovik.id.sdk.ui.component.address.AddressTableView;
import gr.dorvovik.id.sdk.ui.component.authorization.NewAuthorizationView;
import gr.dorvovik.id.sdk.ui.component.card.UserCardTableView;
import gr.dorvovik.id.sdk.ui.component.login.QRCodeLayout;
import gr.dorvovik.id.sdk.ui.component.user.ChangePasswordView;
import gr.dorvovik.id.sdk.ui.component.user.SimpleUserAvatarView;
import gr.dorvovik.id.sdk.ui.component.user.UserAvatarView;
import gr.dorvovik.id.sdk.ui.component.user.UserDetailsTableView;
import gr.dorvovik.id.sdk.ui.component.user.UserUpdateButton;
import gr.dorvovik.id.sdk.ui.component.user.recover.UserRecoverTableView;
import gr.dorvovik.id.sdk.ui.flow.SignInActivity;
import gr.dorvovik.id.sdk.ui.flow.address.AddressListFragment;
import gr.dorvovik.id.sdk.ui.flow.address.addupdate.NewOrUpdateAddressFragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.chooseLegalRepOrServiceUser.AuthChooseLegalRepOrServUserFragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1.AuthStep1Fragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_contact.AuthStep1ContactFragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_extra_search.AuthStep1ExtraSearchFragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step1_select.AuthStep1SelectFragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step2.AuthStep2Fragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.stepCheckRouter.AuthCheckRouterFragment;
import gr.dorvovik.id.sdk.ui.flow.authorization.step_final.AuthStepFinalFragment;
import gr.dorvovik.id.sdk.ui.flow.card.CardManagementFragment;
import gr.dorvovik.id.sdk.ui.flow.consent.ConsentFragment;
import gr.dorvovik.id.sdk.ui.flow.consent.ConsentLastStepFragment;
import gr.dorvovik.id.sdk.ui.flow.details.ChangeUserDetailsFragment;
import gr.dorvovik.id.sdk.ui.flow.details.email.ChangeUserEmailFragment;
import gr.dorvovik.id.sdk.ui.flow.details.phone.ChangeUserPhoneFragment;
import gr.dorvovik.id.sdk.ui.flow.optionr.UserOptionRecoverFragment;
import gr.dorvovik.id.sdk.ui.flow.pass.ChangeUserPasswordFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.ForgotPasswordTVFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverOptionFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverSelectAccountFragment;
import gr.dorvovik.id.sdk.ui.flow.recover.RecoverSuggestionsFragment;
import gr.dorvovik.id.sdk.ui.flow.register.RegisterFragment;
import gr.dorvovik.id.sdk.ui.flow.reset.ResetPasswordFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.ForgotIdFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginAccountInfoFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.LoginCredentialsFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.QRCodeLoginFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.WebQRLoginFragment;
import gr.dorvovik.id.sdk.ui.flow.signin.WhatIsDorvovikIdFragment;

/**
 * Callers obtain this through DIProvider.getComponent, which returns null when given no usable
 * Context, so a caller must handle a null component before calling any inject method.
 */
public interface DIComponent {

    /**
     * Java picks the overload by the argument's declared type at compile time, not by its runtime
     * class. A subclass passed through a variable of a listed supertype therefore gets only that
     * supertype's members filled.
     */
    void inject(ServiceProvider serviceProvider);

    void inject(SignIn signIn);

    void inject(UserDetails userDetails);

    /**
     * The first inject call that needs SDKConfiguration triggers the asset read in
     * ConfigurationModule, so a missing or malformed configuration file surfaces from that call as
     * a RuntimeException.
     */
    void inject(SDKSetup sdkSetup);

    void inject(NewAuthorization newAuthorization);

    /**
     * Each fragment is injected as its own concrete type, from card management and consent to each
     * authorization step. A new fragment needs its own method here before it can be injected.
     */
    void inject(CardManagementFragment cardManagementFragment);

    void inject(ConsentLastStepFragment consentLastStepFragment);

    void inject(ConsentFragment consentFragment);

    void inject(AuthCheckRouterFragment authCheckRouterFragment);

    void inject(AuthStep1Fragment authStep1Fragment);

    void inject(AuthStep1ContactFragment authStep1ContactFragment);

    void inject(AuthStep1ExtraSearchFragment authStep1ExtraSearchFragment);

    void inject(AuthStepFinalFragment authStepFinalFragment);

    void inject(RecoverFragment recoverFragment);

    void inject(AuthChooseLegalRepOrServUserFragment authChooseLegalRepOrServUserFragment);

    void inject(AuthStep1SelectFragment authStep1SelectFragment);

    void inject(AuthStep2Fragment authStep2Fragment);

    /**
     * Views are injected in the same way as fragments. Nothing is filled until the view or its
     * owner calls the matching method.
     */
    void inject(AddressTableView addressTableView);

    void inject(AddressListFragment addressListFragment);

    void inject(NewOrUpdateAddressFragment newOrUpdateAddressFragment);

    void inject(ChangePasswordView changePasswordView);

    void inject(UserDetailsTableView userDetailsTableView);

    void inject(RegisterFragment registerFragment);

    void inject(ResetPasswordFragment resetPasswordFragment);

    void inject(ForgotPasswordTVFragment forgotPasswordTVFragment);

    void inject(ForgotIdFragment forgotIdFragment);

    void inject(AddAddressView addAddressView);

    /**
     * Resolution goes by the parameter type, so SimpleUserAvatarView and UserAvatarView on the
     * next entry each need their own method.
     */
    void inject(SimpleUserAvatarView userAvatarView);

    void inject(UserAvatarView userAvatarView);

    void inject(UserUpdateButton userUpdateButton);

    void inject(NewAuthorizationView newAuthorizationView);

    void inject(UserCardTableView userCardTableView);

    void inject(ChangeUserPasswordFragment changeUserPasswordFragment);

    void inject(ChangeUserPhoneFragment changeUserPhoneFragment);

    void inject(ChangeUserEmailFragment changeUserEmailFragment);

    void inject(ChangeUserDetailsFragment changeUserDetailsFragment);

    void inject(EmailValidationFragment emailValidationFragment);

    void inject(HijackFragment hijackFragment);

    void inject(SelectLoginEmailFragment selectLoginEmailFragment);

    void inject(LoginAccountInfoFragment loginAccountInfoFragment);

    void inject(LoginCredentialsFragment loginCredentialsFragment);

    void inject(WebQRLoginFragment webQRLoginFragment);

    void inject(QRCodeLoginFragment qrCodeLoginFragment);

    void inject(RecoverSuggestionsFragment recoverSuggestionsFragment);

    void inject(RecoverOptionFragment recoverOptionFragment);

    void inject(RecoverSelectAccountFragment recoverSelectAccountFragment);

    void inject(SignInActivity signInActivity);

    void inject(UserRecoverTableView userRecoverTableView);

    void inject(UserOptionRecoverFragment userOptionRecoverFragment);

    /**
     * ValidationService is filled by member injection like the UI classes, so it receives its
     * dependencies only after this call, not at construction.
     */
    void inject(ValidationService validationService);

    void inject(WhatIsDorvovikIdFragment whatIsDorvovikIdFragment);

    void inject(QRCodeLayout qrCodeLayout);

}

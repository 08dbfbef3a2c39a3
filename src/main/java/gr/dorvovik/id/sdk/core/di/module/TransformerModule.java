/*
 * Declares how the SDK's request and response transformers are created for injection. Most
 * provider methods build a transformer with no arguments. Because of @Singleton, a component of
 * that scope keeps the first instance and hands it to every later request. Two methods differ: the
 * recover-account provider needs a RecoveryCase and a String from the graph, and the YoloToken
 * provider combines the UserTransformer from this module with an SDKConfiguration from another
 * binding. The module is built with a Context, which it keeps only through a weak reference.
 */
package gr.dorvovik.id.sdk.core.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.enumeration.RecoveryCase;
import gr.dorvovik.id.sdk.core.adapter.transformer.AddressTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.AuthorizeDataTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.AuthorizeResultTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.ChangePasswordTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.ConfirmAccountTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.CreditCardTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.GenericResponseTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.LoginViaSdpResponseTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.PhoneVerificationCodeTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.RecoverAccountTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.RegisterAccountTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.RemoveAddressTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.SendValidationMessageTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.SetConsentTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.UpdatePrimaryAddressTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.UpdateUserTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.UserTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.ValidateMessageTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.WebQRLoginTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.AddressRequestTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.AuthorizeAssetRequestTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.LoginWithCredentialsTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.LoginWithGUIDAndOTPTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.LoginWithMSISDNTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.LoginWithSDPTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.LoginWithYoloTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.RegisterUserRequestTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.RegisterValidateUserRequestTransformer;
import gr.dorvovik.id.sdk.core.adapter.transformer.request.YoloTokenTransformer;

import java.lang.ref.WeakReference;

import javax.inject.Singleton;

/**
 * The dependency graph for object transformers.
 */
@Module
public class TransformerModule {

	/**
	 * A WeakReference does not keep the Context from being garbage-collected while this module
	 * lives, so calling get() on it may return null once the Context is gone.
	 */
	private final WeakReference<Context> context;

	/**
	 * The Context is wrapped at construction. Passing null stores a reference whose get() returns
	 * null rather than failing here.
	 */
	public TransformerModule(Context context) {
		this.context = new WeakReference<Context>(context);
	}

	/**
	 * This provider needs no dependencies, so the graph can create it at any point. Within a
	 * scoped component, one instance serves every injection site.
	 */
	@Provides
	@Singleton
	protected AddressRequestTransformer provideAddressRequestTransformer() {
		return new AddressRequestTransformer();
	}

	@Provides
	@Singleton
	protected AddressTransformer provideAddressTransformer() {
		// AddressTransformer and AddressRequestTransformer are separate types with separate
		// providers, so each keeps its own single instance and one cannot stand in for the other.
		return new AddressTransformer();
	}

	@Provides @Singleton protected AuthorizeAssetRequestTransformer provideAuthorizeAssetRequestTransformer() { return new AuthorizeAssetRequestTransformer(); }

	@Provides
	@Singleton
	protected AuthorizeDataTransformer provideAuthorizeDataTransformer() {
		return new AuthorizeDataTransformer();
	}

	@Provides
	@Singleton
	protected AuthorizeResultTransformer provideAuthorizeResultTransformer() {
		return new AuthorizeResultTransformer();
	}

	@Provides
	@Singleton
	protected ChangePasswordTransformer provideChangePasswordTransformer() {
		return new ChangePasswordTransformer();
	}

	@Provides
	@Singleton
	protected ConfirmAccountTransformer provideConfirmAccountTransformer() {
		return new ConfirmAccountTransformer();
	}

	@Provides
	@Singleton
	protected CreditCardTransformer provideCreditCardTransformer() {
		return new CreditCardTransformer();
	}

	@Provides
	@Singleton
	protected GenericResponseTransformer provideGenericResponseTransformer() {
		return new GenericResponseTransformer();
	}

	@Provides
	@Singleton
	protected LoginViaSdpResponseTransformer provideLoginViaSdpResponseTransformer() {
		return new LoginViaSdpResponseTransformer();
	}

	/**
	 * Each login request transformer type has its own provider, so each can be injected separately
	 * and none shares an instance with another.
	 */
	@Provides
	@Singleton
	protected LoginWithCredentialsTransformer provideLoginWithCredentialsTransformer() {
		return new LoginWithCredentialsTransformer();
	}

	@Provides @Singleton protected LoginWithGUIDAndOTPTransformer provideLoginWithGUIDAndOTPTransformer() { return new LoginWithGUIDAndOTPTransformer(); }

	@Provides
	@Singleton
	protected LoginWithMSISDNTransformer provideLoginWithMSISDNTransformer() {
		return new LoginWithMSISDNTransformer();
	}

	@Provides
	@Singleton
	protected LoginWithSDPTransformer provideLoginWithSDPTransformer() {
		return new LoginWithSDPTransformer();
	}

	@Provides
	@Singleton
	protected LoginWithYoloTransformer provideLoginWithYoloTransformer() {
		return new LoginWithYoloTransformer();
	}

	@Provides
	@Singleton
	protected PhoneVerificationCodeTransformer providePhoneVerificationCodeTransformer() {
		return new PhoneVerificationCodeTransformer();
	}

	/**
	 * Both inputs come from the graph, so a RecoveryCase binding and an unqualified String binding
	 * must exist for this to resolve. Because the result is a singleton, the case and value used
	 * on the first request stay fixed for later injections in the same component.
	 */
	@Provides
	@Singleton
	protected RecoverAccountTransformer provideRecoverAccountTransformer(RecoveryCase recoveryCase, String value) {
		return new RecoverAccountTransformer(recoveryCase, value);
	}

	@Provides
	@Singleton
	protected RegisterUserRequestTransformer provideRegisterUserRequestTransformer() {
		return new RegisterUserRequestTransformer();
	}

	@Provides @Singleton protected RegisterAccountTransformer provideRegisterAccountTransformer() { return new RegisterAccountTransformer(); }

	@Provides @Singleton protected RegisterValidateUserRequestTransformer provideRegisterValidateUserRequestTransformer() { return new RegisterValidateUserRequestTransformer(); }

	@Provides
	@Singleton
	protected RemoveAddressTransformer provideRemoveAddressTransformer() {
		return new RemoveAddressTransformer();
	}

	@Provides
	@Singleton
	protected SendValidationMessageTransformer provideSendValidationMessageTransformer() {
		return new SendValidationMessageTransformer();
	}

	@Provides @Singleton protected SetConsentTransformer provideSetConsentTransformer() { return new SetConsentTransformer(); }

	@Provides
	@Singleton
	protected UpdatePrimaryAddressTransformer provideUpdatePrimaryAddressTransformer() {
		return new UpdatePrimaryAddressTransformer();
	}

	@Provides
	@Singleton
	protected UpdateUserTransformer provideUpdateUserTransformer() {
		return new UpdateUserTransformer();
	}

	/**
	 * Besides being injected directly, this same UserTransformer instance is the one handed to
	 * provideYoloTokenTransformer, so both consumers share it within a scoped component.
	 */
	@Provides
	@Singleton
	protected UserTransformer provideUserTransformer() { return new UserTransformer(); }

	@Provides
	@Singleton
	protected ValidateMessageTransformer provideValidateMessageTransformer() {
		return new ValidateMessageTransformer();
	}

	@Provides
	@Singleton
	protected WebQRLoginTransformer provideWebQRLoginTransformer() {
		return new WebQRLoginTransformer();
	}

	/**
	 * The UserTransformer is resolved through the provider above and the SDKConfiguration through
	 * its own binding, so both must be available before the YoloTokenTransformer is built once for
	 * the scope.
	 */
	@Provides @Singleton protected YoloTokenTransformer provideYoloTokenTransformer (UserTransformer transformer, SDKConfiguration sdkConfiguration) {
		return new YoloTokenTransformer(transformer, sdkConfiguration);
	}

}

/*
 * Singleton entry point that hands asset authorization requests to the injected AssetService.
 * getInstance must be called with a non-null context before any request method, because
 * assetService stays null until the first injection and every request method uses it directly.
 * Each step logs a line, then forwards its arguments unchanged together with the caller's
 * callback. Phone-code validation arrives through the PhoneValidationExecutor interface and
 * becomes a sendAuthorizationV2 call. The callback field is only stored and returned here.
 */
package gr.dorvovik.id.sdk.core.flow.authorization;

import android.content.Context;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse;
import gr.dorvovik.id.sdk.core.di.DIProvider;
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType;
import gr.dorvovik.id.sdk.core.flow.GenericFlow;
import gr.dorvovik.id.sdk.core.flow.signin.SignInCallback;
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.service.AssetService;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;
import gr.dorvovik.id.sdk.ui.common.validation.phone.PhoneValidationExecutor;

/**
 * Flow of authorizing a new asset (phone line, AFM) for the signed-in user: the asset search,
 * the validation of the authorization form and the check of the code sent to the asset.
 */
public class NewAuthorization extends GenericFlow implements PhoneValidationExecutor {

    /**
     * Created eagerly when the class loads; its fields are injected later, in getInstance.
     */
    private static final NewAuthorization instance = new NewAuthorization();
    /**
     * Becomes true once injection has run and is never reset, so later contexts do not inject
     * again.
     */
    private static boolean initialized = false;

    @Inject
    AssetService assetService;

    /**
     * Stored so other code can read it back; this class never invokes it.
     */
    private SignInCallback newAuthorizationCallback;

    private NewAuthorization() {
    }

    /**
     * The fields are injected on the first call that has a context.
     */
    public static NewAuthorization getInstance(Context context) {
        // A null context returns the instance without injecting. For example, calling
        // getInstance(null) before any other call gives an instance whose assetService is null.
        if (!initialized && context != null) {
            DIProvider.getComponent(context).inject(instance);
            initialized = true;
        }
        return instance;
    }

    public SignInCallback getNewAuthorizationCallback() {
        return newAuthorizationCallback;
    }

    public void setNewAuthorizationCallback(SignInCallback newAuthorizationCallback) {
        this.newAuthorizationCallback = newAuthorizationCallback;
    }

    public void searchAssetV2(String searchTerm, RequestCallback<ApiAddAssetResponse> callback) {
        LoggingHelper.i("Search the asset to authorize");
        // Passes null as the service call's second argument; only the extra-field variant forwards
        // a filter term and a token.
        assetService.searchAssetV2(searchTerm, null, callback);
    }

    public void searchAssetWithExtraFieldV2(String searchTerm, String filterTerm, String token,
                                            RequestCallback<ApiAddAssetResponse> callback) {
        LoggingHelper.i("Search the asset to authorize with its extra field");
        assetService.searchAssetWithExtraFieldV2(searchTerm, filterTerm, token, callback);
    }

    public void sendValidationV2(AuthorizeFormInput input, String searchTerm, String filterTerm,
                                 AuthorizationProcessType processType, ApiAddAssetResponse previousResponse,
                                 RequestCallback<ApiAddAssetResponse> callback) {
        LoggingHelper.i("Send the authorization form for validation");
        assetService.sendValidationV2(input, searchTerm, filterTerm, processType, previousResponse, callback);
    }

    public void sendAuthorizationFixedV2(AuthorizeFormInput input, String searchTerm, String filterTerm,
                                         AuthorizationProcessType processType, ApiAddAssetResponse previousResponse,
                                         RequestCallback<ApiAddAssetResponse> callback) {
        LoggingHelper.i("Send the authorization of the fixed line");
        // Takes the same arguments as sendValidationV2 but routes them to the service's fixed-line
        // authorization call.
        assetService.sendAuthorizationFixedV2(input, searchTerm, filterTerm, processType, previousResponse, callback);
    }

    @Override
    public void validatePhoneCode(String username, String guid, String phoneNumber, String phoneCode, User user,
                                  int validationCase, boolean isFirstSim, RequestCallback callback) {
        // The short form fills the five authorization arguments with null and calls the long form.
        // The code is therefore sent with no form input, search terms, previous response or
        // process type.
        validatePhoneCode(null, null, null, null, null, username, guid, phoneNumber, phoneCode, user,
                validationCase, isFirstSim, callback);
    }

    /**
     * Sends the code the asset received, as the pin of the authorization started by the previous
     * response.
     */
    @Override
    public void validatePhoneCode(AuthorizeFormInput authorizeFormInput, String searchTerm, String filterTerm,
                                  ApiAddAssetResponse previousResponse, AuthorizationProcessType type, String username,
                                  String guid, String phoneNumber, String phoneCode, User user, int validationCase,
                                  boolean isFirstSim, RequestCallback callback) {
        LoggingHelper.i("Validate the code for the new authorization");
        // Only the phone code and the authorization arguments go out, and the phone code becomes
        // sendAuthorizationV2's first argument. username, guid, phoneNumber, user, validationCase
        // and isFirstSim are ignored here.
        assetService.sendAuthorizationV2(phoneCode, authorizeFormInput, searchTerm, filterTerm, type,
                previousResponse, callback);
    }
}

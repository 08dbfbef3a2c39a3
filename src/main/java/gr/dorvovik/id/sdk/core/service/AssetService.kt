/*
 * Runs the asset search and add-asset steps against the backend and passes contact-detail and
 * nickname calls straight through to BackendAdapter. Every search, authorization and validation
 * call sends an ApiAddAssetRequest through backendAdapter.addAsset. It wraps the caller's callback
 * in one that sorts backend response codes into success or error. The multi-step calls take the
 * previous ApiAddAssetResponse as input. From it they take the token, the form id and whether the
 * filter term is sent, so each step must be fed the response of the one before. All failures pass
 * through handleError, which turns a status or response code into a RequestFailedException that
 * carries string resources.
 */
package gr.dorvovik.id.sdk.core.service

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.SDKConfiguration
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiAddAssetRequest
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiAuthorizationModel
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiCreateUserContactResponse
import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.core.models.LoginFlowsEnum
import gr.dorvovik.id.sdk.core.util.StringUtils

class AssetService(
    private val backendAdapter: BackendAdapter,
    private val systemService: SystemService,
    private val sdkConfiguration: SDKConfiguration,
) {
    /**
     * Read once when the service is built, so these hold the configuration values of that moment.
     */
    private val showMobile = sdkConfiguration.showMobileAssets
    private val showFixed = sdkConfiguration.showFixedAssets
    private val showTV = sdkConfiguration.showTVAssets


    /**
     * With no previousResponse this returns a fresh ApiAddAssetRequest model left as its
     * constructor sets it, so a first call sends no form data even when authorizeFormInput is
     * filled in.
     */
    private fun buildAuthorizationModel(authorizeFormInput: AuthorizeFormInput?, processType: AuthorizationProcessType?, previousResponse: ApiAddAssetResponse?): ApiAuthorizationModel {
        val authorizationModel = ApiAuthorizationModel()

        if (previousResponse != null) {
            // The form id sent by the backend in the previous step wins; the user's form input is
            // only the fallback when that id is empty per StringUtils.isNotEmpty.
            authorizationModel.formId = if (StringUtils.isNotEmpty(previousResponse.response?.formId)) {
                previousResponse.response?.formId
            } else {
                authorizeFormInput?.formId
            }
            // The enum constant's name is sent as a string; a null processType sends null.
            authorizationModel.process = processType?.name
            authorizationModel.authenticationContact = authorizeFormInput?.authenticationContact

            // The account number from the form goes out under the fixedBAInput field.
            authorizationModel.fixedBAInput = authorizeFormInput?.accountNumber
            authorizationModel.companyName = authorizeFormInput?.companyName
            authorizationModel.legalReprFirstName = authorizeFormInput?.legalReprFirstName
            authorizationModel.legalReprLastName = authorizeFormInput?.legalReprLastName
            authorizationModel.legalReprIdNumber = authorizeFormInput?.legalReprIdNumber
        }
        return authorizationModel
    }

    /**
     * Returns filterTerm only when the previous response carries an askMore value; otherwise,
     * including when previousResponse is null, it returns "", so a first step never sends a
     * filter.
     */
    private fun getFilterTerm(filterTerm: String?, previousResponse: ApiAddAssetResponse?): String? {
        return if (previousResponse?.response?.askMore != null && previousResponse.response?.askMore != null) {
            filterTerm
        } else {
            ""
        }
    }

    /**
     * Maps a code to a user-facing error: 300 to 400 inclusive gives the 300–400 message (e.g. 400
     * does, 404 does not), 111 gives "already connected", and anything else, null included, gives
     * the generic error. The callback may be null, in which case nothing is reported.
     */
    internal fun handleError(callback: RequestCallback<ApiAddAssetResponse>?, code: Int?) {
        val intRange = 300..400
        if (code != null && code in intRange) {
            callback?.onError(RequestFailedException(R.string.add_asset_300_400_title, R.string.add_asset_300_400_message))
        } else if (code != null && code == 111) {
            callback?.onError(RequestFailedException(R.string.asset_already_connected_error_title, R.string.asset_already_connected_error_message))
        } else {
            callback?.onError(RequestFailedException(R.string.errorMessage_generic_error, R.string.add_asset_500_message))
        }
    }

    /**
     * Passed straight to the backend; the response is not checked here, so the caller's callback
     * sees the raw result.
     */
    fun createContactDetail(
        asset: String?,
        type: Int,
        isVerify: Boolean,
        product: String,
        callback: RequestCallback<ApiCreateUserContactResponse>,
    ) {
        backendAdapter.createContactDetail(asset, type, isVerify, product, callback)
    }

    fun deleteContactDetail(
        asset: String?,
        type: Int,
        id: Int,
        callback: RequestCallback<StatusResponse>,
    ) {
        backendAdapter.deleteContactDetail(asset, type, id, callback)
    }

    /**
     * First search step: sends only the phone or tax-number term with a token supplied by the
     * caller, and filters the backend reply before it reaches the caller.
     */
    fun searchAssetV2(phoneOrAFM: String?, token: String?, callback: RequestCallback<ApiAddAssetResponse>) {
        val request = ApiAddAssetRequest(phoneOrAFM)
        backendAdapter.addAsset(request, token, object : RequestCallback<ApiAddAssetResponse> {
            // Transport failures are reduced to their status code and re-mapped, so the caller
            // never gets the adapter's own exception.
            override fun onError(error: RequestFailedException) {
                handleError(callback, error.statusCode)
            }

            override fun onSuccess(response: ApiAddAssetResponse?) {
                // Code 111 is tested first, so a reply flagged as already connected is an error
                // even when it carries a body.
                if (response != null && response.responseCode == 111) {
                    handleError(callback, response.responseCode)

                } else if (response?.response == null) {

                    // No asset found for the phone
                    callback.onError(RequestFailedException(RequestFailedException.Reason.SEARCH_NOT_ASSET_FOUND))

                } else if (response.responseCode == 0) {
                    // Codes 0, 200 and 230 all pass the response through unchanged; any other code
                    // with a body goes to handleError.
                    callback.onSuccess(response)

                } else if (response.responseCode == 200) {
                    callback.onSuccess(response)

                } else if (response.responseCode == 230) {
                    callback.onSuccess(response)

                } else {
                    // Error catchall
                    handleError(callback, response.responseCode)

                }
            }
        })
    }

    /**
     * Same code handling as searchAssetV2, but the request also carries the caller's filter term
     * as given, not gated by askMore.
     */
    fun searchAssetWithExtraFieldV2(searchTerm: String?, filterTerm: String?, token: String?, callback: RequestCallback<ApiAddAssetResponse>) {

        val request = ApiAddAssetRequest(searchTerm, filterTerm)

        backendAdapter.addAsset(request, token, object : RequestCallback<ApiAddAssetResponse> {
            override fun onError(error: RequestFailedException) {
                handleError(callback, error.statusCode)
            }

            override fun onSuccess(response: ApiAddAssetResponse?) {
                if (response != null && response.responseCode == 111) {
                    handleError(callback, response.responseCode)
                } else if (response?.response == null) {
                    // No asset found for the phone
                    callback.onError(RequestFailedException(RequestFailedException.Reason.SEARCH_NOT_ASSET_FOUND))

                } else if (response.responseCode == 0) {
                    callback.onSuccess(response)

                } else if (response.responseCode == 200) {
                    callback.onSuccess(response)

                } else if (response.responseCode == 230) {
                    callback.onSuccess(response)

                } else {
                    // Error catchall
                    handleError(callback, response.responseCode)

                }
            }
        })
    }

    /**
     * Follow-up step for fixed assets: builds the authorization model and filter from
     * previousResponse and reuses that response's token, so it must be called with the reply of
     * the earlier step.
     */
    fun sendAuthorizationFixedV2(
            authorizeFormInput: AuthorizeFormInput?,
            searchTerm: String?,
            filterTerm: String?,
            processType: AuthorizationProcessType?,
            previousResponse: ApiAddAssetResponse?,
            callback: RequestCallback<ApiAddAssetResponse>?,
    ) {
        val authorizationModel = buildAuthorizationModel(authorizeFormInput, processType, previousResponse)
        val request = ApiAddAssetRequest(searchTerm, getFilterTerm(filterTerm, previousResponse), authorizationModel)
        // A null previousResponse sends a null token.
        val token = previousResponse?.token

        backendAdapter.addAsset(request, token, object : RequestCallback<ApiAddAssetResponse> {
            // The error itself may be null here; then the status code is null and handleError
            // reports the generic error.
            override fun onError(error: RequestFailedException?) {
                handleError(callback, error?.statusCode)
            }

            override fun onSuccess(response: ApiAddAssetResponse?) {
                if (response != null && response.responseCode == 111) {
                    handleError(callback, response.responseCode)
                } else if (response == null) {
                    // No asset found for the phone
                    callback?.onError(RequestFailedException(RequestFailedException.Reason.SEARCH_NOT_ASSET_FOUND))

                } else if (response.responseCode == 0) {
                    // Only 0 and 230 succeed in this step; 200 falls through to handleError and
                    // gets the generic message.
                    callback?.onSuccess(response)

                } else if (response.responseCode == 230) {
                    callback?.onSuccess(response)

                } else {
                    // Error catchall
                    handleError(callback, response.responseCode)

                }
            }
        })
    }

    /**
     * Same flow and code handling as sendAuthorizationFixedV2, with the PIN added as the first
     * request argument.
     */
    fun sendAuthorizationV2(
            pin: String?,
            authorizeFormInput: AuthorizeFormInput?,
            searchTerm: String?,
            filterTerm: String?,
            processType: AuthorizationProcessType?,
            previousResponse: ApiAddAssetResponse?,
            callback: RequestCallback<ApiAddAssetResponse>?,
    ) {
        val authorizationModel = buildAuthorizationModel(authorizeFormInput, processType, previousResponse)
        val request = ApiAddAssetRequest(pin, searchTerm, getFilterTerm(filterTerm, previousResponse), authorizationModel)
        val token = previousResponse?.token

        backendAdapter.addAsset(request, token, object : RequestCallback<ApiAddAssetResponse> {
            override fun onError(error: RequestFailedException?) {
                handleError(callback, error?.statusCode)
            }

            override fun onSuccess(response: ApiAddAssetResponse?) {
                if (response != null && response.responseCode == 111) {
                    handleError(callback, response.responseCode)

                } else if (response == null) {
                    // No asset found for the phone
                    callback?.onError(RequestFailedException(RequestFailedException.Reason.SEARCH_NOT_ASSET_FOUND))

                } else if (response.responseCode == 0) {
                    callback?.onSuccess(response)

                } else if (response.responseCode == 230) {
                    callback?.onSuccess(response)

                } else {
                    // Error catchall
                    handleError(callback, response.responseCode)

                }
            }
        })
    }

    /**
     * Validation step: same request building as sendAuthorizationFixedV2, but the reply is first
     * checked for the SMS-sent flow.
     */
    fun sendValidationV2(
            authorizeFormInput: AuthorizeFormInput?,
            searchTerm: String?,
            filterTerm: String?,
            processType: AuthorizationProcessType?,
            previousResponse: ApiAddAssetResponse?,
            callback: RequestCallback<ApiAddAssetResponse>?,
    ) {
        val authorizationModel = buildAuthorizationModel(authorizeFormInput, processType, previousResponse)
        val request = ApiAddAssetRequest(searchTerm, getFilterTerm(filterTerm, previousResponse), authorizationModel)
        val token = previousResponse?.token

        backendAdapter.addAsset(request, token, object : RequestCallback<ApiAddAssetResponse> {
            override fun onError(error: RequestFailedException?) {
                handleError(callback, error?.statusCode)
            }

            override fun onSuccess(response: ApiAddAssetResponse?) {
                // An SMS was sent: hand the response back as is
                if (LoginFlowsEnum.selectedFlow(response?.flow) == LoginFlowsEnum.SMS_SENT) {
                    callback?.onSuccess(response)
                    return
                }

                if (response != null && response.responseCode == 111) {
                    handleError(callback, response.responseCode)

                } else if (response?.response == null) {
                    // No asset found for the phone
                    callback?.onError(RequestFailedException(RequestFailedException.Reason.SEARCH_NOT_ASSET_FOUND))

                } else if (response.responseCode == 0) {
                    callback?.onSuccess(response)

                } else if (response.responseCode == 230) {
                    callback?.onSuccess(response)

                } else {
                    // Error catchall
                    handleError(callback, response.responseCode)

                }
            }
        })
    }

    /**
     * Pass-through to the backend; no code mapping is applied.
     */
    fun setNickname(asset: String?, label: String?, callback: RequestCallback<StatusResponse>) {
        backendAdapter.setNewNickname(asset, label, callback)
    }

    fun updateContactDetail(
        asset: String?,
        type: Int,
        isVerify: Boolean,
        product: String,
        callback: RequestCallback<ApiCreateUserContactResponse>,
    ) {
        backendAdapter.updateContactDetail(asset, type, isVerify, product, callback)
    }

    /**
     * Shorter overload that sends only the asset and type to the backend.
     */
    fun createContactDetail(
        asset: String?,
        type: Int,
        callback: RequestCallback<ApiCreateUserContactResponse>,
    ) {
        backendAdapter.createContactDetail(asset, type, callback)
    }

    /**
     * Overload that targets an existing contact by id instead of sending verification and product
     * values.
     */
    fun updateContactDetail(
        asset: String?,
        type: Int,
        id: Int,
        callback: RequestCallback<ApiCreateUserContactResponse>,
    ) {
        backendAdapter.updateContactDetail(asset, type, id, callback)
    }
}

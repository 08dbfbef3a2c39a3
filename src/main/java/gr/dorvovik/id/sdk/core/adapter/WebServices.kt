/*
 * Wraps the SDK's REST endpoints in callback-style calls: each method builds a request body, picks
 * a transformer for the reply, and enqueues the Retrofit call so the result arrives asynchronously
 * through a RequestCallback. All methods reach the API through the shared RestClient instance, and
 * several read the stored YoloToken from its system service to fill guid, installation id or token
 * fields. When RestClient's restClient is null, the safe calls skip the request entirely and the
 * callback is never invoked. getJsessionId is the one method that handles the raw response itself,
 * copying session cookies into the token and saving it.
 */
package gr.dorvovik.id.sdk.core.adapter

import gr.dorvovik.id.sdk.core.SDKConfiguration
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.callback.RetrofitCallback
import gr.dorvovik.id.sdk.core.adapter.callback.RetrofitCallbackNoResponse
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiActivationCodeDataRequest
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiResendActivationCodeRequest
import gr.dorvovik.id.sdk.core.adapter.entity.request.EncryptedPINRequest
import gr.dorvovik.id.sdk.core.adapter.entity.request.GetSessionIdRequest
import gr.dorvovik.id.sdk.core.adapter.entity.request.LogoutUserRequest
import gr.dorvovik.id.sdk.core.adapter.entity.request.SendValidationMessageRequest
import gr.dorvovik.id.sdk.core.adapter.entity.response.SayTicketResponse
import gr.dorvovik.id.sdk.core.adapter.transformer.ActivateCodeInitDataTransformer
import gr.dorvovik.id.sdk.core.adapter.transformer.ActivateCodeTransformer
import gr.dorvovik.id.sdk.core.adapter.transformer.GenericResponseTransformer
import gr.dorvovik.id.sdk.core.adapter.transformer.UserTransformer
import gr.dorvovik.id.sdk.core.adapter.transformer.ValidateMessageTransformer
import gr.dorvovik.id.sdk.core.adapter.transformer.request.YoloTokenTransformer
import gr.dorvovik.id.sdk.core.enumeration.AssetFlowType
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.models.ActivateCodeResponse
import gr.dorvovik.id.sdk.core.models.ActivationInitDataResponse
import gr.dorvovik.id.sdk.core.models.GenericResponse
import gr.dorvovik.id.sdk.core.models.ValidationMessage
import gr.dorvovik.id.sdk.core.models.YoloToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object WebServices {

    /**
     * Read once, when the object is first accessed; being a var it can be reassigned, and every
     * method except getJsessionId sends its current value, either as a call argument or inside the
     * request body.
     */
    var channel: String? = RestClient.getInstance().channel

    /**
     * Captured once at first access; getJsessionId takes its endpoint from welcomeURL, and
     * finishLogin hands the whole configuration to the token transformer.
     */
    val sdkConfiguration: SDKConfiguration = RestClient.getInstance().sdkConfiguration

    /**
     * Private copies of the values in Constants, so changing one set does not change the other.
     */
    private const val AUTH_VERSION_CODE: String ="3"

    private const val ACCEPT_VERSION: String ="3.0"

    private const val DEEPLINK_VERSION: String = "2"


    /**
     * Each of these getters reads the token from the system service on every access, so it
     * reflects the latest saved token and yields null when none is stored.
     */
    private val gUID: String?
        get() {
            val yoloToken = RestClient.getInstance().systemService.yoloToken
            return yoloToken?.guid
        }

    private val installationId: String?
        get() {
            val yoloToken = RestClient.getInstance().systemService.yoloToken
            return yoloToken?.installationId
        }

    private val yoloTokenString: String?
        get() {
            val yoloToken = RestClient.getInstance().systemService.yoloToken
            return yoloToken?.yoloToken
        }

    private val isGuidNotOk: Boolean
        get() {
            val id = gUID
            return id == null || id.isEmpty()
        }

    /**
     * Completes login with the guid and one-time password, turning the reply into a YoloToken
     * through a UserTransformer wrapped in a YoloTokenTransformer; it is the only call here that
     * also gives RetrofitCallback the system service.
     */
    fun finishLogin(guid: String, otp: String, callback: RequestCallback<YoloToken>) {
        val systemService = RestClient.getInstance().systemService
        val requestBody = ApiLoginCredentialsRequest(guid, otp, null, true)
        val transformer = YoloTokenTransformer(UserTransformer(), sdkConfiguration)
        RestClient.getInstance().restClient?.firestarterChooseFlow(
            channel,
            requestBody,
            null,
            ACCEPT_VERSION
        )
            ?.enqueue(
                RetrofitCallback(
                    systemService,
                    callback,
                    transformer
                )
            )
    }

    /**
     * The channel parameter goes into the request body, while the API call's own channel argument
     * is always the object's channel property, so the two may differ.
     */
    fun getChannelTicket(
        ticket: String?,
        channel: String?,
        callback: RequestCallback<ValidationMessage>
    ) {
        val requestBody = LogoutUserRequest()
        requestBody.ticket = ticket
        requestBody.channel = channel
        val transformer = ValidateMessageTransformer()
        RestClient.getInstance().restClient?.getChannelTicket(
            gUID,
            WebServices.channel,
            requestBody
        )?.enqueue(RetrofitCallback(callback, transformer))
    }

    /**
     * Posts the token's installation id, ticket, token string, mobile number and guid to the
     * configured welcome URL and, on an HTTP success, writes session cookies from the reply into
     * this same token object before handing it to onSuccess.
     */
    fun getJsessionId(token: YoloToken, callback: RequestCallback<YoloToken>) {
        // Falls back to an empty mobile number when the token carries no user or the user no
        // number, so the request is still sent.
        var mobileNumber = ""
        if (token.user != null) {
            mobileNumber = token.user.mobileNumber ?: ""
        }
        val requestBody = GetSessionIdRequest(
            token.installationId,
            token.ticket,
            token.yoloToken,
            mobileNumber,
            token.guid
        )
        RestClient.getInstance().restClient?.getSessionId(sdkConfiguration.welcomeURL, requestBody)
            ?.enqueue(object : Callback<SayTicketResponse> {
                override fun onResponse(
                    call: Call<SayTicketResponse>,
                    response: Response<SayTicketResponse>
                ) {
                    // Non-success replies stop here, so the token is neither updated nor saved.
                    if (!response.isSuccessful) {
                        callback.onError(RequestFailedException(response.message()))
                        return
                    }
                    // Every header is scanned so that several Set-Cookie headers are each seen; a
                    // JSESSIONID cookie fills sessionId, a dtCookie fills dtCookie, and any other
                    // cookie changes nothing.
                    val headers = response.headers()
                    val size = headers.size
                    for (i in 0 until size) {
                        if (headers.name(i).equals("Set-Cookie", ignoreCase = true)) {
                            var value = headers.value(i)
                            // Keep only the "name=value" part of the cookie, before any attributes
                            if (value.startsWith("JSESSIONID")) {
                                // For example, "JSESSIONID=abc123; Path=/; HttpOnly" splits on
                                // semicolons and keeps "JSESSIONID=abc123".
                                val parts = value.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                value = if (parts.size > 0) parts[0] else value
                                token.sessionId = value
                            } else if (value.startsWith("dtCookie")) {
                                val partsToo = value.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                value = if (partsToo.size > 0) partsToo[0] else value
                                token.dtCookie = value
                            }
                            // The token is saved once per Set-Cookie header, whether or not that
                            // cookie matched; with no Set-Cookie header at all it is not saved
                            // here, though onSuccess still follows.
                            RestClient.getInstance().systemService.saveYoloToken(token)
                        }
                    }
                    // Success is reported for any successful HTTP response; an error status or a
                    // transport failure reaches onError.
                    callback.onSuccess(token)
                }

                override fun onFailure(call: Call<SayTicketResponse>, t: Throwable) {
                    callback.onError(RequestFailedException(t.message))
                }
            })

    }

    /**
     * Logs out the given ticket, sending the stored guid together with the channel and accept
     * version.
     */
    fun logout(ticket: String, callback: RequestCallback<GenericResponse>) {
        val requestBody = LogoutUserRequest()
        requestBody.ticket = ticket
        // The nested model carries the stored installation id and token string, both null when no
        // token is saved.
        val model = LogoutUserRequest.YoloModel()
        model.installationId = installationId
        model.yoloToken = yoloTokenString
        requestBody.yoloModel = model
        val transformer = GenericResponseTransformer()
        RestClient.getInstance().restClient?.logout(
            gUID,
            channel,
            requestBody,
            ACCEPT_VERSION
        )?.enqueue(RetrofitCallback(callback, transformer))
    }

    /**
     * The reply body is not parsed; RetrofitCallbackNoResponse reports the outcome to the
     * callback, which may be null.
     */
    fun resendActivationCode(userName: String, callback: RequestCallback<Void>?) {
        RestClient.getInstance().restClient?.resendActivationCode(
            channel,
            ApiResendActivationCodeRequest(userName)
        )?.enqueue(
            RetrofitCallbackNoResponse(
                callback
            )
        )
    }

    /**
     * Asks the server to send a validation message to the contact for the user-activation flow,
     * passing the auth, accept and deeplink version values and null as the final argument.
     */
    fun sendValidationMessage(
        contact: String, guid: String, callback: RequestCallback<ValidationMessage>
    ) {
        val request = SendValidationMessageRequest(
            contact, guid,
            AssetFlowType.USER_ACTIVATION
        )
        val transformer = ValidateMessageTransformer()
        RestClient.getInstance().restClient?.sendValidationMessage(
            channel, request, AUTH_VERSION_CODE, ACCEPT_VERSION, DEEPLINK_VERSION, null
        )?.enqueue(RetrofitCallback(callback, transformer))
    }

    /**
     * The code is forwarded to the API unchanged, null included, and the reply is mapped by
     * ActivateCodeTransformer.
     */
    fun validateActivationCode(code: String?, callback: RequestCallback<ActivateCodeResponse>) {
        val transformer = ActivateCodeTransformer()
        RestClient.getInstance().restClient?.activateCode(code, channel)
            ?.enqueue(RetrofitCallback(callback, transformer))
    }

    /**
     * Name, surname and password travel in the body; the state token, the optional auth token, the
     * guid and the channel are separate call arguments.
     */
    fun validateData(
        xStateToken: String,
        xAuthToken: String?, guid: String, name: String, surname: String,
        password: String, callback: RequestCallback<ActivationInitDataResponse>?
    ) {
        val request =
            ApiActivationCodeDataRequest(name, surname, password)
        val transformer = ActivateCodeInitDataTransformer()
        RestClient.getInstance().restClient?.activateWithData(
            xStateToken,
            xAuthToken,
            guid,
            channel,
            request
        )
            ?.enqueue(
                RetrofitCallback(
                    callback,
                    transformer
                )
            )
    }

    /**
     * type is sent to the API apart from the body, which holds the contact, the PIN, the
     * user-activation flow name as a string and the current channel.
     */
    fun validatePin(
        type: String,
        contact: String,
        pinCode: String,
        callback: RequestCallback<ValidationMessage>?
    ) {
        val request =
            EncryptedPINRequest(
                contact, pinCode,
                AssetFlowType.USER_ACTIVATION.name, channel
            )
        val transformer = ValidateMessageTransformer()
        RestClient.getInstance().restClient?.genericPINValidation(request, type, ACCEPT_VERSION)
            ?.enqueue(RetrofitCallback(callback, transformer))
    }


}

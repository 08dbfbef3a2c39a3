package gr.dorvovik.id.sdk.core.util

import gr.dorvovik.id.sdk.core.adapter.WebServices
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.LoginSingleton
import gr.dorvovik.id.sdk.core.flow.signin.ServiceStatusCallback
import gr.dorvovik.id.sdk.core.models.GetServicesModel
import gr.dorvovik.id.sdk.core.models.LoginInfoModel
import gr.dorvovik.id.sdk.core.models.ServiceStatus
import gr.dorvovik.id.sdk.core.models.ValidationMessage
import gr.dorvovik.id.sdk.core.models.YoloToken
import gr.dorvovik.id.sdk.core.service.AuthenticationService

class FinalizeLoginServicesHelper(val serviceProvider: HelperServiceProvider) {

    var authenticationService: AuthenticationService? = null

    fun getServices (useSessionId: Boolean?, loginModel: LoginInfoModel?): GetServicesModel {
        val services : GetServicesModel = GetServicesModel()

        //add all the services that will be called to the services object per status(i.e. "SAY_ID_TICKET", ServiceStatus.NONE)

        //check if jsession-id call is needed
        if (useSessionId == true) {
            // Each requested call starts as NONE. checkIfShouldReturn waits until no NONE or
            // IN_PROGRESS entry is left.
            services.apiServices["SAY_ID_TICKET"] = ServiceStatus.NONE
        }

        //check if channel token call is needed
        if (loginModel?.getChannelToken == true && loginModel?.channel != null) {
            // The channel is stored on the login singleton before the ticket call is queued.
            LoginSingleton.getInstance().channel = loginModel.channel
            services.apiServices["CHANNEL_TICKET"] = ServiceStatus.NONE
        }

        return services
    }

    fun proceedToFinalServices (services: GetServicesModel, data: YoloToken, channel: String?, authenticationService: AuthenticationService?, callback: ServiceStatusCallback) {
        // This overwrites the service kept from any earlier run. Adapter calls go through this
        // field, and nothing is sent when it is null.
        this.authenticationService = authenticationService
        // check the status of jsession id call, else call it
        val jsessionTicket = services.apiServices["SAY_ID_TICKET"]
        val channelTicket = services.apiServices["CHANNEL_TICKET"]

        //if there is a request for jsession-id call
        jsessionTicket?.let {
            //if in list is not IN_PROGRESS or SUCCESSFUL call callGetJsessionID
            if (it != ServiceStatus.IN_PROGRESS && it != ServiceStatus.SUCCESSFUL) {
                callGetJsessionID(services, data, callback)
            }
        }

        //if there is a request for channel token call
        channelTicket?.let {
            //if in list is not IN_PROGRESS or SUCCESSFUL call callGetChannelToken
            if (it != ServiceStatus.IN_PROGRESS && it != ServiceStatus.SUCCESSFUL) {
                callGetChannelToken(services, channel, data, callback)
            }
        }
    }

    private fun callGetJsessionID(services: GetServicesModel, response: YoloToken, callback: ServiceStatusCallback) {
        //mark the jsession-id call as in progress
        services.apiServices["SAY_ID_TICKET"] = ServiceStatus.IN_PROGRESS

        //make call to get jsession-id
        when (serviceProvider) {
            HelperServiceProvider.Adapter -> authenticationService?.getJsessionId(response, getJsessionIDCallback(response, services, callback))
            HelperServiceProvider.WebServices -> WebServices.getJsessionId(response, getJsessionIDCallback(response, services, callback))
        }
    }

    private fun getJsessionIDCallback(response: YoloToken, services: GetServicesModel, callback: ServiceStatusCallback): RequestCallback<YoloToken> {
        return object : RequestCallback<YoloToken> {
            override fun onSuccess(data: YoloToken?) {
                // A success with a null body is counted as a failure.
                data?.let{
                    response.sessionId = it.sessionId
                    services.apiServices["SAY_ID_TICKET"] = ServiceStatus.SUCCESSFUL
                } ?: run{
                    services.apiServices["SAY_ID_TICKET"] = ServiceStatus.FAILED
                }

                checkIfShouldReturn(services, callback, response, null)
            }

            override fun onError(error: RequestFailedException) {
                services.apiServices["SAY_ID_TICKET"] = ServiceStatus.FAILED
                checkIfShouldReturn(services, callback, response, error)
            }
        }
    }

    /**
     * Unlike the session call, this does not set IN_PROGRESS before the request. Until a callback
     * arrives, the channel status stays NONE, which also keeps checkIfShouldReturn from
     * completing.
     */
    private fun callGetChannelToken(services: GetServicesModel, channel: String?, response: YoloToken, callback: ServiceStatusCallback) {
        //make call to get channel token
        when (serviceProvider) {
            HelperServiceProvider.Adapter -> authenticationService?.getChannelTicket(response.ticket, channel, getChannelTokenCallback(response, services, callback))
            HelperServiceProvider.WebServices -> WebServices.getChannelTicket(response.ticket, channel, getChannelTokenCallback(response, services, callback))
        }
    }

    private fun getChannelTokenCallback(response: YoloToken, services: GetServicesModel, callback: ServiceStatusCallback): RequestCallback<ValidationMessage> {
        return object : RequestCallback<ValidationMessage> {
            override fun onSuccess(data: ValidationMessage?) {
                // The token is recorded only when the response carries a ticket. Otherwise the
                // call counts as failed.
                data?.ticket?.let {
                    response.channelToken = it
                    services.apiServices["CHANNEL_TICKET"] = ServiceStatus.SUCCESSFUL
                } ?: run {
                    services.apiServices["CHANNEL_TICKET"] = ServiceStatus.FAILED
                }

                checkIfShouldReturn(services, callback, response, null)
            }

            override fun onError(error: RequestFailedException?) {
                services.apiServices["CHANNEL_TICKET"] = ServiceStatus.FAILED
                checkIfShouldReturn(services, callback, response, error)
            }
        }
    }

    /**
     * Every callback calls this. onComplete fires once every requested call has reached SUCCESSFUL
     * or FAILED. With an empty map it fires on the first call to this method.
     */
    internal fun checkIfShouldReturn(
        services: GetServicesModel,
        callback: ServiceStatusCallback,
        data: YoloToken,
        error: RequestFailedException?
    ) {
        //check if there are still other services left
        if (!services.apiServices.containsValue(ServiceStatus.IN_PROGRESS) && !services.apiServices.containsValue(ServiceStatus.NONE)) {
            //if all are in last status
            //check if there was at least one call that failed, if yes return fail
            if (services.apiServices.containsValue(ServiceStatus.FAILED))
                // When any call failed, the result is false and the error passed in is dropped, so
                // it is not forwarded.
                callback.onComplete(false, services, data, null)
            else
                callback.onComplete(true, services, data, error)
        }
    }
}

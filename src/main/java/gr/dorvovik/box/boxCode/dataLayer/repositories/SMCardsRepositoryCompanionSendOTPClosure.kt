/*
 * Adapts the send-OTP network callback into a single results call. That call carries the response,
 * a RepositoryResult and two error slots: the third slot holds a thrown failure and the fourth a
 * server-reported error.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository.RepositoryResult
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.SendOtpResponse

internal class SMCardsRepositoryCompanionSendOTPClosure(
    private val results: ((SendOtpResponse?, RepositoryResult, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit)
) : BaseCallback<SendOtpResponse, Throwable>() {

    /**
     * A thrown failure reports Error with no response, and the base handling runs before results.
     */
    override fun onFailure(error: Throwable) {
        super.onFailure(error)
        results(
            null,
            RepositoryResult.Error,
            ErrorWrapperModel(error),
            null
        )
    }

    override fun onResponse(response: SendOtpResponse?) {
        super.onResponse(response)
        // A successful response wins even when error is also set; a null response, or an
        // unsuccessful one without error, never reaches results.
        if (response?.isSuccessful == true) results(
            response,
            RepositoryResult.Remote,
            null,
            null
        )
        else if (response?.error != null) results(
            response,
            RepositoryResult.ServerError,
            null,
            ErrorWrapperModel(response.error)
        )
    }
}

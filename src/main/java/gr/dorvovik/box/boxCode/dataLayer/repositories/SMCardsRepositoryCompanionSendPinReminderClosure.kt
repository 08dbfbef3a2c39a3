/*
 * Applies the send-OTP mapping to a plain BaseResponse, so results gets only the RepositoryResult
 * and the two error slots, with the thrown failure third and the server error fourth.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository.RepositoryResult

internal class SMCardsRepositoryCompanionSendPinReminderClosure(
    private val results: ((RepositoryResult, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit)
) : BaseCallback<BaseResponse, Throwable>() {

    /**
     * Reports Error with the wrapped throwable, after the base handling.
     */
    override fun onFailure(error: Throwable) {
        super.onFailure(error)
        results(
            RepositoryResult.Error,
            ErrorWrapperModel(error),
            null
        )
    }

    override fun onResponse(response: BaseResponse?) {
        super.onResponse(response)
        // When the response is null, or neither successful nor carrying error, results is never
        // invoked.
        if (response?.isSuccessful == true) results(
            RepositoryResult.Remote,
            null,
            null
        )
        else if (response?.error != null) results(
            RepositoryResult.ServerError,
            null,
            ErrorWrapperModel(response.error)
        )
    }
}

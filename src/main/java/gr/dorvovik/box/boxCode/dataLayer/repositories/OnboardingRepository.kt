/*
 * Checks a referral code through Webservices and reports the outcome through one four-argument
 * callback. Each call gets exactly one non-null value: the response with Remote, a server error
 * wrapper with ServerError, or a wrapper of the thrown failure with Error.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ReferralResultResponse

class OnboardingRepository : Repository() {
    companion object {
        fun checkReferral(code: String, results: (ReferralResultResponse?, repositoryResult: RepositoryResult, error: ErrorWrapperModel?, serverError: ErrorWrapperModel?) -> Unit) {
            Webservices.checkReferral(code, object : BaseCallback<ReferralResultResponse, Throwable>() {
                override fun onResponse(response: ReferralResultResponse) {
                    super.onResponse(response)
                    // A delivered response can still be a failure. Its error field chooses between
                    // ServerError and Remote, and the response itself is withheld when that field
                    // is set.
                    if (response.error != null) {
                        results(null, RepositoryResult.ServerError, null, ErrorWrapperModel(response.error))
                    } else {
                        results(response, RepositoryResult.Remote, null, null)
                    }
                }

                override fun onFailure(t: Throwable?) {
                    super.onFailure(t)
                    results(null, RepositoryResult.Error, ErrorWrapperModel(t), null)
                }
            })
        }
    }
}

/*
 * Maps the raw Edenred status payload onto the domain response, replacing missing values with
 * defaults: not enabled, zero balance, and no account.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetEdenredStatusResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetEdenredStatusResponse
import gr.dorvovik.box.boxCode.models.enums.EdenredAccountStatusEnum

object GetEdenredStatusResponseTransformer {
    fun transform(apiResponse: ApiGetEdenredStatusResponse) =
        GetEdenredStatusResponse().apply {
            edenredEnabled = apiResponse.edenredEnabled ?: false
            balance = apiResponse.balance ?: 0
            // expired decides the status: true gives ExpiredOrRevoked, false gives Active, and a
            // missing flag means NoAccount.
            userStatus = apiResponse.expired?.let {
                return@let if (it) {
                    EdenredAccountStatusEnum.ExpiredOrRevoked
                } else EdenredAccountStatusEnum.Active
            } ?: EdenredAccountStatusEnum.NoAccount
        }
}

/*
 * Suspend function object that takes a KmmBaseResponse typed for merchant references and returns
 * only its ApiGetMerchantRefResponse payload, so a caller expecting that mapper shape gets the
 * bare payload.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetMerchantRefResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel

internal class PaymentRepositoryGetMerchantRefClosure3 :
    suspend (KmmBaseResponse<ApiGetMerchantRefResponse, ApiEmptyData, EntityModel>) -> ApiGetMerchantRefResponse {
    override suspend operator fun invoke(response: KmmBaseResponse<ApiGetMerchantRefResponse, ApiEmptyData,
            EntityModel>): ApiGetMerchantRefResponse {
        // The payload is returned as the response holds it, with no copying, checks or null
        // handling here.
        return response.payload
    }
}

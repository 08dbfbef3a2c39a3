package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetMerchantRefResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.db.models.EntityModel

/**
 * Maps a merchant reference response to its payload.
 */
internal class PaymentRepositoryGetMerchantRefClosure3 :
    suspend (KmmBaseResponse<ApiGetMerchantRefResponse, ApiEmptyData, EntityModel>) -> ApiGetMerchantRefResponse {

    /**
     * A response without a payload already failed in performApiRequest, so the payload is here.
     */
    override suspend fun invoke(
        response: KmmBaseResponse<ApiGetMerchantRefResponse, ApiEmptyData, EntityModel>
    ): ApiGetMerchantRefResponse =
        response.payload
}
